/*
 * Runs one race round as a scene2d group: it builds racers from GameScreen's unlocked ids, steps
 * them through a shared static state machine, and draws each racer's effect, shadow and sprite
 * over the backdrop. State 0 waits until every racer stands at its start spot. State 1 shows the
 * role panel and then the countdown. State 2 lets racers run and jump until all have stopped, and
 * state 3 idles once the rank panel is shown. init must run before loadRacers. Player input goes
 * through startLane, markDirty and chooseRandomLane, which share the dirty flag so that only one
 * lane prompt is offered at a time.
 */
package com.my.rxjs.jump;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.gamemenu.GameMenu;
import com.my.rxjs.ui.RecordPanel;
import com.my.rxjs.ui.SparkEmitter;
import com.my.rxjs.ui.StarRating;
import com.my.rxjs.ui.Textures;

import java.util.Vector;

public final class RaceStage extends Group implements Disposable {
	private int unusedCounter = 0;
	private float elapsed = 1.0f;
	/**
	 * Holds Racer objects in lane order; the raw Vector means every read casts.
	 */
	public Vector racers;
	/**
	 * Index of the player's racer in racers, set by loadRacers to the position of id 0.
	 */
	int selectedIndex = 0;

	public SparkEmitter backdrop;
	private RecordPanel rolePanel;
	private StarRating countdownPanel;
	private SwitchActor leftLane;
	private SwitchActor rightLane;
	/**
	 * When true, the next chooseRandomLane call picks and slides a new lane switch; startLane and
	 * markDirty raise it after each input.
	 */
	public boolean dirty = true;
	public int direction;
	private ActionButtons actionButtons;
	private float countdown = 1.0f;

	public static RaceStage instance;
	/**
	 * Static, so every RaceStage shares it; reset puts it back to 0.
	 */
	public static int state = 0;
	/**
	 * Counts frames in state 2 once every racer has stopped.
	 */
	private int phaseFrames = 0;

	public RaceStage() {
		// Racers call back through this static reference, so the stage built most recently
		// receives their button and spark requests.
		instance = this;
	}

	/**
	 * The action buttons survive repeated calls; the racers vector, backdrop and panels are
	 * rebuilt here and are then filled or reset by loadRacers.
	 */
	public final void init() {
		if (this.actionButtons == null) {
			this.actionButtons = new ActionButtons();
		}
		racers = new Vector();

		backdrop = new SparkEmitter();
		backdrop.init();

		rolePanel = new RecordPanel();
		countdownPanel = new StarRating();
	}

	/**
	 * The same value is passed to every racer's pixel offset, which shifts its screen x, and to
	 * the backdrop.
	 */
	public final void updateRacers(float delta) {
		for (int idx = 0; idx < racers.size(); idx++) {
			((Racer) this.racers.elementAt(idx)).setPixelOffset(delta);
		}
		this.backdrop.setAlpha(delta);
	}

	/**
	 * A lane of -1 deselects the left switch and any other value deselects the right one; then the
	 * player's racer loses half its drag and dirty asks for a new prompt.
	 */
	public final void startLane(int lane) {
		if (lane == -1) {
			this.leftLane.deselect();
		} else {
			this.rightLane.deselect();
		}
		selectedRacer().decelerate();
		this.dirty = true;
	}

	@Override
	public final void act(float delta) {
		// Nothing advances, child actors included, unless the game menu is closed and
		// MainLayer.count is 1.
		if (!GameMenu.open && MainLayer.count == 1) {
			this.backdrop.update();
			switch (state) {
				case 0:
					// Stays 1 only if every racer reports ready; updatePosition runs first so each
					// racer first moves toward its start spot.
					int allReady = 1;
					for (int idx = 0; idx < racers.size(); idx++) {
						((Racer) racers.elementAt(idx)).updatePosition();
						if (!((Racer) racers.elementAt(idx)).isReady()) {
							allReady = 0;
						}
					}
					if (allReady != 0) {
						System.out.println("执行跳转到ready");
						state = 1;
						for (int idx = 0; idx < racers.size(); idx++) {
							((Racer) racers.elementAt(idx)).setAnimation(0);
						}
						// The role panel shows for two seconds before the countdown panel appears.
						this.countdown = 2.0f;
						this.rolePanel.slideIn();
					}
					break;
				case 1:
					if (this.countdown > 0.0f) {
						this.countdown -= delta;
						if (this.countdown <= 0.0f) {
							this.countdown = 0.0f;
							this.rolePanel.slideOut();
							this.countdownPanel.setVisible(true);
						}
					} else if (this.countdownPanel.isFinished()) {
						this.elapsed -= delta;
						state = 2;
					}
					break;
				case 2:
					allReady = 1;
					for (int idx = 0; idx < racers.size(); idx++) {
						((Racer) racers.elementAt(idx)).act(delta);
						if (((Racer) racers.elementAt(idx)).hasStopped() == false) {
							allReady = 0;
						}
					}
					if (allReady != 0) {
						// Ranks are shown on the 51st frame after all racers stop; the
						// post-increment compares the old value, so state 3 begins on the 202nd
						// frame.
						if (this.phaseFrames == 50) {
							for (int idx = 0; idx < racers.size(); idx++) {
								((Racer) racers.elementAt(idx)).handleRank();
							}
						}
						if (this.phaseFrames++ > 200) {
							state = 3;
							GameScreen.instance.menu.showRankPanel();
							GameScreen.instance.gameMenu.setMenuButtonVisible(false);
						}
					}
					break;
				case 3:
					break;
			}
			super.act(delta);
		}
	}

	/**
	 * An id of 0 marks the player, whose racer gets player control and whose index becomes
	 * selectedIndex; for example, ids {3,0,5} fill lanes 0, 1 and 2 with selectedIndex 1.
	 */
	public final void loadRacers() {
		this.racers.removeAllElements();

		for (int idx = 0; idx < GameScreen.instance.unlockedIds.length; idx++) {
			System.out.println("PlayerManage===载入角色" + GameScreen.instance.unlockedIds[idx]);
			Racer racer;
			if (GameScreen.instance.unlockedIds[idx] == 0) {
				racer = new Racer(0, idx);
				this.selectedIndex = idx;
				racer.enablePlayerControl();
				this.racers.addElement(racer);
			} else {
				racer = new Racer(GameScreen.instance.unlockedIds[idx], idx);
				this.racers.addElement(racer);
			}
		}
		actionButtons.init();
		this.backdrop.reset();
		this.rolePanel.setValues(GameScreen.instance.unlockedIds);
		this.countdownPanel.start();

		// New lane switches are created and added on every load, alongside the reused action buttons,
		// role panel and countdown.
		this.leftLane = new SwitchActor(-1);
		this.rightLane = new SwitchActor(1);
		addActor(leftLane);
		addActor(rightLane);
		addActor(actionButtons);
		addActor(rolePanel);
		addActor(countdownPanel);

		this.reset();
	}

	/**
	 * Rewinds the round to state 0 so that racers start walking to their spots again.
	 */
	public final void reset() {
		state = 0;
		this.countdown = 1.0f;
		this.phaseFrames = 0;
	}

	public final void showActionButtons() {
		actionButtons.show();
	}

	@Override
	public final void dispose() {
		this.racers.removeAllElements();
		getChildren().clear();

		remove();
	}

	@Override
	public final void draw(SpriteBatch spriteBatch, float delta) {
		// The backdrop goes first; each shadow is drawn before its racer so it sits underneath,
		// and child actors such as buttons and panels come last, on top.
		backdrop.draw(spriteBatch);

		Racer racer;

		for (int idx = 0; idx < racers.size(); idx++) {

			((Racer)racers.elementAt(idx)).drawEffect(spriteBatch);

			racer = ((Racer)this.racers.elementAt(idx));

			// The shadow is centred on the racer's screen x less 31, and its bottom edge sits at
			// the racer's y plus 60, the same base y that Racer.draw uses.
			spriteBatch.draw(Textures.playerShadow,
			     -31.0f + racer.getX()+racer.getScreenX() - Textures.playerShadow.getRegionWidth() / 2,
			     60.0f +racer.getY()- Textures.playerShadow.getRegionHeight());

			((Racer)this.racers.elementAt(idx)).draw(spriteBatch,delta);

		}
		super.draw(spriteBatch, delta);
	}

	public final void hideActionButtons() {
		actionButtons.hide();
		actionButtons.shown = false;
	}

	/**
	 * Adds 0.001 of drag to the player's racer, capped so that speed plus drag stays within
	 * maxStamina, then asks for a new lane prompt.
	 */
	public final void markDirty() {
		selectedRacer().accelerate();
		dirty = true;
	}

	/**
	 * Acts only while dirty: a 50/50 roll picks the left switch (direction -1) or the right one
	 * (1), resets it and slides it in, then clears dirty so the prompt stays until the next input.
	 */
	public final void chooseRandomLane() {
		if (dirty) {
			if (MathUtils.random(100) < 50) {
				direction = -1;
				this.leftLane.reset();
				this.leftLane.slide(-1);
			} else {
				direction = 1;
				this.rightLane.reset();
				this.rightLane.slide(1);
			}
			dirty = false;
		}
	}

	public final Racer selectedRacer() {
		return (Racer) racers.elementAt(selectedIndex);
	}
}
