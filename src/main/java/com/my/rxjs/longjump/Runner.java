/*
 * Models one long-jump competitor as an actor advanced by RaceManager: it runs, takes off near
 * distance 40, flies under gravity, lands and slows to a stop. State selects the stage, with 1
 * running, 5 airborne, 3 slowing and 4 stopped. Computer runners pace themselves and decide their
 * own jumps. The player's runner instead asks RaceManager for wind markers and starts the jump
 * panel. Distance is kept in track units and turned into screen pixels through MapScene.mapWidth
 * and the scroll offset set by setOffsetX. On landing, the jump length is stored in speed and
 * reported to RankManager.
 */
package com.my.rxjs.longjump;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.avatar.FrameAnimator;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.score.RankManager;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

public final class Runner extends Actor {
  public final int index;
  private final int type;
  /**
   * Subtracted from vertical speed once per act call while above ground.
   */
  private final float gravity = 0.185f;
  private final float hopStrength;
  private final float jumpStrength;
  private FrameAnimator animator;
  /**
   * distance grows by baseSpeed + boost on every act call, unscaled by delta. offsetX is the map
   * scroll in pixels, and speed ends up holding the jump length.
   */
  private float delay, distance, speed, offsetX, boost;
  private float baseSpeed, topSpeed, startOffset, hopHeight, verticalSpeed;
  public int state = 1;
  private int action = 0;
  private boolean isLeader = false;
  private boolean finished = false;
  private int tick = 0;
  private int rank = -1;
  private boolean jumped = false;
  private boolean hasSpawned = false;
  float timer = 0f;

  public Runner(int type, int position) {
    this.boost = 0f;
    this.startOffset = 0f;
    this.hopHeight = 0f;
    this.verticalSpeed = 0f;
    this.type = type;
    if (this.type == 0) {
      this.isLeader = true;
    } else {
      this.isLeader = false;
    }
    this.index = position;
    // startOffset is 0 here, so the runner starts exactly at its preset spot.
    this.setPosition(GameSettings.positions[this.index][0] + this.startOffset, GameSettings.positions[this.index][1]);
    this.finished = false;
    this.tick = 0;
    this.animator = new FrameAnimator(HeroData.heroStats[this.type][0], HeroData.heroStats[this.type][1],
                                      HeroData.heroStats[this.type][2], HeroData.heroStats[this.type][3]);
    this.setAction(4);
    this.distance = 0f;
    this.speed = 0f;
    // MathUtils.random(100) spans 0 to 100, so 30 of 101 runners start at once; the others wait up
    // to 2 s.
    if (MathUtils.random(100) < 30) {
      this.delay = 0f;
    } else {
      this.delay = MathUtils.random(0f, 2f);
    }

    this.jumped = false;
    this.hasSpawned = false;
    this.spriteFrame = -1;
    // Only the player gets getExtra. Jump strength is at least 4, and hop strength is half the
    // base plus 2.
    if (this.isLeader) {
      this.topSpeed = (Attributes.getBase(this.type, 4) + Attributes.getBonus(4)
                       + Attributes.getExtra(4));
      this.jumpStrength = (4.0F + Attributes.getBase(this.type, 5)
                           + Attributes.getBonus(5) + Attributes.getExtra(5));
      this.hopStrength =
          (Attributes.getBase(this.type, 3) + Attributes.getBonus(3)
           + Attributes.getExtra(3)) / 2.0F + 2.0F;
    } else {
      this.topSpeed = (Attributes.getBase(this.type, 4) + Attributes.getBonus(4));
      this.jumpStrength = 4.0F + Attributes.getBase(this.type, 5)
          + Attributes.getBonus(5);
      this.hopStrength =
          (Attributes.getBase(this.type, 3) + Attributes.getBonus(3)) / 2.0F + 2.0F;
    }
    // Running begins at a third of top speed; boostSpeed may raise the total up to topSpeed.
    this.baseSpeed = this.topSpeed / 3.0F;
  }

  private void tickAnimation() {
    // Advances the animation on every third global frame only.
    if (GameSettings.frameCounter % 3 == 0) {
      this.animator.nextFrame();
    }
  }

  public void setReady() {
    this.isLeader = true;
    // Overrides the random start delay with exactly 2 s.
    this.delay = 2f;
  }

  public void setOffsetX(float offset) {
    this.offsetX = offset;
  }

  /**
   * Codes outside the listed cases are stored but leave the animation unchanged.
   */
  public void setAction(int act) {
    this.action = act;
    switch (this.action) {
      case 0:
        this.animator.setSequence(this.action);
        return;
      case 4:
        this.animator.setSequence(this.action);
        return;
      case 5:
        this.animator.setSequence(this.action);
        return;
      case 6:
        this.animator.setSequence(this.action);
        return;
      case 8:
        this.animator.setSequence(this.action);
        return;
      case 9:
        this.animator.setSequence(this.action);
        return;
      case 20:
        this.animator.setSequence(this.action);
        return;
      case 21:
        this.animator.setSequence(this.action);
        return;
    }
  }

  private int spriteFrame = -1;

  /**
   * Draws only after landing sets spriteFrame to 0. Its x uses speed + 40, the landing distance,
   * so the effect stays at the landing mark as the map scrolls. The frame steps every sixth global
   * frame and holds on frame 4.
   */
  public void drawEffect(SpriteBatch batch) {
    if (this.spriteFrame != -1) {
      batch.draw(Textures.skills[this.spriteFrame],
                 -31.0F + getX() + (MapScene.mapWidth * (this.speed + 40.0F)
                 / 50.0F - this.offsetX)
                 - (float) (Textures.skills[this.spriteFrame].getRegionWidth()/2),
                 getY() + 60 - (float) (Textures.skills[spriteFrame].getRegionHeight()/2) - 5);
      if (GameSettings.frameCounter % 6 == 0) {
        this.spriteFrame++;
        if (spriteFrame > 4) {
          this.spriteFrame = 4;
        }
      }
    }
  }

  @Override
  public void act(float delta) {
    tick++;
    // While the start delay runs, nothing moves, but the code after the switch still runs.
    if (this.delay > 0f) {
      this.delay -= delta;
    } else {
      this.distance += this.baseSpeed + this.boost;
      switch (this.state) {
        case 1:
          // Take-off trigger is distance 35, or 39 when the message flags hold.
          int jumpPoint = 40 - 5;
          if (MessageTable.blinkEnabled && MessageTable.soundCueCount == 0) {
            jumpPoint = 40 - 1;
          }
          if (this.distance > jumpPoint) {
            // The player's runner only starts the jump panel here. Its vertical speed stays 0
            // until jump or hop is called, so without one it reaches 40 on the ground and scores
            // 0.
            if (this.isLeader) {
              this.state = 5;
              RaceManager.instance.resetTrack();
              break;
            } else {
              // Between the trigger and 40 a computer runner keeps running. Past 40 it jumps in 95
              // of 101 cases, and otherwise runs through without leaving the ground.
              if (this.distance > 40f) {
                this.state = 5;
                if (MathUtils.random(100) < 95) {
                  jump();
                }
                break;
              } else {
                break;
              }
            }
          }

          if (this.boost > 0f) {
            setAction(4);
          } else {
            setAction(4);
          }
          break;
        case 3:
          // Both speeds fall by 0.001 per frame; a base speed of 0.1 reaches 0 after 100 frames.
          if (this.baseSpeed > 0f) {
            this.baseSpeed -= 0.001F;
            if (this.baseSpeed < 0f) {
              this.baseSpeed = 0f;
            }
          }
          if (this.boost > 0f) {
            this.boost -= 0.001F;
            if (this.boost < 0f) {
              this.boost = 0f;
            }
          }
          tickAnimation();
          if (isStopped()) {
            // Rank 0 gets animation 8 and the last place 9. The player also hears a matching
            // sound.
            if (this.rank == 0) {
              setAction(8);
              if (this.isLeader) {
                SoundManager.getInstance().playSound(24);
              }
            } else if (this.rank == RaceManager.instance.runners.size() - 1) {
              setAction(9);
              if (this.isLeader) {
                SoundManager.getInstance().playSound(25);
              }
            } else {
              setAction(0);
            }
            // The score is reported once per runner, however many frames it stays stopped.
            if (!this.finished) {
              this.finished = true;
              RankManager.getInstance().updateScore(Schedule.attempts,
                                                             this.type,
                                                             this.speed);
              RankManager.getInstance().sortByBest();
            }
          } else {
            setAction(21);
          }
          break;
        case 5:
          // Once per jump, a computer runner that is falling faster than 1.5 and still above 30
          // can hop again, in 15 of 101 cases.
          if ((!this.isLeader) && (!this.jumped)
              && (this.verticalSpeed < -1.5F) && (this.hopHeight > 30f)
              && (MathUtils.random(100) < 15)) {
            this.jumped = true;
            hop();
          }
          this.hopHeight += this.verticalSpeed;
          if (this.hopHeight > 0f) {
            // Gravity applies only above ground. Animation 20 plays while rising and 21 while
            // falling.
            this.verticalSpeed -= this.gravity;

            if (this.verticalSpeed > 0f) {
              setAction(20);
            } else {
              setAction(21);
            }
          }
          // A landing counts only if the runner was in the falling animation. Then the jump length
          // and the landing effect are set.
          if (this.hopHeight < 0f) {
            this.hopHeight = 0f;
            this.verticalSpeed = 0f;
            if(action == 21) {
              this.setAction(21);
              this.state = 3;
              // Example: landing at distance 46.5 stores a jump length of 6.5.
              this.speed = (this.distance - 40f);
              this.spriteFrame = 0;
              SoundManager.getInstance().playSound(22);
            }
          }
          // On the ground past 40, the runner moves to slowing. If jump was never called, the
          // length is forced to 0. After a real landing hasSpawned is true, so the stored length
          // stays.
          if (this.distance > 40f && hopHeight == 0) {
            if (!this.hasSpawned) {
              this.speed = 0f;
              LongJumpScreen.effects.spawnEffect(3, getX() + getTrackX() - 27, getY() + 60 + 150);
              if(this.isLeader) {
              	SoundManager.getInstance().playSound(12);
              }
            }
            this.state = 3;
            if (this.isLeader) {
              RaceManager.instance.resetTrackState();
            }
          }
          break;
      }
    }
    if (this.state == 1) {
      if (!this.isLeader) {
        // Computer pacing: size counts the frames the jump would rise, then every 20th frame boost
        // is adjusted. Example: strength 6 gives size 32 (6 / 0.185 ≈ 32.4). At a step of 0.05 the
        // limit is 10 − 32 × 0.05 × 4 = 3.6. So the adjustment only happens when distance mod 10
        // is at most 3.6.
        float mod = this.distance % 10f;
        float multiplier = this.baseSpeed + this.boost;
        float power = this.jumpStrength;
        // number of frames the jump would stay airborne
        int size = 0;
        while (true) {
          power -= this.gravity;
          if (power < 0f) {
            break;
          }
          size++;
        }
        if ((mod > 10f - size * multiplier * 4f) || (GameSettings.frameCounter % 20 != 0)) {}
        else {
          // Boost grows by 0.001 in 70 of 101 cases, and is otherwise halved.
          if (MathUtils.random(100) < 70) {
            this.boost += 0.001F;
          } else {
            this.boost -= Math.abs(this.boost) / 2f;
            if (this.boost < 0f) {
              this.boost = 0f;
            }
          }
        }

      } else {
        // The player's runner keeps asking for a wind marker; chooseWind acts only when one is
        // pending.
        RaceManager.instance.chooseWind();
      }
    }

    tickAnimation();

    // Dust is emitted only for animations 4, 5 or 6, on even frames, and on the ground.
    if (((this.action != 4) && (this.action != 6) && (this.action != 5))
        || (GameSettings.frameCounter % 2 != 0)) {}
    else if(this.hopHeight != 0) {}
    else {
      RaceManager.instance.backdrop.emit(getX() + getTrackX() + this.offsetX, getY() + 60);
    }

    super.act(delta);
  }

  public float getTrackX() {
    // Fifty units span mapWidth, so 4000 pixels at 80 per unit, and the scroll is then subtracted.
    return MapScene.mapWidth * this.distance / 50f - this.offsetX;
  }

  /**
   * Example: with a base of 0.1 and a top of 0.3, boost stops at 0.2. Calling this also ends any
   * start delay.
   */
  public void boostSpeed() {
    this.boost += 0.001F;
    if (this.baseSpeed + this.boost > this.topSpeed) {
      this.boost = (this.topSpeed - this.baseSpeed);
    }
    if (this.delay > 0f) {
      this.delay = 0f;
    }
  }

  /**
   * Boost is never negative, so this halves it; any start delay also ends.
   */
  public void slowDown() {
    this.boost -= Math.abs(this.boost) / 2f;
    if (this.boost < 0f) {
      this.boost = 0f;
    }
    if (this.delay > 0f) {
      this.delay = 0f;
    }
  }

  @Override
  public final void draw(SpriteBatch batch, float delta) {
    // The sprite is drawn 27 pixels left of the track point and lifted by the hop height. The
    // player also gets a five-frame arrow 100 pixels above.
    float tx = getX() + getTrackX();
    float ty = getY() + 60f;
    this.animator.draw(batch, tx - 27.0F, ty + this.hopHeight);
    tx = tx - 27.0F;
    ty += this.hopHeight;
    if(this.isLeader) {
      batch.draw(Textures.playerJumpArrows[GameSettings.frameCounter
          / 3 % 5], tx - 23, ty + 100);
    }
    super.draw(batch, delta);
  }

  public float getDistance() {
    return this.distance;
  }

  public float getLeadDistance() {
    // MapScene scrolls by 80 × (distance − this value) pixels, so the track x stays at 400 −
    // startX. Adding getX() then holds the leader at screen x 400.
    return 5.0F - GameSettings.positions[this.index][0] / 80.0F;
  }

  /**
   * Starts the jump with the full jump strength. hasSpawned keeps the landing from being treated
   * as a no-jump.
   */
  public void jump() {
    this.verticalSpeed = this.jumpStrength;
    if (this.action != 20) {
      setAction(20);
    }
    RaceManager.instance.backdrop.emit(getX() + getTrackX() + this.offsetX, getY() + 60);
    this.hasSpawned = true;
  }

  /**
   * Uses the weaker hop strength and leaves hasSpawned untouched.
   */
  public void hop() {
    this.verticalSpeed = this.hopStrength;
    if (this.action != 20) {
      setAction(20);
    }
  }

  /**
   * A negative startOffset shrinks by three times top speed per call until it reaches 0.
   */
  public void resetPosition() {
    if (this.startOffset < 0f) {
      this.startOffset += this.topSpeed * 3f;
      if (this.startOffset > 0f) {
        this.startOffset = 0f;
      }
    }
    setPosition(GameSettings.positions[this.index][0] + this.startOffset,
                GameSettings.positions[this.index][1]);
    tickAnimation();
  }

  public boolean hasLanded() {
    // Besides answering, this switches the runner to animation 0 once it is in place.
    if (this.startOffset == 0f) {
      setAction(0);
      return true;
    }
    return false;
  }

  /**
   * Has a side effect: a slowing runner whose total speed drops below 0.0001 is moved to state 4.
   */
  public boolean isStopped() {
    if ((this.state == 3) || (this.state == 4)) {
      if (this.baseSpeed + this.boost < 0.0001f) {
        this.state = 4;
        return true;
      }
    }
    return false;
  }

  /**
   * Uses the runner's index in RankManager's entry list: first gets animation 8, last gets 9, and
   * others keep their current one.
   */
  public void onFinish() {
    int rankIndex = RankManager.getInstance().indexOfKey(this.type) ;
    if (rankIndex == 0) {
      setAction(8);
    } else if (rankIndex == RankManager.getInstance().getEntryCount() - 1) {
      setAction(9);
    }
  }
}
