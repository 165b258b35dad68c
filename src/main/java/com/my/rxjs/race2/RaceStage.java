/*
 * Runs a race scene as a scene2d group that holds the racers, two lane gates, button groups, a
 * hurdle ruler, a spark backdrop and a record panel. setup must run before spawnRacers, which
 * fills the racer list from GameScreen.instance.roleStats and adds the child actors. act then
 * steps a phase machine: 0 walks racers into their lanes, 1 and 2 wait on ready and start
 * animations, 3 runs the race, and 4 shows the rank panel. The static instance and phase fields
 * are shared with Racer, which calls chooseGate, the gate resets and the dual-button methods while
 * it runs.
 */
package com.my.rxjs.race2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.gamemenu.GameMenu;
import com.my.rxjs.ui.SparkEmitter;
import com.my.rxjs.ui.RecordPanel;
import com.my.rxjs.ui.Textures;

import java.util.Vector;

public final class RaceStage extends Group implements Disposable {
	/**
	 * Frame indices cycled by the flash overlay in draw, so the glow plays 0,1,2,1 back and forth.
	 */
	private int[] frameSequence;
	/**
	 * Index into racers of the player's racer, set by spawnRacers; currentRacer depends on it
	 * being in range.
	 */
	int currentIndex;
	/**
	 * Side picked by chooseGate: -1 is the left gate, 1 the right.
	 */
	public int side;
	public SparkEmitter backdrop;
	/**
	 * Overwritten by every constructor call, so Racer always reaches the stage built most
	 * recently.
	 */
	public static RaceStage instance;
	public Vector racers;
	/**
	 * Static, so all stages share it; resetState puts it back to 0.
	 */
	public static int phase = 0;
	/**
	 * Countdown for phases 1 and 2, set to 2 when each of them is entered.
	 */
	private float timer;
	private RecordPanel rolePanel;
	private LaneActor leftGate, rightGate;
	private CountdownGroup countdownGroup;
	private ActionButtonGroup actionButtonGroup;
	private DualButtonGroup dualButtonGroup;
	private HurdleManager ruler;
	/**
	 * Frames counted in phase 3 once all racers are finished; phase 4 starts after this passes
	 * 200.
	 */
	private int frameCount;
	/**
	 * Guard for chooseGate, which picks a side only while this is true and then clears it;
	 * startRound, advanceCurrent and the player's Racer set it again.
	 */
	public boolean pendingReset;

	public RaceStage() {
		currentIndex = 0;
		pendingReset = true;
		frameSequence = new int[] { 0, 1, 2, 1 };
		timer = 1;
		frameCount = 0;
		instance = this;
	}

	/**
	 * Must run before spawnRacers, which uses racers, countdownGroup, actionButtonGroup, dualButtonGroup, ruler,
	 * backdrop and rolePanel. ruler and dualButtonGroup are kept across calls, the others are rebuilt.
	 */
	public final void setup() {
		countdownGroup = new CountdownGroup();
		actionButtonGroup = new ActionButtonGroup();
		actionButtonGroup.reset();
		if (ruler == null) {
			ruler = new HurdleManager();
		}
		ruler.reset();
		if (dualButtonGroup == null) {
			dualButtonGroup = new DualButtonGroup();
		}
		racers = new Vector();
		backdrop = new SparkEmitter();
		backdrop.init();
		rolePanel = new RecordPanel();
	}

	/**
	 * scrollOffset becomes every racer's scroll offset and is also passed to the track as its alpha.
	 */
	public final void advance(float scrollOffset) {
		for (int i = 0; i < racers.size(); i++) {
			((Racer) racers.elementAt(i)).setScrollOffset(scrollOffset);
		}
		backdrop.setAlpha(scrollOffset);
	}

	/**
	 * Cancels the gate on the given side (-1 left, any other value right), cuts the player's drag
	 * through brake, and reopens gate selection.
	 */
	public final void startRound(int gateSide) {
		if (gateSide == -1) {
			leftGate.cancel();
		} else {
			rightGate.cancel();
		}
		currentRacer().brake();
		pendingReset = true;
	}

	@Override
	public final void act(float delta) {
		int i;
		// Nothing advances, children included, while the game menu is open or unless
		// GameLevelGroup.pendingCount is exactly 1.
		if (!GameMenu.open && GameLevelGroup.pendingCount == 1) {
			backdrop.update();
			switch (phase) {
			case 0:
				boolean allAtLane = true;
				// Each racer takes its lane step before the check, so all of them keep walking
				// even after one is found short of its lane; isAtLane also switches an arrived
				// racer to sequence 0.
				for (int j = 0; j < racers.size(); j++) {
					((Racer) racers.elementAt(j)).moveToLane();
					if (!((Racer) racers.elementAt(j)).isAtLane()) {
						allAtLane = false;
					}
				}
				// Once every racer is in its lane, the map decorations switch to sequence 1, the
				// racers play sequence 1, and the record panel slides in.
				if (allAtLane) {
					System.out.println("执行跳转到ready");
					GameScreen.instance.stage.map.decorations.setSequence(1);
					phase = 1;
					for (i = 0; i < racers.size(); i++) {
						((Racer) racers.elementAt(i)).setAnimation(1);
					}
					// timer is in the same units as delta. It counts down only while the phase-1
					// condition holds.
					timer = 2;
					rolePanel.slideIn();
					break;
				}
				break;
			case 1:
				boolean allCharging = true;
				for (int j = 0; j < racers.size(); j++) {
					((Racer) racers.elementAt(j)).onAnimationTick();
					if (!((Racer) racers.elementAt(j)).isCharging()) {
						allCharging = false;
					}
				}
				// Example: with timer 2 and a steady delta of 0.016, phase 2 begins on about the
				// 126th frame in which all racers are charging, because the test is strictly below
				// zero.
				if (allCharging) {
					timer -= delta;
					if (timer < 0.0f) {
						phase = 2;
						for (i = 0; i < racers.size(); i++) {
							((Racer) racers.elementAt(i)).setAnimation(3);
						}
						timer = 2;
						rolePanel.slideOut();
						break;
					}
				}
				break;
			case 2:
				boolean allFinishing = true;
				for (int j = 0; j < racers.size(); j++) {
					((Racer) racers.elementAt(j)).updateAnimation();
					if (!((Racer) racers.elementAt(j)).isFinishing()) {
						allFinishing = false;
					}
				}
				// Same countdown as phase 1, but it waits for every racer to show sequence 3; then
				// the decorations switch to sequence 3.
				if (allFinishing) {
					timer -= delta;
					if (timer < 0.0f) {
						phase = 3;
						timer = 1;
						GameScreen.instance.stage.map.decorations.setSequence(3);
						break;
					}
				}
				break;
			case 3:
				// Racers sit in the list and are never added as children, so this loop is what
				// runs their act.
				boolean allFinished = true;
				for (int j = 0; j < racers.size(); j++) {
					((Racer) racers.elementAt(j)).act(delta);
					if (!((Racer) racers.elementAt(j)).isFinished()) {
						allFinished = false;
					}
				}
				if (allFinished) {
					// The count is compared before it is increased, so phase 4 begins on the 202nd
					// frame in which all racers are finished.
					int prevFrameCount = frameCount;
					frameCount = prevFrameCount + 1;
					if (prevFrameCount > 200) {
						phase = 4;
						GameScreen.instance.stage.showRankPanel();
						GameScreen.instance.gameMenu.setMenuButtonVisible(false);
						break;
					}
				}
				break;
			}
			// Shifts the ruler opposite to the map scroll each frame so the hurdles stay fixed to
			// the track.
			this.ruler.setOffset(-ScrollingMap.getScrollOffset());
			super.act(delta);
		}
	}

	/**
	 * Rebuilds the racer list from GameScreen.instance.roleStats, one lane per index. Role id 0 is
	 * the player, and currentIndex ends at the last such index. The two gates are created fresh on
	 * every call and added as children together with the panels.
	 */
	public final void spawnRacers() {
		racers.removeAllElements();
		for (int i = 0; i < GameScreen.instance.roleStats.length; i++) {
			System.out.println("PlayerManage===载入角色" + GameScreen.instance.roleStats[i]);
			if (GameScreen.instance.roleStats[i] == 0) {
				Racer racer = new Racer(0, i);
				currentIndex = i;
				racer.markAsPlayer();
				racers.addElement(racer);
			} else {
				Racer racer = new Racer(GameScreen.instance.roleStats[i], i);
				racers.addElement(racer);
			}
		}
		countdownGroup.init();
		actionButtonGroup.build();
		dualButtonGroup.init();
		ruler.load();
		backdrop.reset();
		rolePanel.setValues(GameScreen.instance.roleStats);
		leftGate = new LaneActor(-1);
		rightGate = new LaneActor(1);
		addActor(leftGate);
		addActor(rightGate);
		addActor(countdownGroup);
		addActor(actionButtonGroup);
		addActor(dualButtonGroup);
		addActor(rolePanel);
		// Resets phase to 0 so the next act starts the walk into the lanes.
		resetState();
	}

	public final void resetState() {
		phase = 0;
		timer = 1;
		frameCount = 0;
	}

	public final void resetLeftGate() {
		leftGate.startFade();
	}

	public final void resetRightGate() {
		rightGate.startFade();
	}

	public final void showDualButtonGroup() {
		dualButtonGroup.show();
	}

	public final void hideDualButtonGroup() {
		dualButtonGroup.hide();
		dualButtonGroup.built = false;
	}

	public final void nudgeCurrent() {
		currentRacer().resetSpeed();
	}

	public final void releaseCurrent() {
		currentRacer().boostSpeed();
	}

	public final void advanceCurrent() {
		currentRacer().accelerate();
		pendingReset = true;
	}

	/**
	 * MathUtils.random(100) returns 0 to 100 inclusive, so values 0 to 49 choose the left gate: 50
	 * of 101 outcomes, a little under half.
	 */
	public final void chooseGate() {
		if (pendingReset) {
			if (MathUtils.random(100) < 50) {
				side = -1;
				leftGate.startFade();
				leftGate.slideIn(side);
			} else {
				side = 1;
				rightGate.startFade();
				rightGate.slideIn(side);
			}
			pendingReset = false;
		}
	}

	/**
	 * Vector.elementAt throws if racers is empty or currentIndex is out of range, so this requires
	 * spawnRacers to have run.
	 */
	public final Racer currentRacer() {
		return (Racer) racers.elementAt(currentIndex);
	}

	@Override
	public final void dispose() {
		racers.removeAllElements();
		getChildren().clear();
		remove();
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		// Each racer in list order gets its shadow, then the ruler for that racer, then the racer
		// itself, so later lanes overlap earlier ones.
		backdrop.draw(batch);
		for (int i = 0; i < racers.size(); i++) {
			Racer racer = (Racer)this.racers.elementAt(i);
			// Example: racer x 100, screen offset 0, shadow width 40 gives x = 49; the shadow's
			// top edge sits at racer y + 60, where Racer.draw places the sprite.
			float x = -31f + racer.getX() + racer.getScreenOffset() - Textures.playerShadow.getRegionWidth() / 2;
			batch.draw(Textures.playerShadow, x, (racer.getY() + 60) - Textures.playerShadow.getRegionHeight());
			this.ruler.draw(batch, (Racer)this.racers.elementAt(i));
			((Racer)this.racers.elementAt(i)).draw(batch, parentAlpha);
		}
		// State 2 is the stretch from distance 170 to 200. The glow frame is frameCounter / 2 mod
		// 4, so each frame holds for two ticks; counter 10 picks entry 1.
		if (currentRacer().state == 2) {
			// one frame mirrored into the four quadrants of the screen
			TextureRegion flashRegion = Textures.snowflakeGlow[this.frameSequence[(GameSettings.frameCounter / 2) % this.frameSequence.length]];
			// Together the four draws cover an 800 by 480 area split at x 400 and y 240.
			batch.draw(flashRegion, 0.0f, 240.0f, 0, 0, 400, 240.0f, 1.0f, 1.0f, 0.0f);
			batch.draw(flashRegion, 0.0f, 240.0f, 0, 0, 400, 240.0f, 1.0f, -1.0f, 0.0f);
			batch.draw(flashRegion, 0.0f, 240.0f, 400, 0, 400, 240.0f, -1.0f, 1.0f, 0.0f);
			batch.draw(flashRegion, 0.0f, 240.0f, 400, 0, 400, 240.0f, -1.0f, -1.0f, 0.0f);
		}
		// Distance is clamped to 0..200 and mapped linearly onto 210 px of bar; 100 gives 105 px.
		float distance = currentRacer().getDistance();
		if (distance < 0.0f) {
			distance = 0.0f;
		} else if (distance > 200.0f) {
			distance = 200.0f;
		}
		float progress = distance * 210.0f / 200.0f;
		// The frame is centred on x 400 at y 420. The fill's centre starts 13 px right of the
		// frame's left edge and moves right by progress.
		batch.draw(Textures.progressFrame, 400 - (Textures.progressFrame.getRegionWidth() / 2), 420.0f);
		batch.draw(Textures.progressFill, progress + (400.0f - Textures.progressFrame.getRegionWidth() / 2
				- Textures.progressFill.getRegionWidth() / 2 + 13.0f), 434.0f);
		// Children are drawn last, so gates, buttons and panels sit above the track and racers.
		super.draw(batch, parentAlpha);
	}
}
