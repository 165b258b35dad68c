/*
 * Owns the race level's scene: the scrolling map, the snow layer, and the rank, hint and reward
 * panels. load creates each part once and loads its assets. enter builds the parts, adds them as
 * children in draw order and shows the hint panel. dispose releases them and detaches the group.
 * load must run before enter, since enter calls into the objects that load creates.
 */
package com.my.rxjs.race2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.hint.HintPanel;
import com.my.rxjs.rank.RankPanel;
import com.my.rxjs.rank.RewardPanel;
import com.my.rxjs.ui.SnowLayer;

public final class GameLevelGroup extends Group implements Disposable {
    public ScrollingMap map;

    public SnowLayer snow;

    public int level = 0;

    private HintPanel hintPanel;

    private RankPanel rankPanel;

    private RewardPanel rewardPanel;

    public static int pendingCount = 0;

    /**
     * Each part is created only when null, so repeated loads reuse the same objects and only
     * reload their assets.
     */
    public final void load() {
        if (this.map == null) this.map = new ScrollingMap();
        this.map.load();
        if (this.rankPanel == null) this.rankPanel = new RankPanel(2);
        RankPanel.preloadAssets();
        if (this.hintPanel == null) this.hintPanel = new HintPanel(2);
        this.hintPanel.loadAssets();
        if (this.rewardPanel == null) this.rewardPanel = new RewardPanel();
        this.rewardPanel.loadAssets();
        if (this.snow == null) this.snow = new SnowLayer();
        this.snow.allocate();
    }

    public final void enter() {
        this.rankPanel.load();
        this.hintPanel.build();
        this.map.loadRegions();
        this.rewardPanel.init();
        this.snow.resetParticles();
        // Children draw in the order they are added, so the map is at the back and the reward
        // panel at the front.
        addActor(this.map);
        addActor(this.snow);
        addActor(this.rankPanel);
        addActor(this.hintPanel);
        addActor(this.rewardPanel);
        pendingCount = 0;
        pendingCount = 0;
        this.map.reset();
        this.hintPanel.show();
    }

    public final void showRankPanel() {
        this.rankPanel.show();
    }

    public final void showRewardPanel() {
        this.rewardPanel.show();
    }

    /**
     * The map and the three panels are disposed; the snow layer is only detached by the children
     * clear that follows.
     */
    @Override
    public final void dispose() {
        this.map.dispose();
        this.hintPanel.dispose();
        this.rankPanel.dispose();
        this.rewardPanel.remove();
        this.rewardPanel.dispose();
        getChildren().clear();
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
