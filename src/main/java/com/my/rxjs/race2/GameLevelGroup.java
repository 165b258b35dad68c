package com.my.rxjs.race2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.hint.HintPanel;
import com.my.rxjs.rank.RankPanel;
import com.my.rxjs.rank.RewardPanel;
import com.my.rxjs.ui.SnowLayer;

public final class GameLevelGroup extends Group implements Disposable {
    public ScrollingMap panel;

    public SnowLayer hud;

    public int level = 0;

    private HintPanel scoreBoard;

    private RankPanel obstacles;

    private RewardPanel effects;

    public static int pendingCount = 0;

    /**
     * Creates parts only when null, so repeated loads reuse them but still reload their assets.
     */
    public final void load() {
        if (this.panel == null) this.panel = new ScrollingMap();
        this.panel.load();
        if (this.obstacles == null) this.obstacles = new RankPanel(2);
        RankPanel.preloadAssets();
        if (this.scoreBoard == null) this.scoreBoard = new HintPanel(2);
        this.scoreBoard.loadAssets();
        if (this.effects == null) this.effects = new RewardPanel();
        this.effects.loadAssets();
        if (this.hud == null) this.hud = new SnowLayer();
        this.hud.allocate();
    }

    /**
     * Needs load first; the order of addActor calls sets draw order from the map up to the reward
     * panel.
     */
    public final void enter() {
        this.obstacles.load();
        this.scoreBoard.build();
        this.panel.loadRegions();
        this.effects.init();
        this.hud.resetParticles();
        addActor(this.panel);
        addActor(this.hud);
        addActor(this.obstacles);
        addActor(this.scoreBoard);
        addActor(this.effects);
        pendingCount = 0;
        pendingCount = 0;
        this.panel.reset();
        this.scoreBoard.show();
    }

    public final void resetObstacles() {
        this.obstacles.show();
    }

    public final void resetEffects() {
        this.effects.show();
    }

    @Override
    public final void dispose() {
        this.panel.dispose();
        this.scoreBoard.dispose();
        this.obstacles.dispose();
        // The reward panel is removed from its parent before disposal; the others go when the
        // children are cleared.
        this.effects.remove();
        this.effects.dispose();
        getChildren().clear();
        // Detaches the group itself, so a later enter must add it to a stage again.
        remove();
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
