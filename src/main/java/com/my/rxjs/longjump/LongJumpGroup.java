/*
 * Root group of the long-jump screen, holding a map, a hint panel, a rank panel and a reward
 * panel. init creates each one once and loads its assets, and it must run before enter. enter
 * builds the panels, adds all four as children, zeroes level, resets the map and shows the hint
 * panel. dispose releases the four children and detaches the group from its parent.
 */
package com.my.rxjs.longjump;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.hint.HintPanel;
import com.my.rxjs.rank.RankPanel;
import com.my.rxjs.rank.RewardPanel;

public final class LongJumpGroup extends Group implements Disposable {
    private MapScene map;
    private HintPanel hintPanel;
    private RankPanel rankPanel;
    private RewardPanel rewardPanel;
    /**
     * Static, so it is shared by every instance; enter sets it back to 0.
     */
    public static int level = 0;
    public int combo = 0;

    /**
     * The null checks let a reused group be initialised again without recreating its children, but
     * the assets are loaded on every call.
     */
    public final void init() {
        if (this.map == null) {
            this.map = new MapScene();
        }
        this.map.loadAssets();
        if (this.rankPanel == null) {
            this.rankPanel = new RankPanel(3);
        }
        RankPanel.preloadAssets();
        if (this.hintPanel == null) {
            this.hintPanel = new HintPanel(3);
        }
        this.hintPanel.loadAssets();
        if (this.rewardPanel == null) {
            this.rewardPanel = new RewardPanel();
        }
        this.rewardPanel.loadAssets();
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
    }

    public final void enter() {
        this.rankPanel.load();
        this.hintPanel.build();
        this.map.bindRegions();
        this.rewardPanel.init();
        // Children draw in the order they are added, so the reward panel appears on top of the
        // map.
        this.addActor(this.map);
        this.addActor(this.rankPanel);
        this.addActor(this.hintPanel);
        this.addActor(this.rewardPanel);
        level = 0;
        this.map.reset();
        this.hintPanel.show();
    }

    public final void showRankPanel() {
        this.rankPanel.show();
    }

    public final void showRewardPanel() {
        this.rewardPanel.show();
    }

    @Override
    public final void dispose() {
        this.map.dispose();
        this.hintPanel.dispose();
        this.rankPanel.dispose();
        // The reward panel is removed from the group before it is disposed; the other children are
        // dropped by the clear below.
        this.rewardPanel.remove();
        this.rewardPanel.dispose();
        this.getChildren().clear();
        this.remove();
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
