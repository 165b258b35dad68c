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

/**
 * Drives one long jump round through phases. Phase 0 waits for runners to reach the line, 1 is the
 * countdown and panel, 2 is running and jumping, and 3 is finished. phase is static and is shared
 * through instance.
 */
public final class RaceManager extends Group implements Disposable {
	public SparkEmitter wind;
	public static RaceManager instance;
	private StarRating resultPanel;
	private JumpMarker leftWind, rightWind;
	private LongJumpPanel track;
	private RecordPanel indicator;
	private int counter = 0;
	private float startDelay = 1f;
	private int frameCounter = 0;
	private float countdown = 1f;
	public Vector runners;
	public static int phase = 0;

	public RaceManager() {
		// Each new manager replaces the static instance that runners call back into.
		instance = this;
	}

	public void setup() {
		if(this.track == null) this.track = new LongJumpPanel();
		this.runners = new Vector();
		this.wind = new SparkEmitter();
		this.wind.init();
		this.indicator = new RecordPanel();
		this.resultPanel = new StarRating();
	}

	/**
	 * The value passed in is the map scroll offset, not time. It becomes each runner's offsetX and
	 * the wind alpha.
	 */
	public void updateAll(float delta) {
		for(int i = 0; i < this.runners.size(); ++i)
			((Runner)this.runners.elementAt(i)).setOffsetX(delta);
		this.wind.setAlpha(delta);
	}

	/**
	 * A direction of -1 cancels the left marker. Any other value cancels the right marker.
	 */
	public void onWindChosen(int direction) {
		if(direction == -1) this.leftWind.cancel();
		else this.rightWind.cancel();
		this.activeRunner().slowDown();
		// Setting windPending lets the next chooseWind call reveal a new marker.
		this.windPending = true;
	}

	int activeIndex = 0;

	public void loadRunners() {
		// Runners are rebuilt from roleKeys each load. Role key 0 marks the player, and the last
		// such slot becomes activeIndex.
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
		this.track.init();
		this.wind.reset();
		this.indicator.setValues(LongJumpScreen.instance.roleKeys);
		this.resultPanel.start();
		// New markers are created on every load. They are added as actors without removing the
		// earlier ones.
		this.leftWind = new JumpMarker(-1);
		this.rightWind = new JumpMarker(1);
		this.addActor(this.leftWind);
		this.addActor(this.rightWind);
		this.addActor(this.track);
		this.addActor(this.indicator);
		this.addActor(this.resultPanel);
		this.resetPhase();
	}

	public void resetPhase() {
		phase = 0;
		countdown = 1f;
		frameCounter = 0;
	}

	public void resetTrack() {
		this.track.start();
	}

	public void resetTrackState() {
		this.track.reset();
		this.track.started = false;
	}

	public void resetRunner() {
		this.activeRunner().boostSpeed();
		this.windPending = true;
	}

	public boolean windPending = true;
	public int windDirection;

	public void chooseWind() {
		if(this.windPending) {
			// This is roughly a coin flip: MathUtils.random(100) gives 0 to 100 inclusive, so 50
			// of 101 values pick left.
			if(MathUtils.random(100) < 50) {
				this.windDirection = -1;
				this.leftWind.reset();
				this.leftWind.reveal(-1);
			} else {
				this.windDirection = 1;
				this.rightWind.reset();
				this.rightWind.reveal(1);
			}
			this.windPending = false;
		}
	}

	public Runner activeRunner() {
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
		this.wind.draw(batch);
		for(int i = 0; i < this.runners.size(); ++i) {
			((Runner)this.runners.elementAt(i)).drawEffect(batch);
			Runner r = (Runner)this.runners.elementAt(i);
			batch.draw(Textures.playerShadow, -31f + r.getX() + r.getTrackX() - Textures.playerShadow.getRegionWidth() / 2, r.getY() + 60 - Textures.playerShadow.getRegionHeight());
			((Runner)this.runners.elementAt(i)).draw(batch, delta);
		}
		super.draw(batch, delta);
	}

	@Override
	public void act(float delta) {
		// Nothing advances while the game menu is open or outside level 1.
		if(GameMenu.open) return;
		if(LongJumpGroup.level != 1) {
			return;
		}
		this.wind.update();
		switch(phase) {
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
				indicator.slideIn();
			}
			break;
		case 1:
			// The record panel shows for 2 s, then the result panel appears. Phase 2 waits until
			// that panel reports it has finished.
			if(countdown > 0f) {
				countdown -= delta;
				if(countdown <= 0f) {
					countdown = 0f;
					indicator.slideOut();
					resultPanel.setVisible(true);
				}
			} else {
				if(resultPanel.isFinished()) {
					startDelay -= delta;
					phase = 2;
				}
			}
			break;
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
				// Once every runner has stopped, finish poses play at frame 50. The round ends
				// after 200 more frames.
				if(frameCounter == 50) {
					for(int i = 0; i < this.runners.size(); ++i) {
						((Runner)this.runners.elementAt(i)).onFinish();
					}
				}
				if(frameCounter++ > 200) {
					phase = 3;
					LongJumpScreen.instance.gameRoot.resetPower();
					LongJumpScreen.instance.effects.setMenuButtonVisible(false);
				}
			}
			break;
		case 3:
			break;
		}
		super.act(delta);
	}
}
