package com.my.rxjs.longjump;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.hint.HintPanel;
import com.my.rxjs.rank.RankPanel;
import com.my.rxjs.rank.RewardPanel;

/**
 * Root group for the long jump HUD; init loads assets and enter attaches the children.
 */
public final class LongJumpGroup extends Group implements Disposable {
    private MapScene hud;
    private HintPanel scores;
    private RankPanel powerBar;
    private RewardPanel particles;
    public static int level = 0;
    public int combo = 0;

    /**
     * Objects are created once and reused; their assets are reloaded on every call.
     */
    public final void init() {
        if (this.hud == null) {
            this.hud = new MapScene();
        }
        this.hud.loadAssets();
        if (this.powerBar == null) {
            this.powerBar = new RankPanel(3);
        }
        RankPanel.preloadAssets();
        if (this.scores == null) {
            this.scores = new HintPanel(3);
        }
        this.scores.loadAssets();
        if (this.particles == null) {
            this.particles = new RewardPanel();
        }
        this.particles.loadAssets();
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
    }

    /**
     * Must follow init, since the children are dereferenced here; it also resets the static level
     * to 0.
     */
    public final void enter() {
        this.powerBar.load();
        this.scores.build();
        this.hud.bindRegions();
        this.particles.init();
        this.addActor(this.hud);
        this.addActor(this.powerBar);
        this.addActor(this.scores);
        this.addActor(this.particles);
        level = 0;
        this.hud.reset();
        this.scores.show();
    }

    public final void resetPower() {
        this.powerBar.show();
    }

    public final void resetParticles() {
        this.particles.show();
    }

    /**
     * Removes the children and detaches this group from its parent; the same objects are kept for
     * the next init.
     */
    @Override
    public final void dispose() {
        this.hud.dispose();
        this.scores.dispose();
        this.powerBar.dispose();
        this.particles.remove();
        this.particles.dispose();
        this.getChildren().clear();
        this.remove();
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
