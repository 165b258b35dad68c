/*
 * Runs one long-jump heat as a phase machine and draws its runners and overlay panels. setup makes
 * the panels, loadRunners builds a Runner for each role key, and act then moves from line-up (0)
 * to intro and countdown (1) to the race (2) to results (3). Runners sit in a Vector rather than
 * among the child actors, so act and draw step them by hand before the children. Runners reach
 * back through the static instance to start or reset the jump panel and to emit particles. Wind
 * markers are armed through the windPending flag.
 */
package com.my.rxjs.longjump;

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

public final class RaceManager extends Group implements Disposable {
	public SparkEmitter backdrop;
	/**
	 * Set by the constructor; Runner calls through it, so a RaceManager must exist before any
	 * runner acts.
	 */
	public static RaceManager instance;
	private StarRating countdownPanel;
	private JumpMarker leftMarker, rightMarker;
	private LongJumpPanel jumpPanel;
	private RecordPanel rolePanel;
	private int counter = 0;
	private float startDelay = 1f;
	private int frameCounter = 0;
	private float countdown = 1f;
	/**
	 * Holds Runner objects only; every access casts elementAt.
	 */
	public Vector runners;
	public static int phase = 0;

	public RaceManager() {
		instance = this;
	}

	public void setup() {
		if(this.jumpPanel == null) this.jumpPanel = new LongJumpPanel();
		this.runners = new Vector();
		this.backdrop = new SparkEmitter();
		this.backdrop.init();
		this.rolePanel = new RecordPanel();
		this.countdownPanel = new StarRating();
	}

	/**
	 * The value passed in is the map scroll offset, not time. It becomes each runner's offsetX and
	 * the backdrop alpha.
	 */
	public void updateAll(float delta) {
		for(int i = 0; i < this.runners.size(); ++i)
			((Runner)this.runners.elementAt(i)).setOffsetX(delta);
		this.backdrop.setAlpha(delta);
	}

	/**
	 * Direction −1 cancels the left marker and any other value the right one. The active runner's
	 * boost is then halved, and windPending is set so chooseWind shows a new marker.
	 */
	public void onWindChosen(int direction) {
		if(direction == -1) this.leftMarker.cancel();
		else this.rightMarker.cancel();
		this.activeRunner().slowDown();
		this.windPending = true;
	}

	int activeIndex = 0;

	/**
	 * The role key 0 marks the player's runner; its slot becomes activeIndex and its start delay
	 * is fixed by setReady. If several keys are 0, the last one wins. The markers and panels are
	 * added as children on every call.
	 */
	public void loadRunners() {
		this.runners.removeAllElements();
		for(int i = 0; i < LongJumpScreen.instance.roleKeys.length; ++i) {
			System.out.println("PlayerManage===载入角色" + LongJumpScreen.instance.roleKeys[i]);
			if(LongJumpScreen.instance.roleKeys[i] == 0) {
				Runner runner = new Runner(0, i);
				this.activeIndex = i;
				runner.setReady();
				this.runners.addElement(runner);
			} else {
				Runner runner = new Runner(LongJumpScreen.instance.roleKeys[i], i);
				this.runners.addElement(runner);
			}
		}
		this.jumpPanel.init();
		this.backdrop.reset();
		this.rolePanel.setValues(LongJumpScreen.instance.roleKeys);
		this.countdownPanel.start();
		this.leftMarker = new JumpMarker(-1);
		this.rightMarker = new JumpMarker(1);
		this.addActor(this.leftMarker);
		this.addActor(this.rightMarker);
		this.addActor(this.jumpPanel);
		this.addActor(this.rolePanel);
		this.addActor(this.countdownPanel);
		this.resetPhase();
	}

	/**
	 * Resets only the phase, countdown and frame counter; the runners keep their current state.
	 */
	public void resetPhase() {
		phase = 0;
		countdown = 1f;
		frameCounter = 0;
	}

	public void resetTrack() {
		this.jumpPanel.start();
	}

	public void resetTrackState() {
		this.jumpPanel.reset();
		this.jumpPanel.started = false;
	}

	/**
	 * Raises the active runner's boost by one step and arms the next wind marker.
	 */
	public void resetRunner() {
		this.activeRunner().boostSpeed();
		this.windPending = true;
	}

	public boolean windPending = true;
	public int windDirection;

	/**
	 * MathUtils.random(100) returns 0 to 100 inclusive, so the left marker is chosen in 50 of 101
	 * cases. The flag stops a second pick until onWindChosen or resetRunner sets it again.
	 */
	public void chooseWind() {
		if(this.windPending) {
			if(MathUtils.random(100) < 50) {
				this.windDirection = -1;
				this.leftMarker.reset();
				this.leftMarker.reveal(-1);
			} else {
				this.windDirection = 1;
				this.rightMarker.reset();
				this.rightMarker.reveal(1);
			}
			this.windPending = false;
		}
	}

	public Runner activeRunner() {
		// activeIndex keeps its value from the last loadRunners, so runners must be loaded first.
		return (Runner)this.runners.elementAt(this.activeIndex);
	}

	@Override
	public final void dispose() {
		this.runners.removeAllElements();
		this.getChildren().clear();
		this.remove();
	}

	@Override
	public final void draw(SpriteBatch batch, float delta) {
		this.backdrop.draw(batch);
		for(int i = 0; i < this.runners.size(); ++i) {
			((Runner)this.runners.elementAt(i)).drawEffect(batch);
			Runner r = (Runner)this.runners.elementAt(i);
			// Shadow is centred under the runner's feet, using the same −31 and +60 offsets as
			// drawEffect.
			batch.draw(Textures.playerShadow, -31f + r.getX() + r.getTrackX() - Textures.playerShadow.getRegionWidth() / 2, r.getY() + 60 - Textures.playerShadow.getRegionHeight());
			((Runner)this.runners.elementAt(i)).draw(batch, delta);
		}
		// Markers and panels are drawn after the runners, so they appear on top.
		super.draw(batch, delta);
	}

	@Override
	public void act(float delta) {
		// The whole heat freezes while the game menu is open or the level is not 1.
		if(GameMenu.open) return;
		if(LongJumpGroup.level != 1) {
			return;
		}
		this.backdrop.update();
		switch(phase) {
		// Each frame slides runners toward their start spots. Only when every hasLanded is true do
		// all switch to animation 0, with a 2-second intro.
		case 0:
			boolean allDone = true;
			for(int i = 0; i < this.runners.size(); ++i) {
				((Runner)this.runners.elementAt(i)).resetPosition();
				if(!((Runner)this.runners.elementAt(i)).hasLanded()) allDone = false;
			}
			if(allDone) {
				System.out.println("执行跳转到ready");
				phase = 1;
				for(int i = 0; i < this.runners.size(); ++i) {
					((Runner)this.runners.elementAt(i)).setAction(0);
				}
				countdown = 2f;
				rolePanel.slideIn();
			}
			break;
		// Counts down the intro, then waits for the countdown panel to finish before the race
		// starts.
		case 1:
			if(countdown > 0f) {
				countdown -= delta;
				if(countdown <= 0f) {
					countdown = 0f;
					rolePanel.slideOut();
					countdownPanel.setVisible(true);
				}
			} else {
				if(countdownPanel.isFinished()) {
					startDelay -= delta;
					phase = 2;
				}
			}
			break;
		// Runners act only in this phase; every one must report stopped before the results timer
		// runs.
		case 2:
			allDone = true;
			for(int i = 0; i < this.runners.size(); ++i) {
				Runner runner = (Runner)this.runners.elementAt(i);
				runner.act(delta);
				if(!runner.isStopped()) {
					allDone = false;
				}
			}
			if(allDone) {
				// The counter starts at 0 from resetPhase: onFinish fires on the 51st all-stopped
				// frame, and results show on the 202nd.
				if(frameCounter == 50) {
					for(int i = 0; i < this.runners.size(); ++i) {
						((Runner)this.runners.elementAt(i)).onFinish();
					}
				}
				if(frameCounter++ > 200) {
					phase = 3;
					LongJumpScreen.instance.gameRoot.showRankPanel();
					LongJumpScreen.instance.gameMenu.setMenuButtonVisible(false);
				}
			}
			break;
		case 3:
			break;
		}
		super.act(delta);
	}
}
