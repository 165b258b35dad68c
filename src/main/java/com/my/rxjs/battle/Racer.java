/*
 * Simulates one runner in a 100-unit dash: each act adds the sum of four speed terms to its
 * distance, and that distance drives its animation, its finish record and its off-screen marker.
 * The constructor places it 70 units behind its lane's start. It then rolls either an instant
 * start with a head-start bonus or a short delay; updatePosition walks it forward and checkReady
 * reports arrival. The player's boosts come from addBoost, decayMidBoost and rampLateBoost, while
 * other racers raise theirs at random on fixed frame counts. Past 100 units, it records its finish
 * order with RankManager and slows to a stop.
 */
package com.my.rxjs.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.avatar.FrameAnimator;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.score.RankManager;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui.Textures;

/**
 * 赛道上的参赛角色，角色索引为 0 时由玩家控制
 */
public final class Racer extends Actor {
	/**
	 * Set from distance: 0 below 5, 1 below 70, 2 below 100 and 3 from 100 on. The AI boosts key
	 * off it, and isStopped requires 3.
	 */
	public int phase;
	/**
	 * Subtracted in getProgressX and added back in spawnDust, so dust stays at the unshifted foot
	 * position.
	 */
	private float drawOffset;
	private boolean finished;
	private boolean isPlayer;
	public TextureRegion leftRegion;
	public TextureRegion centerRegion;
	public TextureRegion rightRegion;
	private float idleTimer;
	private int recordId;
	private int animation;
	/**
	 * baseSpeed, speedBonus, midBoost and lateBoost are summed and added to distance once per act,
	 * not scaled by delta. With base alone at 0.05, the 100 units take 2000 acts.
	 */
	private float baseSpeed;
	private float speedBonus;
	/**
	 * Used as a cap on summed speed, not a distance: addBoost and the late ramp clamp against it,
	 * and the snow effect keys off two fifths of it.
	 */
	private float maxDistance;
	private float midBoost;
	private float lateBoost;
	private final int roleIndex;
	private final int lane;
	private FrameAnimator animator;
	private float distance;
	/**
	 * Grows by 1 per updatePosition call from -70 and is clamped to exactly 0. That is why
	 * checkReady can compare it with ==.
	 */
	private float startOffset;
	private float delayTimer;
	/**
	 * Counts every act, including the start delay, and is stored as the finish time.
	 */
	private int tickCount;

	public Racer(int roleIndex, int lane) {
		this.phase = 0;
		this.animation = 0;
		this.speedBonus = 0.0f;
		this.midBoost = 0.0f;
		this.lateBoost = 0.0f;
		this.startOffset = -70.0f;
		this.isPlayer = false;
		this.finished = false;
		this.tickCount = 0;
		this.recordId = -1;
		this.idleTimer = 0.0f;
		this.roleIndex = roleIndex;
		if (this.roleIndex == 0) {
			this.isPlayer = true;
		} else {
			this.isPlayer = false;
		}
		this.leftRegion = Textures.scoreLeft;
		this.centerRegion = Textures.scoreMiddle;
		this.rightRegion = Textures.scoreRight;
		this.lane = lane;
		this.setPosition(
				GameSettings.positions[this.lane][0] + this.startOffset,
				(float) GameSettings.positions[this.lane][1]);
		this.finished = false;
		this.tickCount = 0;
		this.animator = new FrameAnimator(HeroData.heroStats[roleIndex][0],
				HeroData.heroStats[roleIndex][1], HeroData.heroStats[roleIndex][2],
				HeroData.heroStats[roleIndex][3]);
		this.setAnimation(4);
		this.distance = 0.0f;
		// MathUtils.random(100) spans 0 to 100, so 30 of 101 rolls start at once with half the
		// role's stat 3 as a bonus; the rest wait 0.5 to 1.0 seconds.
		if (MathUtils.random(100) < 30) {
			this.delayTimer = 0.0f;
			this.speedBonus = Attributes.getBase(this.roleIndex, 3) / 2.0f;
		} else {
			this.delayTimer = MathUtils.random(0.5f, 1.0f);
			this.speedBonus = 0.0f;
		}
		if (this.isPlayer) {
			this.maxDistance = Attributes.getBase(this.roleIndex, 4)
					+ Attributes.getBonus(4)
					+ Attributes.getExtra(4);
		} else {
			this.maxDistance = Attributes.getBase(this.roleIndex, 4)
					+ Attributes.getBonus(4);
		}
		this.baseSpeed = 0.05f;
	}

	private void animateFrame() {
		// Advances only on every third global frame; calls on other frames do nothing.
		if (GameSettings.frameCounter % 3 == 0) {
			this.animator.nextFrame();
		}
	}

	private void spawnDust() {
		// Dust appears only in running animations 4, 5 and 6, on even frames, at the feet 60 above
		// y.
		if ((this.animation == 4 || this.animation == 6 || this.animation == 5)
				&& GameSettings.frameCounter % 2 == 0) {
			BattleStage.instance.backdrop.emit(
					this.getX() + this.getProgressX() + this.drawOffset,
					(this.getY() + 60));
		}
	}

	public void becomePlayer() {
		this.isPlayer = true;
		this.delayTimer = 1.0f;
	}

	public void setDrawOffset(float offset) {
		this.drawOffset = offset;
	}

	public void setAnimation(int animation) {
		this.animation = animation;
		// Every case forwards the same value; any other value, such as 7, is stored but leaves the
		// animator's sequence unchanged.
		switch (this.animation) {
		case 1: {
			this.animator.setSequence(this.animation);
			break;
		}
		case 2: {
			this.animator.setSequence(this.animation);
			break;
		}
		case 3: {
			this.animator.setSequence(this.animation);
			break;
		}
		case 0: {
			this.animator.setSequence(this.animation);
			break;
		}
		case 4: {
			this.animator.setSequence(this.animation);
			break;
		}
		case 5: {
			this.animator.setSequence(this.animation);
			break;
		}
		case 6: {
			this.animator.setSequence(this.animation);
			break;
		}
		case 8: {
			this.animator.setSequence(this.animation);
			break;
		}
		case 9: {
			this.animator.setSequence(this.animation);
			break;
		}
		}
	}

	public void drawBadge(SpriteBatch batch) {
		batch.draw(Textures.playerShadow,
				-31.0f + this.getX() + this.getProgressX()
						- Textures.playerShadow.getRegionWidth() / 2,
				this.getY() + 60
						- Textures.playerShadow.getRegionHeight());
	}

	@Override
	public void act(float delta) {
		++this.tickCount;
		if (this.delayTimer > 0.0f) {
			this.delayTimer -= delta;
		} else {
			this.distance += this.baseSpeed + this.speedBonus + this.midBoost
					+ this.lateBoost;
			if (this.distance < 5.0f) {
				this.phase = 0;
				this.setAnimation(6);
			} else if (this.distance < 70.0f) {
				this.phase = 1;
				if (this.speedBonus + this.midBoost + this.lateBoost > 0.0f) {
					this.setAnimation(4);
				} else {
					this.setAnimation(4);
				}
			} else if (this.distance < 100.0f) {
				this.phase = 2;
				this.setAnimation(6);
				// Only the player's boosts fade here. Once over a second passes without
				// rampLateBoost resetting idleTimer, lateBoost drops 0.0004 per act, and midBoost
				// drops only after lateBoost reaches 0.
				if (this.isPlayer) {
					this.idleTimer += delta;
					if (this.idleTimer > 1.0f) {
						if (this.lateBoost > 0.0f) {
							this.lateBoost = (float) (this.lateBoost - 0.0004);
							if (this.lateBoost < 0.0f) {
								this.lateBoost = 0.0f;
							}
						} else if (this.midBoost > 0.0f) {
							this.midBoost = (float) (this.midBoost - 0.0004);
							if (this.midBoost < 0.0f) {
								this.midBoost = 0.0f;
							}
						}
					}
				}
			} else {
				// Runs once: recordId takes the count of earlier records, so the first finisher
				// gets 0.
				if (!this.finished) {
					this.finished = true;
					this.recordId = RankManager.getInstance().getRecordCount();
					RankManager.getInstance()
							.addRecord(this.recordId, this.roleIndex,
									this.tickCount);

				}
				this.phase = 3;
				// After the line, each term bleeds 0.001 per act to zero; a base of 0.05 needs 50
				// acts.
				if (this.baseSpeed > 0.0f) {
					this.baseSpeed -= 0.001f;
					if (this.baseSpeed < 0.0f) {
						this.baseSpeed = 0.0f;
					}
				}
				if (this.speedBonus > 0.0f) {
					this.speedBonus -= 0.001f;
					if (this.speedBonus < 0.0f) {
						this.speedBonus = 0.0f;
					}
				}
				if (this.midBoost > 0.0f) {
					this.midBoost -= 0.001f;
					if (this.midBoost < 0.0f) {
						this.midBoost = 0.0f;
					}
				}
				if (this.lateBoost > 0.0f) {
					this.lateBoost -= 0.001f;
					if (this.lateBoost < 0.0f) {
						this.lateBoost = 0.0f;
					}
				}
				this.animateFrame();
				// Once fully stopped, the first finisher takes pose 8 and the last, matching the
				// final index of the stage's player list, takes 9; all others take 0. Sounds play
				// only for the player.
				if (this.isStopped()) {
					if (this.recordId == 0) {
						this.setAnimation(8);
						if (this.isPlayer) {
							SoundManager.getInstance().playSound(24);
						}
					} else if (this.recordId == BattleStage.instance.players
							.size() - 1) {
						this.setAnimation(9);
						if (this.isPlayer) {
							SoundManager.getInstance().playSound(25);
						}
					} else {
						this.setAnimation(0);
					}
				} else {
					this.setAnimation(4);
				}
				if (this.distance > 105) {
					this.distance = 105;
				}
			}
			// Runs on every moving act, so a bonus of 5 is gone after at most 1000 acts.
			if (this.speedBonus > 0.0f) {
				this.speedBonus -= 0.005f;
				if (this.speedBonus < 0.0f) {
					this.speedBonus = 0.0f;
				}
			}
		}

		// Every 20th frame in phase 1, 92 of 101 rolls add 0.001 to midBoost; the rest cut it to
		// 40 percent.
		if (!this.isPlayer && GameSettings.frameCounter % 20 == 0
				&& this.phase == 1) {
			if (MathUtils.random(100) < 92) {
				this.midBoost += 0.001f;
			} else {
				this.midBoost = (float) (this.midBoost / 2.5);
				if (this.midBoost < 0.0f) {
					this.midBoost = 0.0f;
				}

			}
		}

		// Every 15th frame in phase 2, lateBoost grows until lateBoost plus baseSpeed reaches
		// maxDistance, then it is pinned there.
		if (!this.isPlayer && GameSettings.frameCounter % 15 == 0
				&& this.phase == 2) {
			if (this.lateBoost + this.baseSpeed < this.maxDistance) {
				this.lateBoost = (float) (this.lateBoost + 0.001);
			} else {
				this.lateBoost = this.maxDistance - this.baseSpeed;
			}
		}

		this.animateFrame();
		this.spawnDust();
		if (this.isPlayer) {
			// Snow runs while summed speed is above two fifths of the cap, for example above 4 for
			// a cap of 10; otherwise it fades out.
			if (this.baseSpeed + this.speedBonus + this.midBoost
					+ this.lateBoost > this.maxDistance / 5
					* 2) {
				GameScreen.instance.panel.snow.start(false);
			} else {
				GameScreen.instance.panel.snow.fadeOut();
			}
		}
		super.act(delta);
	}

	public void startCruise() {
		this.delayTimer = 0.0f;
		this.speedBonus = Attributes.getBase(this.roleIndex, 3) / 2.0f;
	}

	public float getProgressX() {
		// Maps distance 0 to 100 onto the 8000-unit map; distance 25 gives 2000 minus drawOffset.
		return RaceMap.totalWidth * this.distance / 100F
				- this.drawOffset;
	}

	public void addBoost() {
		this.midBoost += 0.001f;
		// Caps base, bonus and midBoost together; lateBoost is left out of this sum.
		if (this.baseSpeed + this.speedBonus + this.midBoost > this.maxDistance) {
			this.midBoost = this.maxDistance - this.baseSpeed
					- this.speedBonus;
		}
	}

	public void decayMidBoost() {
		this.midBoost = (float) (this.midBoost / 2.5);
		if (this.midBoost < 0.0f) {
			this.midBoost = 0.0f;
		}
	}

	public void rampLateBoost() {
		this.idleTimer = 0.0f;
		if (this.lateBoost + this.baseSpeed < this.maxDistance) {
			this.lateBoost = (float) (this.lateBoost + 0.001);
		} else {
			this.lateBoost = this.maxDistance - this.baseSpeed;
		}
	}

	public float getDistance() {
		return this.distance;
	}

	public float getTrackLimit() {
		// Lanes further right reach the scroll limit sooner: x 0 gives 5, x 160 gives 3.
		return 5.0f - GameSettings.positions[this.lane][0] / 80.0f;
	}

	public void updatePosition() {
		if (this.startOffset < 0.0f) {
			this.startOffset += 1.0f;
			if (this.startOffset > 0.0f) {
				this.startOffset = 0.0f;
			}
		}
		this.setPosition(
				GameSettings.positions[this.lane][0] + this.startOffset,
				(float) GameSettings.positions[this.lane][1]);
		this.animateFrame();
		this.spawnDust();
	}

	public boolean checkReady() {
		boolean ready = false;
		if (this.startOffset == 0.0f) {
			this.setAnimation(0);
			ready = true;
		}
		return ready;
	}

	public void finishIfReady() {
		// When sequence 1 passes frame index length - 2, it switches to sequence 2, which
		// isPoseTwo then reports.
		if (this.animator.getSequence() == 1) {
			if (this.animator.getFrame() > this.animator.getSequenceLength() - 2) {
				this.setAnimation(2);
			}
		}
		this.animateFrame();
	}

	public boolean isPoseTwo() {
		return this.animator.getSequence() == 2;
	}

	public void refreshAnimation() {
		this.animateFrame();
	}

	public boolean isPoseThree() {
		return this.animator.getSequence() == 3;
	}

	public boolean isStopped() {
		return this.phase == 3
				&& this.baseSpeed + this.speedBonus + this.midBoost
						+ this.lateBoost < 0.0001f;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		float posx = this.getX() + this.getProgressX();
		float posy = this.getY() + 60;
		this.animator.draw(batch, posx - 27, posy);
		posx = posx - 27;
		if (this.isPlayer) {
			// Cycles through five arrow frames, changing every third global frame.
			batch.draw(Textures.playerJumpArrows[(GameSettings.frameCounter / 3) % 5],
					posx - 23, posy + 100);
		}
		if (!this.isPlayer) {
			// Rivals left of -50 or right of 850 get an edge marker showing their lead over the
			// current player, rounded to two decimals: -3.456 shows as -3.46m.
			if (this.getX() + this.getProgressX() < -50) {
				float ty = this.getY() + 60 - leftRegion.getRegionHeight()
						/ 2;
				batch.draw(this.leftRegion, 0, ty);
				float d = ((this.distance - BattleStage.instance.currentPlayer()
						.getDistance()));
				float flowSpeed = Math.round(d * 100f) / 100f;
				String distanceStr = flowSpeed + "m";
				Fonts.drawText(batch, Fonts.getRegularFont(), distanceStr, 13, ty
						+ 22, Color.WHITE);

			} else if (this.getX() + this.getProgressX() > 850) {
				int sx = 800 - rightRegion.getRegionWidth();
				float ty = this.getY() + 60 - leftRegion.getRegionHeight()
						/ 2;
				float d = ((this.distance - BattleStage.instance.currentPlayer()
						.getDistance()));
				float flowSpeed = Math.round(d * 100f) / 100f;
				batch.draw(this.rightRegion, sx, ty);
				String distanceStr = flowSpeed + "m";
				Fonts.drawText(batch, Fonts.getRegularFont(), distanceStr, 13 + sx,
						ty + 22, Color.WHITE);
			}
		}
		super.draw(batch, parentAlpha);
	}
}
