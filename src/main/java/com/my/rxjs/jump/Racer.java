/*
 * Models one racer that runs along a distance scale, takes up to three chained jumps past the 40
 * mark, slides to a halt and reports its jump length to RankManager. act drives the state field: 1
 * runs, 5 jumps, 3 brakes after landing, and 4, set by hasStopped, marks a full stop. getScreenX
 * maps distance to screen x so that 60 units span ScrollingBackground.width. The player waits at
 * the line for lane input and a recorded hit, while computer racers take off on a random roll.
 */
package com.my.rxjs.jump;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.avatar.FrameAnimator;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.score.RankManager;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

public final class Racer extends Actor {
	public int state = 1;
	private int animationId = 0;
	/**
	 * Extra speed: accelerate, decelerate and random steps change it in state 1, it adds to
	 * distance only after the third jump, and it counts in the stop test.
	 */
	private float drag = 0.0f;
	private float xShift = 0.0f;
	/**
	 * Height above the ground, added to the drawn y; 0 means the racer is on the ground.
	 */
	private float jumpHeight = 0.0f;
	private float jumpVelocity = 0.0f;

	private FrameAnimator animation;
	private final float baseSpeed = 4.0f;
	/**
	 * Taken from jumpVelocity on each airborne frame: a jump at 4 climbs for about 22 frames and
	 * lands on the 45th.
	 */
	private final float gravity = 0.185f;

	private final int playerType;
	public final int lane;
	private boolean isPlayer = false;
	private float distance;
	private float pixelOffset;
	private int rankIndex = -1;
    /**
     * Distance past 40 at the final landing, or 0 when the racer never jumps; it is the reported
     * score and places the skill effect.
     */
    private float effectX;
    private int jumpCount = 0;
    /**
     * recordJumpHit sets one entry per jump index to 1; state 5 reads index 0 to let the player
     * take off.
     */
    private int[] jumpHits = { -1, -1, -1 };
    private float runSpeed;
    private int jumpFrames = 0;
    private float wobble = 0.0f;
    /**
     * Seconds before act starts moving the racer; accelerate and decelerate cut it to zero.
     */
    private float delay;
    private float maxStamina;
    private final float maxJump;
    private final float jumpBoost;
    /**
     * Set by performJump; if it is still false when the racer halts past 40, the run is scored 0.
     */
    private boolean landed = false;
    private boolean rankReported = false;
    private int effectFrame = -1;
	float bonusSpeed = 0.0f;

	public Racer(int playerType, int lane) {
		this.playerType = playerType;
		if (this.playerType == 0) {
			this.isPlayer = true;
		} else {
			this.isPlayer = false;
		}
		this.lane = lane;
		setPosition(GameSettings.positions[this.lane][0] + xShift, GameSettings.positions[this.lane][1]);
		animation = new FrameAnimator(HeroData.heroStats[playerType][0], HeroData.heroStats[playerType][1], HeroData.heroStats[playerType][2], HeroData.heroStats[playerType][3]);

		setAnimation(4);
		distance = 0.0f;
		effectX = 0.0f;
		runSpeed = 0.05f;
		effectFrame = -1;
		landed = false;
		rankReported = false;
		// 30% of racers start at once and the rest wait up to a second; enablePlayerControl later
		// gives the player 2 s.
		if (MathUtils.random(100) < 30) {
			delay = 0.0f;
		} else {
			delay = MathUtils.random(0f, 1f);
		}
		if (this.isPlayer) {
			// The player adds Attributes.getExtra to base and bonus, while computer racers use
			// only base and bonus: stat 4 gives maxStamina, stat 5 gives maxJump (plus 4), and
			// stats 3 and 5 give jumpBoost.
			maxStamina = Attributes.getBase(playerType, 4) + Attributes.getBonus(4) +
					        Attributes.getExtra(4);
			maxJump = 4.0f + Attributes.getBase(playerType, 5) + Attributes.getBonus(5) +
					        Attributes.getExtra(5);
			jumpBoost = (Attributes.getBase(playerType, 3) + Attributes.getBonus(3) +
					        Attributes.getExtra(3)) / 0x3 + (Attributes.getBase(playerType, 5) + Attributes.getBonus(5) +
					        Attributes.getExtra(5)) / 0xa;
		} else {
			float temp = Attributes.getBase(playerType, 4) + Attributes.getBonus(4);
			maxStamina = temp;
			maxJump = 4.0f + Attributes.getBase(playerType, 5) + Attributes.getBonus(5);
			jumpBoost = (Attributes.getBase(playerType, 3) + Attributes.getBonus(3)) / 0x3 +
					(Attributes.getBase(playerType, 5) + Attributes.getBonus(5)) / 0xa;
		}

		// Computer racers run at 90% of the player rate: with maxStamina 0.3 the player gains 0.1
		// per frame and the others 0.09.
		if (this.isPlayer) {
			runSpeed = maxStamina / 3;
		} else {
			runSpeed = maxStamina / 3 - maxStamina / 30;
		}
	}

	/**
	 * The first two jumps leave at velocity 4 and the third at maxJump with pose 20, and the
	 * player gets the buttons back after each of the first two. Sparks burst at the feet, and
	 * landed is set even when no jump is left.
	 */
	private void performJump() {
		if (jumpCount < 3) {                //--- 为最大跳数==
			jumpCount++;                   //--- 为跳一次增加一层==
			if (jumpCount == 3) {         //--- 为跳3次时==
				jumpVelocity = maxJump; //--- 为跳的最高值==
				if (animationId != 20) {
					setAnimation(20);
				}
			} else{
				jumpVelocity = 4f;
				setAnimation(4);
			}
			if (jumpCount < 3) {
				if (this.isPlayer) {
					RaceStage.instance.showActionButtons();
				}
			}
			RaceStage.instance.backdrop.emit(
					getX() + getScreenX() + pixelOffset, getY() + 60.0f);
		}
		landed = true;
	}

	public void enablePlayerControl() {
		this.isPlayer = true;
		this.delay = 2.0f;
	}

	public void setPixelOffset(float offset) {
		pixelOffset = offset;
	}

	/**
	 * animationId always takes the id, but only the listed ids reach the animator; any other id
	 * leaves the current sequence playing.
	 */
	public void setAnimation(int id) {
		this.animationId = id;
		switch (animationId) {
		case 0:
			this.animation.setSequence(animationId);
			break;
		case 4:
			this.animation.setSequence(animationId);
			break;
		case 5:
			this.animation.setSequence(animationId);
			break;
		case 6:
			this.animation.setSequence(animationId);
			break;
		case 8:
			this.animation.setSequence(animationId);
			break;
		case 9:
			this.animation.setSequence(animationId);
			break;
		case 20:
			this.animation.setSequence(animationId);
			break;
		case 21:
			this.animation.setSequence(animationId);
			break;
		case 30:
			this.animation.setSequence(animationId);
			break;
		default:
			break;
		}
	}

	private void tickAnimation() {
		// GameSettings.frameCounter counts frames, so animation advances every third
		// tick.
		if (GameSettings.frameCounter % 3 == 0) {
			this.animation.nextFrame();
		}
	}

	/**
	 * An effectFrame of -1 hides the effect. Once started, the effect is drawn at the landing
	 * distance effectX+40, scaled the same way as getScreenX, steps every 6 frames and then holds
	 * frame 4, so skills needs at least five regions.
	 */
	public final void drawEffect(SpriteBatch spriteBatch) {
		if (effectFrame != -1) {
			spriteBatch.draw(
					Textures.skills[effectFrame],
					-31.0f + getX() + (ScrollingBackground.width * (effectX + 40.0f) / 60.0f - pixelOffset) - Textures.skills[effectFrame].getRegionWidth() / 2,
					60.0f + getY() - Textures.skills[effectFrame].getRegionHeight() / 2 - 5.0f);

			if (GameSettings.frameCounter % 6 == 0) {
				effectFrame++;
				if (effectFrame > 4) {
					effectFrame = 4;
				}
			}
		}
	}

	@Override
	public final void act(float delta) {
		// While delay is positive the racer stands still, but the lane and drag code after the
		// switch still runs.
		if (delay > 0.0f) {
			delay -= delta;
		} else {
			switch (state) {
				case 1:
					if (GameSettings.frameCounter % 60 == 0) {
						wobble = MathUtils.random(-0.004f, 0.004f);
					}
					distance += runSpeed + wobble;
					// The player halts to wait for takeoff at 39 when MessageTable pause is on
					// with a blinkCount of 0, and at 37 otherwise; computer racers run on past 40.
					int stopPoint = (MessageTable.pauseEnabled && MessageTable.blinkCount == 0) ?
							             39 : 37;
					if (distance > stopPoint) {
						if (isPlayer) {
							state = 5;
							RaceStage.instance.showActionButtons();
						} else {
							if (distance > 40.0f) {
								state = 5;
								// The 20% of computer racers that skip the jump reach the check in
								// state 5 on the next frame still on the ground, so they score 0.
								if (MathUtils.random(100) < 80) {
									performJump();
								}
							}
						}
					} else if (this.drag > 0.0f) {
						this.setAnimation(4);
					} else {
						this.setAnimation(4);
					}
					break;
				case 3:
					// runSpeed and drag each lose 0.001 per frame; for example, runSpeed 0.1 with
					// no drag stops after 100 frames.
					distance += runSpeed;
					if (runSpeed > 0.0f) {
						runSpeed -= 0.001f;
						if (runSpeed < 0.0f) {
							runSpeed = 0.0f;
						}
					}
					if (this.drag > 0.0f) {
						this.drag -= 0.001f;
						if (this.drag < 0.0f) {
							this.drag = 0.0f;
						}
					}
					tickAnimation();
					if (hasStopped()) {
						if (this.rankIndex == 0) {
							setAnimation(8);
							if (this.isPlayer) {
								SoundManager.getInstance().playSound(24);
							}
						} else if (this.rankIndex == RaceStage.instance.racers.size() - 1) {
							setAnimation(9);
							if (this.isPlayer) {
								SoundManager.getInstance().playSound(25);
							}
						} else {
							setAnimation(0);
						}
						// Guards against reporting the score more than once.
						if (rankReported == false) {
							rankReported = true;
							RankManager.getInstance().updateScore(Schedule.attempts,playerType,effectX);
							RankManager.getInstance().sortByBest();
						}
					} else {
						setAnimation(21);
					}
					break;
				case 5:
					// After the third jump, drag/3 and jumpBoost/4 add to each frame's gain, so
					// the last jump carries farther.
					if (jumpCount < 3) {
						distance += runSpeed;
					} else {
						distance += runSpeed + this.drag / 3.0f + jumpBoost / 4f;
					}
					// The player takes off only if a hit at index 0 was recorded before passing
					// 40; without one, the check below ends the run on the ground.
					if ((this.isPlayer) && (distance > 40.0f)) {
						if ((jumpCount == 0) && (jumpHits[0] == 1)) {
							performJump();
						}
					}
					jumpHeight += jumpVelocity;
					if (jumpHeight > 0.0f) {
						jumpVelocity -= gravity;
						if (jumpCount == 3) {
							if (jumpVelocity > 0.0f) {
								setAnimation(20);
							} else {
								setAnimation(21);
							}
						}
						if (this.isPlayer) {
							// Counts airborne frames up to 40; at frame 30 the buttons hide,
							// closing the input window for that jump.
							if (jumpFrames < 40) {
								jumpFrames++;
							}
							if (jumpFrames == 30) {
								RaceStage.instance.hideActionButtons();
							}
						}
					}
					// On touchdown between jumps the next jump starts at once; after the third,
					// the racer brakes only while the falling pose 21 is showing, so landing at
					// 46.5 gives an effectX of 6.5.
					if (jumpHeight < 0.0f) {
						System.out.println("jump_runtime=="+jumpFrames);
						jumpFrames = 0;
						jumpHeight = 0.0f;
						jumpVelocity = 0.0f;
						if (jumpCount < 3) {
							performJump();
						} else if (this.animationId == 21) {
							setAnimation(21);
							state = 3;
							effectX = this.distance - 40.0f;
							this.effectFrame = 0;
							SoundManager.getInstance().playSound(22);
						}
					}
					// Past 40 and grounded: after a real final landing only the buttons hide,
					// while a racer that never jumped gets the effect at its feet and, if it is
					// the player, sound 12.
					if ((this.distance > 40.0f) && (jumpHeight == 0.0f) &&
							(jumpVelocity == 0.0f)) {
						state = 3;
						if (landed == false) {
							effectX = 0.0f;
							GameScreen.effects.spawnEffect(3, getX() + getScreenX() - 27.0f, getY() + 60.0f + 150.0f);
						    if (isPlayer) {
						    	SoundManager.getInstance().playSound(12);
						    }
						}
						if (isPlayer) {
							RaceStage.instance.hideActionButtons();
						}
					}
					break;
			}
		}
		if (state == 1) {
			if (isPlayer) {
				RaceStage.instance.chooseRandomLane();
			} else if (GameSettings.frameCounter % 40 == 0) {
				if (MathUtils.random(100) < 50) {
					drag += 0.0008f;
				} else {
					drag -= Math.abs(drag) / 2;
					if (drag < 0.0f) {
						drag = 0.0f;
					}
				}
			}
		}
		tickAnimation();
		// The running poses 4, 5 and 6 throw sparks every second frame while the racer is on the
		// ground.
		if (((animationId == 4) || (animationId == 6) || (animationId == 5))  &&
				(GameSettings.frameCounter % 2 == 0) && (jumpHeight == 0.0f)) {
			RaceStage.instance.backdrop.emit(
					getX() + getScreenX() + pixelOffset, getY() + 60.0f);
		}
		super.act(delta);
	}

	public float getScreenX() {
		// For example, a width of 800, distance 30 and pixel offset 100 give 800*30/60 - 100 =
		// 300.
		return ScrollingBackground.width * this.distance / 60.0f - this.pixelOffset;
	}

	public void accelerate() {
		this.drag += 0.001f;
		// The cap keeps runSpeed + drag at or below maxStamina: with runSpeed 0.1 and maxStamina
		// 0.3, drag stops at 0.2.
		if ((runSpeed + drag) > maxStamina) {
			this.drag = (maxStamina - runSpeed);
		}
		if (this.delay > 0.0f) {
			this.delay = 0.0f;
		}
	}

	public void decelerate() {
		this.drag -= Math.abs(this.drag) / 2;
		if (this.drag < 0.0f) {
			this.drag = 0.0f;
		}
		if (this.delay > 0.0f) {
			this.delay = 0.0f;
		}
	}

	@Override
	public final void draw(SpriteBatch spriteBatch,float delta) {
		// Sprite, arrow, sparks and shadow all share the racer's y + 60 as their ground line.
		float x = getX()+getScreenX();
		float y = getY()+60;

		// 角色动画绘制
		this.animation.draw(spriteBatch, x - 27f, y + jumpHeight);
		// 玩家角色标识图标绘制
		if (isPlayer) {
			// The marker cycles through five frames, each held for 3 ticks, drawn 23 px left of
			// the sprite and 100 px above it.
			spriteBatch.draw(
					Textures.playerJumpArrows[GameSettings.frameCounter / 3 % 5],
                                   x - 27.0f - 0x17,
                                   y + jumpHeight +100);
		}
		super.draw(spriteBatch,delta);
	}

	public final float getDistance() {
		return distance;
	}

	public final float getPositionBonus() {
		// For example, a lane x of 160 gives 5 - 2 = 3.
		return 5.0f - GameSettings.positions[lane][0] / 80.0f;
	}

	public final void recordJumpHit() {
		// The bound stops writes once jumpCount reaches 3.
		if (jumpCount < jumpHits.length) {
			jumpHits[jumpCount] = 1;
		}
	}

	public final void updatePosition() {
		// A negative xShift moves toward 0 by maxStamina*3 per call and is clamped there, so the
		// racer slides in to its lane spot.
		if (xShift < 0f) {
			xShift += (this.maxStamina * 3f);
			if (xShift > 0f) {
				xShift = 0f;
			}
		}
		setPosition(GameSettings.positions[lane][0] + xShift, GameSettings.positions[lane][1] );
		tickAnimation();
	}

	public final boolean isReady() {
		boolean ret = false;
		// Readiness also switches the racer to idle pose 0.
		if (xShift == 0f) {
			setAnimation(0);
			ret = true;
		}
		return ret;
	}

	public final boolean hasStopped() {
		boolean flag = false;
		// Only braking or stopped racers qualify, and the threshold absorbs float error left by
		// the 0.001 steps; a stopped racer is locked into state 4.
		if (((state == 3) || (state == 4)) && (runSpeed + drag) < 0.0001f) {
			state = 4;
			flag = true;
		}
		return flag;
	}

	public void handleRank() {
		// The leader by RankManager key order gets pose 8 and the last entry gets pose 9; any
		// other rank keeps its current pose.
		int rank = RankManager.getInstance().indexOfKey(playerType);
		if (rank == 0) {
			setAnimation(8);
		} else if (rank == RankManager.getInstance().getEntryCount() - 1) {
			setAnimation(9);
		}
	}
}
