/*
 * Groups the race scene's track map, snow overlay and the rank, hint and reward panels into one
 * actor tree. init creates any missing component and starts its asset loading. Once loading has
 * finished, attachActors builds each component and adds it as a child, so it must follow init.
 */
package com.my.rxjs.race;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.hint.HintPanel;
import com.my.rxjs.rank.RankPanel;
import com.my.rxjs.rank.RewardPanel;
import com.my.rxjs.ui.SnowLayer;

public final class BattleGroup extends Group implements Disposable {

    private HintPanel hintPanel;
    private RankPanel rankPanel;
    public ScrollingMap map;
    private RewardPanel rewardPanel;
    public SnowLayer snow;
    public int mode = 0;
    /**
     * Static, so the value is shared by every instance; attachActors sets it to 0.
     */
    public static int sceneIndex = 0;

    public final void init() {

        if (map == null)
            map = new ScrollingMap();
        map.loadAtlases();


        if (rankPanel == null)
            rankPanel = new RankPanel(1);
        rankPanel.preloadAssets();

        if (hintPanel == null)
            hintPanel = new HintPanel(1);
        hintPanel.loadAssets();

        if (rewardPanel == null)
            rewardPanel = new RewardPanel();
        rewardPanel.loadAssets();

        if (rewardPanel == null)
            rewardPanel = new RewardPanel();
        rewardPanel.loadAssets();
        if (snow == null)
            snow = new SnowLayer();
        snow.allocate();
    }

    @Override
    public final void act(float f) {
        super.act(f);
    }

    /**
     * Uses the fields without null checks, so init must have run first, and each build step reads
     * assets queued there.
     */
    public final void attachActors() {
        rankPanel.load();
        hintPanel.build();
        map.loadRegions();
        rewardPanel.init();
        snow.resetParticles();
        // Children draw in insertion order: map at the bottom, then snow, then the three panels on
        // top.
        addActor(map);
        addActor(snow);
        addActor(rankPanel);
        addActor(hintPanel);
        addActor(rewardPanel);
        sceneIndex = 0;
        sceneIndex = 0;
        // Zeroes the shared scroll offset and clears the scroll target so a new race starts at the
        // left edge of the track.
        map.reset();
        hintPanel.show();
    }

    public final void showRankPanel() {
        rankPanel.show();
    }

    public final void showRewardPanel() {
        rewardPanel.show();
    }

    @Override
    public final void dispose() {
        map.dispose();
        hintPanel.dispose();
        rankPanel.dispose();
        rewardPanel.remove();
        rewardPanel.dispose();
        // Clearing the children and then removing this group from its parent detaches the whole
        // tree from the stage.
        getChildren().clear();
        remove();
    }

    @Override
    public final void draw(SpriteBatch spritebatch, float f) {
        super.draw(spritebatch, f);
    }

}
