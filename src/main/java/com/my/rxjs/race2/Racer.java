/*
 * Models one race participant as a scene2d actor. It walks into its lane before the race, then in
 * act adds four speed terms (baseStep, burst, drag, momentum) to its distance and sets state by
 * distance: under 5 is starting, under 170 running, under 200 the final stretch, and beyond that
 * finished. While running it reads ScrollingMap.markers to drive the player's gate and button
 * prompts through RaceStage.instance, or to let computer racers adjust drag and stumble over
 * hurdles. At the finish it records a rank once with RankManager and decays every speed term to
 * zero. draw places the sprite by distance over the scrolled world and tags computer racers that
 * are off screen with their gap to the player.
 */
package com.my.rxjs.race2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.MainGame;
import com.my.rxjs.score.RankManager;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.avatar.FrameAnimator;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui.Textures;

public final class Racer extends Actor {
	/**
	 * 0 starting, 1 running, 2 final stretch, 3 past 200; RaceStage.draw reads it for the player's
	 * flash overlay.
	 */
	public int state = 0;
	/**
	 * Last value passed to setAnimation, even one the animator ignores.
	 */
	private int animState = 0;
	/**
	 * Start bonus; outside the finished state it drains by 0.0005 per moving frame.
	 */
	private float burst = 0.0f;
	private float drag = 0.0f;
	private float momentum = 0.0f;
	/**
	 * Pixels left of the lane's x; moveToLane adds 1 per call, so the walk in from -70 takes 70
	 * calls.
	 */
	private float laneOffset = -70.0f;
	/**
	 * Jump height above the ground, driven by bounceVelocity with a gravity of 0.185 per frame.
	 */
	private float bounce = 0.0f;
	private float bounceVelocity = 0.0f;
	private final float baseSpeed = 4.0f;
	private final float decayRate = 0.185f;
	private boolean isPlayer = false;
	/**
	 * Makes sure the rank is recorded with RankManager only once.
	 */
	private boolean reachedFinish = false;
	private int tickCount = 0;
	/**
	 * Place at the finish, taken from RankManager's record count at crossing: 0 is first, -1 until
	 * finished.
	 */
	private int rank = -1;
	/**
	 * Time since the player's last boostSpeed; after more than 1 unit in state 2, momentum and
	 * then drag bleed away.
	 */
	private float boostTimer = 0.0f;
	/**
	 * True while the racer looks ahead for the next hurdle marker; false from the jump window
	 * until the mark is passed.
	 */
	private boolean needsLaneCheck = true;
	float tempOffset = 0.0f;
	private final int roleId;
	public final int laneIndex;
	private FrameAnimator animator;
	/**
	 * Race distance: 200 is the finish, clamped at 205 afterwards.
	 */
	private float distance;
	/**
	 * Cap on the summed speed terms checked by accelerate, boostSpeed and the computer's momentum
	 * growth.
	 */
	private float maxTravel;
	private float baseStep;
	/**
	 * Start delay; distance does not move until this reaches zero or below.
	 */
	private float delayTimer;
	private float scrollOffset;
	public TextureRegion startTexture, midTexture, endTexture;

	// number of frames a jump starting at 4.0 lasts under gravity 0.185, scaled by step
	private static float stepsFor(float step) {
		int i = 0;
		float velocity = 4.0f;
		// Worked value: 4.0 stays non-negative for 21 subtractions (about 0.115 left) and goes
		// negative on the 22nd, so the result is 21 * step, e.g. 1.05 for a step of 0.05.
		while (true) {
			velocity -= 0.185f;
			if (velocity < 0.0f) {
				return i * step;
			}
			i++;
		}
	}

	/**
	 * roleId is the role id, and 0 marks the player. laneIndex is the lane index into GameSettings.positions.
	 * The racer starts 70 px left of its lane and walks in through moveToLane.
	 */
	public Racer(int roleId, int laneIndex) {
		this.roleId = roleId;
		if (this.roleId == 0) {
			this.isPlayer = true;
		} else {
			this.isPlayer = false;
		}
		this.startTexture = Textures.scoreLeft;
		this.midTexture = Textures.scoreMiddle;
		this.endTexture = Textures.scoreRight;
		this.laneIndex = laneIndex;
		// x begins 70 px left of the lane because laneOffset starts at -70.
		setPosition(GameSettings.positions[this.laneIndex][0] + this.laneOffset, GameSettings.positions[this.laneIndex][1]);
		this.reachedFinish = false;
		this.tickCount = 0;
		// roleId must be a valid row of HeroData.heroStats, since the animator is built from that
		// row.
		this.animator = new FrameAnimator(HeroData.heroStats[this.roleId][0], HeroData.heroStats[this.roleId][1],
				HeroData.heroStats[this.roleId][2], HeroData.heroStats[this.roleId][3]);
		setAnimation(4);
		this.distance = 0f;
		this.maxTravel = Attributes.getBase(this.roleId, 4);
		this.baseStep = this.maxTravel / 3f;
		// 30 of 101 outcomes give an instant start with half of attribute 3 as burst; the rest
		// wait a random 0 to 1 unit with no burst.
		if (MathUtils.random(100) < 30) {
			this.delayTimer = 0f;
			this.burst = Attributes.getBase(this.roleId, 3) / 2f;
		} else {
			this.delayTimer = MathUtils.random(0f, 1f);
			this.burst = 0f;
		}
		if (this.isPlayer) {
			// Only the player's cap adds the extra attribute on top of base and bonus.
			this.maxTravel = Attributes.getBase(this.roleId, 4) + Attributes.getBonus(4) + Attributes.getExtra(4);
		} else {
			this.maxTravel = Attributes.getBase(this.roleId, 4) + Attributes.getBonus(4);
		}
		this.baseStep = 0.05f;
	}

	/**
	 * Replaces the random start delay with a fixed 1 unit; isPlayer is already true for role 0.
	 */
	public final void markAsPlayer() {
		this.isPlayer = true;
		this.delayTimer = 1f;
	}

	public final void setScrollOffset(float scrollOffset) {
		this.scrollOffset = scrollOffset;
	}

	public final void setAnimation(int sequence) {
		// Values outside 0 to 9 are still stored but leave the animator's sequence as it was.
		this.animState = sequence;
		switch (this.animState) {
		case 0:
			this.animator.setSequence(this.animState);
			return;
		case 1:
			this.animator.setSequence(this.animState);
			return;
		case 2:
			this.animator.setSequence(this.animState);
			return;
		case 3:
			this.animator.setSequence(this.animState);
			return;
		case 4:
			this.animator.setSequence(this.animState);
			return;
		case 5:
			this.animator.setSequence(this.animState);
			return;
		case 6:
			this.animator.setSequence(this.animState);
			return;
		case 7:
			this.animator.setSequence(this.animState);
			return;
		case 8:
			this.animator.setSequence(this.animState);
			return;
		case 9:
			this.animator.setSequence(this.animState);
			return;
		default:
			return;
		}
	}
	@Override
	public final void act(float delta) {
		// Counts every call, delay frames included; this count is the finish time sent to
		// RankManager.
		this.tickCount++;
		if (this.delayTimer > 0f) {
			this.delayTimer -= delta;
		} else {
			// Example: with a baseStep of 0.05 and no other terms, reaching 200 takes 4000 moving
			// frames.
			this.distance += this.baseStep + this.burst + this.drag + this.momentum;
			if (this.distance < 5.0f) {
				this.state = 0;
				setAnimation(6);
			} else if (this.distance < 170.0f) {
				this.state = 1;
				// A stumble (sequence 7) keeps its animation until landing.
				if (this.animState != 7) {
					if ((this.burst + this.drag) + this.momentum > 0.0f) {
						setAnimation(4);
					} else {
						setAnimation(4);
					}
				}
			} else if (this.distance < 200.0f) {
				this.state = 2;
				setAnimation(6);
				if (this.isPlayer) {
					this.boostTimer += delta;
					if (this.boostTimer > 1f) {
						// Momentum bleeds first, and drag only once momentum is zero, at 0.0004
						// per frame.
						if (this.momentum > 0f) {
							this.momentum = (float) (this.momentum - 0.0004);
							if (this.momentum < 0f) {
								this.momentum = 0f;
							}
						} else if (this.drag > 0f) {
							this.drag = (float) (this.drag - 0.0004);
							if (this.drag < 0f) {
								this.drag = 0f;
							}
						}
					}
				}
			} else {
				if (!this.reachedFinish) {
					this.reachedFinish = true;
					// The count is read before this racer's record is added, so the first finisher
					// gets rank 0.
					this.rank = RankManager.getInstance().getRecordCount();
					RankManager rankManager = RankManager.getInstance();
					rankManager.addRecord(RankManager.getInstance().getRecordCount(), this.roleId, this.tickCount);
				}
				this.state = 3;
				// After the finish every term drops 0.001 per frame; a baseStep of 0.05 reaches
				// zero in 50 frames, which isFinished waits for.
				if (this.baseStep > 0f) {
					this.baseStep -= 0.001f;
					if (this.baseStep < 0f) {
						this.baseStep = 0f;
					}
				}
				if (this.burst > 0f) {
					this.burst -= 0.001f;
					if (this.burst < 0f) {
						this.burst = 0f;
					}
				}
				if (this.drag > 0f) {
					this.drag -= 0.001f;
					if (this.drag < 0f) {
						this.drag = 0f;
					}
				}
				if (this.momentum > 0f) {
					this.momentum -= 0.001f;
					if (this.momentum < 0f) {
						this.momentum = 0f;
					}
				}
				updateAnimation();
				if (isFinished()) {
					// First place plays sequence 8 and the player hears sound 24; last place (rank
					// equal to racer count - 1) plays 9 with sound 25; the rest play 0.
					if (this.rank == 0) {
						setAnimation(8);
						if (this.isPlayer) {
							SoundManager.getInstance().playSound(24);
						}
					} else if (this.rank == RaceStage.instance.racers.size() - 1) {
						setAnimation(9);
						if (this.isPlayer) {
							SoundManager.getInstance().playSound(25);
						}
					} else {
						setAnimation(0);
					}
				} else {
					setAnimation(4);
				}
				if (this.distance > 205.0f) {
					this.distance = 205.0f;
				}
			}
			// Example: a burst of 0.1 lasts 200 moving frames outside the finished state.
			if (this.burst > 0f) {
				this.burst -= 5.0E-4f;
				if (this.burst < 0f) {
					this.burst = 0f;
				}
			}
			// Jump integration: stumble sets velocity 4, gravity applies while above ground, and
			// landing clamps to 0 and returns sequence 7 to 4; a jump lasts about 22 frames,
			// matching stepsFor.
			this.bounce += this.bounceVelocity;
			if (this.bounce > 0f) {
				this.bounceVelocity -= 0.185f;
			}
			if (this.bounce < 0f) {
				this.bounce = 0f;
				this.bounceVelocity = 0f;
				if (this.animState == 7) {
					setAnimation(4);
				}
			}
		}
		// Hurdle logic runs only in state 1.
		if (this.state == 1) {
			if (this.needsLaneCheck) {
				if (this.isPlayer) {
					RaceStage.instance.chooseGate();
				} else if (!(this.distance % 10.0f > 10.0f - (stepsFor(this.baseStep + this.drag) * 2.0f)) && GameSettings.frameCounter % 20 == 0) {
					if (MathUtils.random(100) < 90) {
						this.drag += 0.001f;
					} else {
						this.drag -= Math.abs(this.drag) / 2.5f;
						if (this.drag < 0f) {
							this.drag = 0f;
						}
					}
				}
				// Mark index is distance / 10, capped at length - 2 so index + 1 stays in range; a
				// 1 at index + 1 puts a hurdle at the next 10-unit mark.
				int mapIndex = (int) (this.distance / 10.0f);
				if (mapIndex > ScrollingMap.markers.length - 2) {
					mapIndex = ScrollingMap.markers.length - 2;
				}
				if (ScrollingMap.markers[mapIndex + 1] == 1) {
					if (this.isPlayer) {
						// The player's window uses factor 0.9 while the sound cue is on and
						// nothing has been clicked yet, else 2; with a step of 0.05 that is 0.945
						// or 2.1 units.
						float decayBase = MessageTable.soundCueEnabled && MessageTable.clickCount == 0 ? 0.9f : 2.0f;
						if (this.distance % 10.0f > 10.0f - (decayBase * stepsFor(this.baseStep + this.drag))) {
							this.needsLaneCheck = false;
							RaceStage.instance.resetLeftGate();
							RaceStage.instance.resetRightGate();
							RaceStage.instance.showDualButtonGroup();
						}
					} else if (this.distance % 10.0f > 10.0f - stepsFor(this.baseStep + this.drag)) {
						this.needsLaneCheck = false;
					}
				}
			} else {
				// Inside the window a grounded computer racer jumps with 30 of 101 odds each
				// frame, so it jumps within a few frames.
				if (!this.isPlayer && this.bounce == 0.0f && MathUtils.random(100) < 30) {
					stumble();
				}
				// Once distance passes the mark and falls back below the window, lookahead is
				// re-armed; for the player the buttons hide and gate choice reopens.
				if (!(this.distance % 10.0f > 10.0f - (stepsFor(this.baseStep + this.drag) * 2.0f))) {
					this.needsLaneCheck = true;
					if (this.isPlayer) {
						RaceStage.instance.hideDualButtonGroup();
						RaceStage.instance.pendingReset = true;
					}
				}
			}
		}
		// On every 20th frame in state 2, computer racers gain 0.002 momentum until baseStep +
		// momentum reaches maxTravel, then clamp to it.
		if ((!this.isPlayer) && (GameSettings.frameCounter % 20 == 0) && this.state == 2) {
			if ((this.momentum + this.baseStep) < this.maxTravel) {
				this.momentum = (float) (this.momentum + 0.002);
			} else {
				this.momentum = this.maxTravel - this.baseStep;
			}
		}
		updateAnimation();
		// Trail sparks come every other frame for sequences 4, 5 and 6, at the sprite's base.
		if ((this.animState == 4 || this.animState == 6 || this.animState == 5)
			&& GameSettings.frameCounter % 2 == 0) {	/**尾部动画*/
			RaceStage.instance.backdrop.emit(getX() + getScreenOffset() + this.scrollOffset, getY() + 60f);
		}
		if (this.isPlayer) {
			// Snow starts once the summed speed exceeds 2/5 of maxTravel; with maxTravel 1 the
			// threshold is 0.4.
			if ((this.baseStep + this.burst) + this.drag + this.momentum > (this.maxTravel / 5.0f) * 2.0f) {
				GameScreen.instance.stage.snow.start(false);
			} else {
				GameScreen.instance.stage.snow.fadeOut();
			}
		}
		super.act(delta);
	}

	/**
	 * Gives the same instant start as the 30% case in the constructor.
	 */
	public final void resetSpeed() {
		this.delayTimer = 0f;
		this.burst = Attributes.getBase(this.roleId, 3) / 2f;
	}

	public final float getScreenOffset() {
		// Maps distance over worldWidth per 200 units, minus the scroll; with worldWidth 4000 and
		// distance 50 this is 1000 - scrollOffset.
		return ((ScrollingMap.worldWidth * this.distance) / 200.0f) - this.scrollOffset;
	}

	public final void accelerate() {
		// Adds 0.001 drag, capped so baseStep + burst + drag does not exceed maxTravel; momentum
		// is not part of this cap.
		this.drag += 0.001f;
		if ((this.baseStep + this.burst) + this.drag > this.maxTravel) {
			this.drag = (this.maxTravel - this.baseStep) - this.burst;
		}
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		float x = getX() + getScreenOffset();
		float y = getY() + 60f;
		// The sprite sits 60 above the actor's y, shifted 27 left, and lifted by bounce while
		// jumping.
		this.animator.draw(batch, -27f + x, y + this.bounce);
		float arrowX = -27f + x;
		float arrowY = this.bounce + y;
		if (this.isPlayer) {
			// The arrow above the player cycles five frames, each held for three ticks.
			TextureRegion arrow = Textures.playerJumpArrows[(GameSettings.frameCounter / 3) % 5];
			batch.draw(arrow, arrowX + -23.0f, arrowY + 100f);
		}
		if (!this.isPlayer) {
			float centerY;
			// Off the left edge the start tag sits at x 0. The gap to the player is rounded to two
			// decimals and is negative when this racer is behind.
			if (getX() + getScreenOffset() < -50f) {
				centerY = ((getY() + 60f) - (this.startTexture.getRegionHeight() / 2));
				batch.draw(this.startTexture, 0f, centerY);
				float gap = Math.round((this.distance - RaceStage.instance.currentRacer().distance) * 100f) / 100f;
				Fonts.drawText(batch, Fonts.getRegularFont(), new StringBuilder(String.valueOf(gap)).append("m").toString(), 13.0f,
						centerY + 22.0f, Color.WHITE);
			} else if (getX() + getScreenOffset() > 850f) {
				float endX = 800 - this.endTexture.getRegionWidth();
				centerY = ((getY() + 60f) - (this.startTexture.getRegionHeight() / 2));
				float gap = Math.round((this.distance - RaceStage.instance.currentRacer().distance) * 100f) / 100f;
				batch.draw(this.endTexture, endX, centerY);
				Fonts.drawText(batch, Fonts.getRegularFont(), new StringBuilder(String.valueOf(gap)).append("m").toString(), 13.0f + endX,
						centerY + 22.0f, Color.WHITE);
			}
		}
		super.draw(batch, parentAlpha);
	}

	public final void brake() {
		// Cuts drag by 40%, e.g. 0.01 becomes 0.006.
		this.drag = (float) (((double) this.drag) - (((double) Math.abs(this.drag)) / 2.5d));
		if (this.drag < 0f) {
			this.drag = 0f;
		}
	}

	/**
	 * Same 40% drag cut as brake, but only when drag is positive; the player also gets a screen
	 * shake.
	 */
	public final void releaseBrake() {
		if (this.drag > 0f) {
			this.drag = (float) (((double) this.drag) - (((double) Math.abs(this.drag)) / 2.5d));
			if (this.drag < 0f) {
				this.drag = 0f;
			}
		}
		if (this.isPlayer) {
			MainGame.instance.startShake();
		}
	}

	public final void boostSpeed() {
		// Resetting the timer delays the state-2 speed bleed by another unit; momentum grows
		// 0.0015 per call up to the cap.
		this.boostTimer = 0f;
		if ((this.baseStep + this.momentum) < this.maxTravel) {
			this.momentum = (float) (this.momentum + 0.0015);
		} else {
			this.momentum = this.maxTravel - this.baseStep;
		}
	}

	public final float getDistance() {
		return this.distance;
	}

	public final float getFinishDistance() {
		// Example: a lane x of 160 gives 5 - 2 = 3.
		return 5.0f - (((float)GameSettings.positions[this.laneIndex][0]) / 80.0f);
	}

	public final void stumble() {
		// Launch speed 4.0 matches the start velocity stepsFor assumes.
		this.bounceVelocity = 4.0f;
		if (this.animState != 7) {
			setAnimation(7);
		}
	}

	public final float getBounce() {
		return this.bounce;
	}

	public final void updateAnimation() {
		// The animator moves one frame every third global frame.
		if (GameSettings.frameCounter % 3 == 0) {
			this.animator.nextFrame();
		}
	}

	public final void moveToLane() {
		if (this.laneOffset < 0f) {
			this.laneOffset += 1f;
			if (this.laneOffset > 0f) {
				this.laneOffset = 0f;
			}
		}
		setPosition(((float) GameSettings.positions[this.laneIndex][0]) + this.laneOffset, (float) GameSettings.positions[this.laneIndex][1]);
		updateAnimation();
	}

	public final boolean isAtLane() {
		// Also switches the racer to idle sequence 0 once it arrives; RaceStage calls this every
		// phase-0 frame.
		boolean atLane = false;
		if (this.laneOffset == 0f) {
			setAnimation(0);
			atLane = true;
		}
		return atLane;
	}

	public final void onAnimationTick() {
		if (this.animator.getSequence() == 1) {
			// Moves from sequence 1 to 2 on the last frame of sequence 1, that is, frame length -
			// 1.
			if (this.animator.getFrame() > this.animator.getSequenceLength() - 2) {
				setAnimation(2);
			}
		}
		updateAnimation();
	}

	public final boolean isCharging() {
		// RaceStage waits for every racer to reach this before its phase-1 countdown runs.
		return this.animator.getSequence() == 2;
	}

	public final boolean isFinishing() {
		// RaceStage waits for every racer to reach this before its phase-2 countdown runs.
		return this.animator.getSequence() == 3;
	}

	public final boolean isFinished() {
		// Finished needs state 3 and a summed speed below 0.0001, reached only once the finish
		// decay has run.
		return this.state == 3 && ((this.baseStep + this.burst) + this.drag) + this.momentum < 1.0E-4f;
	}
}
