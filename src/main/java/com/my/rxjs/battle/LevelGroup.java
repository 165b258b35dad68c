/*
 * Assembles a level view from a race map, a snow layer and rank, hint and reward panels. init
 * creates each part once and reloads its assets. restart builds the panels, adds all five as
 * children, resets the map and shows the hint. dispose frees the parts and detaches the group.
 * init must run before restart, which dereferences the fields that init creates.
 */
package com.my.rxjs.battle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.hint.HintPanel;
import com.my.rxjs.rank.RankPanel;
import com.my.rxjs.rank.RewardPanel;
import com.my.rxjs.ui.SnowLayer;

public final class LevelGroup extends Group implements Disposable {
	/**
	 * Static, so every LevelGroup shares it; restart sets it back to 0.
	 */
	public static int counter = 0;
	public RaceMap map;
	public SnowLayer snow;
	private HintPanel hintPanel;
	private RankPanel rankPanel;
	private RewardPanel rewardPanel;
	public int state = 0;

	public final void init() {
		// The null checks make init repeatable: existing objects are reused, while their assets
		// are loaded again on each call.
		if(this.map == null) {
			this.map = new RaceMap();
		}

		this.map.init();
		if(this.rankPanel == null) {
			this.rankPanel = new RankPanel(0);
		}

		RankPanel.preloadAssets();
		if(this.rewardPanel == null) {
			this.rewardPanel = new RewardPanel();
		}

		this.rewardPanel.loadAssets();
		if(this.hintPanel == null) {
			this.hintPanel = new HintPanel(0);
		}

		this.hintPanel.loadAssets();
		if(this.snow == null) {
			this.snow = new SnowLayer();
		}

		this.snow.allocate();
	}

	public final void restart() {
		this.rankPanel.load();
		this.hintPanel.build();
		this.map.loadRegions();
		this.rewardPanel.init();
		this.snow.resetParticles();
		// Order of addActor sets the draw order: the map sits at the bottom and the reward panel
		// on top.
		this.addActor(this.map);
		this.addActor(this.snow);
		this.addActor(this.rankPanel);
		this.addActor(this.hintPanel);
		this.addActor(this.rewardPanel);
		counter = 0;
		counter = 0;
		this.map.reset();
		this.hintPanel.show();
	}

	public final void showRankPanel() {
		this.rankPanel.show();
	}

	public final void showRewardPanel() {
		this.rewardPanel.show();
	}

	public final void act(float delta) {
		super.act(delta);
	}

	public final void dispose() {
		this.map.dispose();
		this.hintPanel.dispose();
		this.rankPanel.dispose();
		this.rewardPanel.remove();
		this.rewardPanel.dispose();
		this.getChildren().clear();
		// remove detaches this group from its parent once its children have been cleared.
		this.remove();
	}

	public final void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
