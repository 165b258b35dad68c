package com.my.rxjs.jump;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.hint.HintPanel;
import com.my.rxjs.rank.RankPanel;
import com.my.rxjs.rank.RewardPanel;

public final class MainLayer extends Group implements Disposable {
    public static int count = 0;
    private ScrollingBackground mainLogic;
    private HintPanel mainTimers;
    private RankPanel effects;
    private RewardPanel particles;
    public int level = 0;

    public MainLayer() {
    }

    /**
     * Children are made once and reused; assets are queued on every call, so it can run again
     * after dispose.
     */
    public final void initLayers() {
        if (this.mainLogic == null) {
            this.mainLogic = new ScrollingBackground();
        }
        this.mainLogic.loadAssets();
        if (this.effects == null) {
            this.effects = new RankPanel(4);
        }
        RankPanel.preloadAssets();
        if (mainTimers == null) {
            mainTimers = new HintPanel(4);
        }
        mainTimers.loadAssets();
        if (particles == null) {
            particles = new RewardPanel();
        }
        particles.loadAssets();
    }

    /**
     * Needs the assets from initLayers() to be loaded. The add order sets the draw order:
     * background, ranks, hints, rewards on top.
     */
    public final void resetLayers() {
        this.effects.load();
        this.mainTimers.build();
        this.mainLogic.bindRegions();
        this.particles.init();
        this.addActor(this.mainLogic);
        this.addActor(this.effects);
        this.addActor(this.mainTimers);
        this.addActor(this.particles);
        count = 0;
        count = 0;
        this.mainLogic.reset();
        mainTimers.show();
    }

    public final void stepEffects() {
        this.effects.show();
    }

    public final void stepParticles() {
        this.particles.show();
    }

    /**
     * The children are disposed and then the layer removes itself from the stage.
     */
    public final void dispose() {
        this.mainLogic.dispose();
        this.mainTimers.dispose();
        this.effects.dispose();
        this.particles.remove();
        this.particles.dispose();
        this.getChildren().clear();
        this.remove();
    }

    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
