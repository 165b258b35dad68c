/*
 * Groups the parallax background, rank table, hint panel and reward summary into one actor that is
 * drawn as a unit. init() creates each child once and loads its assets. reset() then builds the
 * children, adds them to the group and shows the hint panel, so init() has to run before reset().
 * The two show methods open the rank or reward panel on request, and dispose() releases the
 * children and detaches the group.
 */
package com.my.rxjs.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.hint.HintPanel;
import com.my.rxjs.rank.RankPanel;
import com.my.rxjs.rank.RewardPanel;

public final class ScoreBoard extends Group implements Disposable {
    /**
     * Static, so every ScoreBoard instance shares this value; reset() sets it back to 0.
     */
    public static int rankIndex = 0;                // 当前排名显示索引
    private ParallaxMap map;               // 视差背景层
    private RankPanel rankPanel;             // 分数表格
    private HintPanel hintPanel;               // 提示面板
    private RewardPanel rewardPanel;       // 奖励汇总表
    public int count = 0;

    /**
     * 资源初始化方法：
     * 创建并加载所有子组件（视差图、积分表、提示面板、结算表）
     */
    public final void init() {
        // 加载背景资源
        if (this.map == null) map = new ParallaxMap();
        this.map.loadResources();

        // Each panel is constructed only when null, so calling init() again reloads assets on the
        // existing instances.
        if (this.rankPanel == null) this.rankPanel = new RankPanel(5);
        this.rankPanel.preloadAssets();

        if (this.hintPanel == null) this.hintPanel = new HintPanel(5);
        this.hintPanel.loadAssets();

        // 加载积分统计/总结组件
        if (this.rewardPanel == null) rewardPanel = new RewardPanel();
        this.rewardPanel.loadAssets();
    }

    /**
     * 每帧更新逻辑：保留逻辑空间
     */
    @Override
    public final void act(float delta) {

        super.act(delta);
    }

    /**
     * 重置积分板内容：
     * - 刷新积分数据与榜单状态
     * - 添加所有 Actor 子组件
     * - 重新展示背景视差与提示面板
     */
    public final void reset() {
        // 构建积分表与提示面板
        this.rankPanel.load();
        this.hintPanel.build();

        // 刷新背景视差层
        this.map.initRegions();

        // 重置结算总结面板
        this.rewardPanel.init();

        // 加入所有子组件
        this.addActor(this.map);
        // addActor order is draw order, so the map draws behind the tables.
        this.addActor(this.rankPanel);
        // Re-adding an actor that already has this group as parent only moves it, so repeated
        // reset() calls do not duplicate children.
        this.addActor(this.hintPanel);
        this.addActor(this.rewardPanel);

        // 重置排名索引
        rankIndex = 0;

        rankIndex = 0;
        this.map.reset();// 初始化背景视差图层
        this.hintPanel.show();
    }

    /**
     * 显示积分表的接口（手动刷新内容）
     */
    public final void showRankPanel() {
        System.out.println("标枪打开积分榜---------------------------------------");
        this.rankPanel.show();
    }

    /**
     * 刷新汇总数据
     */
    public final void showRewardPanel() {
        this.rewardPanel.show();
    }

    /**
     * 释放资源：清空所有子组件及自身
     */
    @Override
    public final void dispose() {
        // Requires init() to have run, because every child field is dereferenced without a null
        // check.
        map.dispose();
        hintPanel.dispose();
        rankPanel.dispose();
        // rewardPanel is detached from its parent before disposal. The remaining children are cleared
        // afterwards.
        rewardPanel.remove();
        rewardPanel.dispose();
        this.getChildren().clear();
        // Detaches the board from its parent, so it is no longer acted on or drawn.
        this.remove();
    }

    /**
     * 自定义渲染逻辑：
     */
    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
