package com.my.rxjs.battle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.hint.HintPanel;
import com.my.rxjs.rank.RankPanel;
import com.my.rxjs.rank.RewardPanel;
import com.my.rxjs.ui.SnowLayer;

/**
 * Owns the race map, snow, hint, rank and reward panels. init must run before restart.
 */
public final class LevelGroup extends Group implements Disposable {
	public static int counter = 0;
	public RaceMap panel;
	public SnowLayer bonus;
	private HintPanel scoreBoard;
	private RankPanel hud;
	private RewardPanel effects;
	public int state = 0;

	/**
	 * Each part is created once and reused; its assets are reloaded on every init.
	 */
	public final void init() {
		if(this.panel == null) {
			this.panel = new RaceMap();
		}

		this.panel.init();
		if(this.hud == null) {
			this.hud = new RankPanel(0);
		}

		RankPanel.preloadAssets();
		if(this.effects == null) {
			this.effects = new RewardPanel();
		}

		this.effects.loadAssets();
		if(this.scoreBoard == null) {
			this.scoreBoard = new HintPanel(0);
		}

		this.scoreBoard.loadAssets();
		if(this.bonus == null) {
			this.bonus = new SnowLayer();
		}

		this.bonus.allocate();
	}

	/**
	 * Adds the children in draw order: map, snow, rank HUD, hint, then rewards on top.
	 */
	public final void restart() {
		this.hud.load();
		this.scoreBoard.build();
		this.panel.loadRegions();
		this.effects.init();
		this.bonus.resetParticles();
		this.addActor(this.panel);
		this.addActor(this.bonus);
		this.addActor(this.hud);
		this.addActor(this.scoreBoard);
		this.addActor(this.effects);
		counter = 0;
		counter = 0;
		this.panel.reset();
		this.scoreBoard.show();
	}

	public final void updateHud() {
		this.hud.show();
	}

	public final void updateEffects() {
		this.effects.show();
	}

	public final void act(float delta) {
		super.act(delta);
	}

	/**
	 * The snow layer is not disposed here, only detached when the children are cleared.
	 */
	public final void dispose() {
		this.panel.dispose();
		this.scoreBoard.dispose();
		this.hud.dispose();
		this.effects.remove();
		this.effects.dispose();
		this.getChildren().clear();
		this.remove();
	}

	public final void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
