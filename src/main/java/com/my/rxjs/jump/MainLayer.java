/*
 * Holds the scene's main layers: the scrolling background with the race, plus hint, rank and
 * reward panels. `initLayers` creates each part once and queues its assets. `resetLayers`, called
 * after loading, builds the panels, adds them as children, resets the background and shows the
 * hint. `dispose` tears the children down and detaches the layer, keeping the objects for the next
 * round.
 */
package com.my.rxjs.jump;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.hint.HintPanel;
import com.my.rxjs.rank.RankPanel;
import com.my.rxjs.rank.RewardPanel;

public final class MainLayer extends Group implements Disposable {
    /**
     * Static counter that `resetLayers` sets back to zero each round.
     */
    public static int count = 0;
    private ScrollingBackground map;
    private HintPanel hintPanel;
    private RankPanel rankPanel;
    private RewardPanel rewardPanel;
    public int level = 0;

    public MainLayer() {
    }

    /**
     * Objects survive across rounds; only their asset requests are repeated.
     */
    public final void initLayers() {
        if (this.map == null) {
            this.map = new ScrollingBackground();
        }
        this.map.loadAssets();
        if (this.rankPanel == null) {
            this.rankPanel = new RankPanel(4);
        }
        RankPanel.preloadAssets();
        if (hintPanel == null) {
            hintPanel = new HintPanel(4);
        }
        hintPanel.loadAssets();
        if (rewardPanel == null) {
            rewardPanel = new RewardPanel();
        }
        rewardPanel.loadAssets();
    }

    /**
     * Requires loaded assets. Child order sets draw order: background at the back, then rank, hint
     * and reward panels.
     */
    public final void resetLayers() {
        this.rankPanel.load();
        this.hintPanel.build();
        this.map.bindRegions();
        this.rewardPanel.init();
        this.addActor(this.map);
        this.addActor(this.rankPanel);
        this.addActor(this.hintPanel);
        this.addActor(this.rewardPanel);
        count = 0;
        count = 0;
        // Resetting after the map is attached clears scroll position and follow target before its
        // first `act`.
        this.map.reset();
        hintPanel.show();
    }

    public final void showRankPanel() {
        this.rankPanel.show();
    }

    public final void showRewardPanel() {
        this.rewardPanel.show();
    }

    public final void dispose() {
        this.map.dispose();
        this.hintPanel.dispose();
        this.rankPanel.dispose();
        // The reward panel is detached from this group before its own disposal. The other children
        // are then cleared together.
        this.rewardPanel.remove();
        this.rewardPanel.dispose();
        this.getChildren().clear();
        // Removes the layer from the stage; the panel objects stay referenced and are rebuilt by
        // `initLayers`.
        this.remove();
    }

    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
