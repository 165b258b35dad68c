package com.my.rxjs.race;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.hint.HintPanel;
import com.my.rxjs.rank.RankPanel;
import com.my.rxjs.rank.RewardPanel;
import com.my.rxjs.ui.SnowLayer;

/**
 * Root actor for the race scene. It owns the map, the HUD, the hint bar, the reward panel and the
 * snow layer, and disposes the parts it owns.
 */
public final class BattleGroup extends Group implements Disposable {

    private HintPanel playerBar;
    private RankPanel hud;
    public ScrollingMap background;
    private RewardPanel actionPanel;
    public SnowLayer overlay;
    public int mode = 0;
    public static int sceneIndex = 0;

    /**
     * Each part is created only once and then reused. Its asset loading runs again on every call,
     * so init can be repeated before a new race.
     */
    public final void init() {

        if (background == null)
            background = new ScrollingMap();
        background.loadAtlases();


        if (hud == null)
            hud = new RankPanel(1);
        hud.preloadAssets();

        if (playerBar == null)
            playerBar = new HintPanel(1);
        playerBar.loadAssets();

        if (actionPanel == null)
            actionPanel = new RewardPanel();
        actionPanel.loadAssets();

        if (actionPanel == null)
            actionPanel = new RewardPanel();
        actionPanel.loadAssets();
        if (overlay == null)
            overlay = new SnowLayer();
        overlay.allocate();
    }

    @Override
    public final void act(float f) {
        super.act(f);
    }

    /**
     * Call this only after the queued assets have finished loading, because the load and build
     * calls read them. The order of addActor sets the draw order: the map is drawn first and the
     * reward panel last, on top.
     */
    public final void attachActors() {
        hud.load();
        playerBar.build();
        background.loadRegions();
        actionPanel.init();
        overlay.resetParticles();
        addActor(background);
        addActor(overlay);
        addActor(hud);
        addActor(playerBar);
        addActor(actionPanel);
        sceneIndex = 0;
        sceneIndex = 0;
        background.reset();
        playerBar.show();
    }

    public final void refreshHud() {
        hud.show();
    }

    public final void refreshActions() {
        actionPanel.show();
    }

    /**
     * Frees the owned parts and then detaches this group from its parent stage.
     */
    @Override
    public final void dispose() {
        background.dispose();
        playerBar.dispose();
        hud.dispose();
        actionPanel.remove();
        actionPanel.dispose();
        getChildren().clear();
        remove();
    }

    @Override
    public final void draw(SpriteBatch spritebatch, float f) {
        super.draw(spritebatch, f);
    }

}
