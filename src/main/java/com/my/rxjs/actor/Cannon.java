/*
 * Simulates one competitor in a run-up-and-throw event as a scene2d actor. act drives a state
 * machine: the runner builds speed from baseAccel plus charge, throws once travel passes a
 * threshold, and the spear then flies under gravity until it lands, when the distance is posted to
 * RankManager and re-sorted. Two distances are kept: travel places the spear and lastTravel the
 * runner, and both map to screen x through ParallaxMap.scrollLimit / 190. On the player side
 * chargeUp, decayCharge and oscillateAngle are called from outside, while the computer side
 * randomises its own charge and launch point. draw and drawDistanceLabel render the runner, the
 * spear, the landing markers and distance tags held at the screen edges.
 */
package com.my.rxjs.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.avatar.FrameAnimator;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.engine.AngleMath;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.score.RankManager;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui.Textures;

public final class Cannon extends Actor {
   /**
    * Last spear point in track coordinates; draw compares it with the current point to turn the
    * spear along its path, so it must be reseeded whenever a flight starts.
    */
   float prevX;
   float prevY;
   /**
    * Offset of length 94 along rotation, giving the spear tip; it is used for the landing test and
    * for shiftX.
    */
   float dirX;
   float dirY;
   /**
    * Phase of the throw: 1 run-up, 5 final run and aim, 6 release animation, 7 spear in flight, 4
    * landed; 3 is the slowing branch in act.
    */
   public int state;
   private boolean idle;
   private float velX;
   private float velY;
   /**
    * Extra speed per frame on top of baseAccel; chargeUp caps baseAccel + charge at maxCharge and
    * it is never left negative by the decay paths.
    */
   private float charge;
   /**
    * Negative values push the actor left of its slot position; updatePosition slides it back to
    * zero.
    */
   private float slideOffset;
   /**
    * Spear height during flight; verticalSpeed is added to it on each flight step.
    */
   private float height;
   /**
    * Throw angle in degrees, passed to AngleMath and to the spear sprite rotation.
    */
   private float angle;
   private float verticalSpeed;
   private final float baseSpeed;
   private final float gravity;
   private boolean isPlayer;
   private int pathIndex;
   public float launchDistance;
   public final int slot;
   private float power;
   public TextureRegion leftMarker;
   public TextureRegion middleMarker;
   public TextureRegion rightMarker;
   private boolean finished;
   private boolean recoil;
   private int stars;
   float rotation;
   public TextureRegion normalTexture;
   public TextureRegion highAngleTexture;
   public TextureRegion powerTexture;
   private FrameAnimator animator;
   private int animation;
   private float delay;
   private final int side;
   /**
    * Spear distance along the track; it is also the source of the displayed result.
    */
   private float travel;
   /**
    * Runner distance; it equals travel until release and then advances only during the release
    * animation.
    */
   private float lastTravel;
   /**
    * Speed cap for baseAccel + charge, set to half the summed attribute 4 in the constructor.
    */
   private float maxCharge;
   private float baseAccel;
   private float baseX;
   private float baseY;
   /**
    * True only while the spear is airborne; it gates updateFlight and the rotation update in draw.
    */
   private boolean launched;
   private float drawOffsetX;
   /**
    * Vertical sprite offset chosen per animation in draw and added to height wherever the spear's
    * height is read.
    */
   private float heightOffset;
   private float bonusOffset;
   private boolean angleUp;
   float spin;
   /**
    * Horizontal shift from the spear tip to where its line meets height zero; the landing markers
    * and labels subtract it.
    */
   float shiftX;
   /**
    * Speed of the release phase, taken from baseAccel + charge at release and divided by 1.2 on
    * each animation step.
    */
   private float shotVelocity;

   public Cannon(int side, int slot) {
      this.state = 1;
      this.animation = 0;
      this.idle = true;
      this.velX = 0.0F;
      this.velY = 0.0F;
      this.charge = 0.0F;
      this.slideOffset = 0.0F;
      this.height = 0.0F;
      this.verticalSpeed = 0.0F;
      this.baseSpeed = 8.0F;
      this.gravity = 0.051F;
      this.isPlayer = false;
      this.pathIndex = -1;
      this.launchDistance = 0.0F;
      this.power = 0.0F;
      this.finished = false;
      this.recoil = false;
      this.stars = 0;
      this.rotation = 0.0F;
      this.launched = false;
      this.prevX = 0.0F;
      this.prevY = 0.0F;
      this.drawOffsetX = 0.0F;
      this.heightOffset = 0.0F;
      this.bonusOffset = 0.0F;
      this.angle = 0.0F;
      this.angleUp = false;
      this.spin = 0.0F;
      this.shiftX = 0.0F;
      this.shotVelocity = 0.0F;
      // Side 0 gets its own spear texture and is the player; every other side is computer
      // controlled.
      if(side == 0) {
         this.normalTexture = Textures.spearPlayer;
      } else {
         this.normalTexture = Textures.spear;
      }

      this.highAngleTexture = Textures.spear2;
      this.powerTexture = Textures.angleIndicator;
      this.leftMarker = Textures.scoreLeft;
      this.middleMarker = Textures.scoreMiddle;
      this.rightMarker = Textures.scoreRight;
      this.side = side;
      if(this.side == 0) {
         this.isPlayer = true;
      } else {
         this.isPlayer = false;
      }

      this.slot = slot;
      this.setPosition(GameSettings.positions[this.slot][0] + this.slideOffset, GameSettings.positions[this.slot][1]);
      this.animator = new FrameAnimator(HeroData.heroStats[side][0], HeroData.heroStats[side][1], HeroData.heroStats[side][2], HeroData.heroStats[side][3]);
      this.setAnimation(12);
      this.travel = 0.0F;
      this.lastTravel = 0.0F;
      // About 30% of competitors start at once; the rest wait a random 0 to 1 second, which act
      // counts down before any movement.
      if(MathUtils.random(100) < 30) {
         this.delay = 0.0F;
      } else {
         this.delay = MathUtils.random(0.0F, 1.0F);
      }

      this.idle = true;
      this.stars = 0;
      // Only the player adds the getExtra terms; computer sides use base plus bonus.
      if(this.isPlayer) {
         this.maxCharge = Attributes.getBase(side, 4) + Attributes.getBonus(4) + Attributes.getExtra(4);
         this.power = Attributes.getBase(side, 1) + Attributes.getBonus(1) + Attributes.getExtra(1);
         System.out.println("player_Data.getNPC_FinalData(ID, 1)===" + Attributes.getBase(side, 1) + "  player_Data.getInitPower(1)=" + Attributes.getBonus(1) + "  player_Data.getPlayerWare(1)=" + Attributes.getExtra(1));
      } else {
         this.maxCharge = Attributes.getBase(side, 4) + Attributes.getBonus(4);
         this.power = Attributes.getBase(side, 1) + Attributes.getBonus(1);
      }

      // Halving keeps the speed cap in the same small per-frame range as baseAccel (0.04).
      this.maxCharge /= 2.0F;
      this.baseAccel = 0.04F;
   }

   /**
    * Runs once per throw: it sets launched, does one flight step, then seeds prevX/prevY with the
    * current point so the first rotation in draw starts from the release point.
    */
   private void startFlight() {
      if(!this.launched) {
         this.launched = true;
         this.updateFlight();
         // ParallaxMap.scrollLimit * travel / 190 maps run distance onto the screen track; with travel 95 the
         // spear sits at half the track length. The same formula is used in getProjectedX and
         // draw, so all three must change together.
         float flightX = ParallaxMap.scrollLimit * this.travel / 190.0F;
         float flightY = this.height + this.heightOffset;
         this.prevX = flightX;
         this.prevY = flightY;
      }

   }

   /**
    * Spear height relative to the base y offset, used for the in-flight label position.
    */
   private float getLocalY() {
      return this.height + this.heightOffset - this.baseY;
   }

   /**
    * Runner's screen x offset, mapped the same way as getProjectedX but from lastTravel.
    */
   private float getLastX() {
      return ParallaxMap.scrollLimit * this.lastTravel / 190.0F - this.baseX;
   }

   /**
    * Result shown to the player: travel minus 30, rounded to two decimals; travel 75.456 gives
    * 45.456 × 100 = 4545.6, which rounds to 4546 and shows as 45.46.
    */
   private float getDisplayDistance() {
      return (float)Math.round((this.travel - 30.0F) * 100.0F) / 100.0F;
   }

   /**
    * One physics step: gravity of 0.051 is subtracted only while height is above zero, so the
    * spear speeds up downward only until it reaches the ground line.
    */
   private void updateFlight() {
      if(this.launched) {
         this.height += this.verticalSpeed;
         if(this.height > 0.0F) {
            this.verticalSpeed -= 0.051F;
         }

         this.dirX = AngleMath.offsetX(this.rotation, 94.0F);
         this.dirY = AngleMath.offsetY(this.rotation, 94.0F);
         // Landing occurs when the tip (height plus offsets plus dirY) drops below -3; the result
         // is recorded once, because launched is cleared here and gates this block.
         if(this.height + this.heightOffset + this.dirY < -3.0F) {
            this.state = 4;
            if(this.launched) {
               this.launched = false;
            }

            // Posts the distance under the current attempt for this side, then re-sorts so rank
            // lookups in refreshAnimation see the new order.
            RankManager.getInstance().updateScore(Schedule.attempts, this.side, this.getDisplayDistance());
            RankManager.getInstance().sortByBest();
            this.finished = true;
            SoundManager.getInstance().playSound(22);
         }

         // dirX / dirY scaled by the current height gives the x distance along the spear line down
         // to height zero.
         this.shiftX = this.dirX * (this.height + this.heightOffset) / this.dirY;
      }

   }

   /**
    * Advances the animator every third frame; only the release animation (13) moves the runner
    * and, on its last frame, starts the flight.
    */
   private void updateShotState() {
      if(GameSettings.frameCounter % 3 == 0) {
         this.animator.nextFrame();
         if(this.animation == 13) {
            // The runner glides with a shrinking step: 0.05 becomes 0.0417 and then 0.0347, so it
            // coasts to a stop.
            this.lastTravel += this.shotVelocity;
            this.shotVelocity /= 1.2F;
            if(this.animator.getFrame() == this.animator.getSequenceLength() - 1) {
               this.state = 7;
               this.setAnimation(0);
               this.idle = false;
               if(!this.isPlayer) {
                  // The computer picks its own throw angle between 30 and 50 degrees at release.
                  this.angle = MathUtils.random(30.0F, 50.0F);
               }

               // With recoil set, the throw uses a fixed -10 degree angle and no power, with
               // charge at -baseAccel / 5; at baseAccel 0.04 the speed is 0.04 - 0.008 = 0.032.
               if(this.recoil) {
                  this.angle = -10.0F;
                  this.charge = -this.baseAccel / 5.0F;
                  this.power = 0.0F;
               }

               // Launch speed is baseAccel + charge + power / 18, for example 0.04 + 0.02 + 0.9 /
               // 18 = 0.11; the vertical part is scaled by 90 to the height units used by
               // updateFlight.
               this.velX = AngleMath.offsetX(this.angle, this.baseAccel + this.charge + this.power / 18.0F);
               this.velY = AngleMath.offsetY(this.angle, this.baseAccel + this.charge + this.power / 18.0F) * 90.0F;
               if(this.side == 0) {
                  System.out.println("rangle_BQ 角度==" + this.angle);
               }

               this.verticalSpeed = this.velY;
            }
         }
      }

   }

   /**
    * Turns this actor into the player side and holds it still for two seconds.
    */
   public final void activate() {
      this.isPlayer = true;
      this.delay = 2.0F;
   }

   /**
    * Screen offsets subtracted from every x and y this actor draws at.
    */
   public final void setBasePosition(float x, float y) {
      this.baseX = x;
      this.baseY = y;
   }

   /**
    * Only ids 0, 8, 9, 12 and 13 reach the animator; other values change the field but keep the
    * current sequence.
    */
   public final void setAnimation(int animation) {
      this.animation = animation;
      switch(this.animation) {
      case 0:
         this.animator.setSequence(this.animation);
         break;
      case 8:
         this.animator.setSequence(this.animation);
         break;
      case 9:
         this.animator.setSequence(this.animation);
         break;
      case 12:
         this.animator.setSequence(this.animation);
         break;
      case 13:
         this.animator.setSequence(this.animation);
      }

   }

   /**
    * Player tags appear only after landing. Computer tags also show during flight once the
    * distance is positive, but only while the spear is past x 60 or x 740, with y clamped to
    * 50..350.
    */
   public final void drawDistanceLabel(SpriteBatch batch) {
      float labelX;
      float labelY;
      float clampedY;
      if(this.isPlayer) {
         // Past the left edge the tag is pinned at x 0; past 740 it is pinned to the right edge of
         // an 800 wide view; otherwise it sits above the landing point, corrected by shiftX.
         if(this.finished && this.getX() + this.getProjectedX() < 60.0F) {
            labelY = this.getY() + 60.0F - this.baseY - (float)(this.leftMarker.getRegionHeight() / 2);
            batch.draw(this.leftMarker, 0.0F, labelY);
            Fonts.drawText(batch, Fonts.getRegularFont(), String.valueOf(this.getDisplayDistance()) + "m", 13.0F, labelY + 22.0F, Color.WHITE);
         } else if(this.finished && this.getX() + this.getProjectedX() > 740.0F) {
            labelX = (float)(800 - this.rightMarker.getRegionWidth());
            labelY = this.getY() + 60.0F - this.baseY - (float)(this.leftMarker.getRegionHeight() / 2);
            batch.draw(this.rightMarker, labelX, labelY);
            Fonts.drawText(batch, Fonts.getRegularFont(), String.valueOf(this.getDisplayDistance()) + "m", labelX + 13.0F, labelY + 22.0F, Color.WHITE);
         }
         else if (this.finished) {
             labelX = this.getX() + this.getProjectedX() - (float) (this.leftMarker.getRegionWidth() / 2) - 27.0F + this.drawOffsetX - this.shiftX;
             labelY = this.getY() + 60.0F - this.baseY - (float) this.leftMarker.getRegionHeight();
             batch.draw(this.middleMarker, labelX, labelY);
             Fonts.drawText(batch, Fonts.getRegularFont(), String.valueOf(this.getDisplayDistance()) + "m", labelX + 13.0F, labelY + 22.0F, Color.WHITE);
         }

      } else if(this.finished) {
         if(this.getX() + this.getProjectedX() < 60.0F) {
            labelY = this.getY() + 60.0F - this.baseY - (float)(this.leftMarker.getRegionHeight() / 2);
            batch.draw(this.leftMarker, 0.0F, labelY);
            Fonts.drawText(batch, Fonts.getRegularFont(), String.valueOf(this.getDisplayDistance()) + "m", 13.0F, labelY + 22.0F, Color.WHITE);
         } else if(this.getX() + this.getProjectedX() > 740.0F) {
            labelX = (float)(800 - this.rightMarker.getRegionWidth());
            labelY = this.getY() + 60.0F - this.baseY - (float)(this.leftMarker.getRegionHeight() / 2);
            batch.draw(this.rightMarker, labelX, labelY);
            Fonts.drawText(batch, Fonts.getRegularFont(), String.valueOf(this.getDisplayDistance()) + "m", labelX + 13.0F, labelY + 22.0F, Color.WHITE);
         } else {
            labelX = this.getX() + this.getProjectedX() - (float)(this.leftMarker.getRegionWidth() / 2) - 27.0F + this.drawOffsetX - this.shiftX;
            labelY = this.getY() + 60.0F - this.baseY - (float)this.leftMarker.getRegionHeight();
            batch.draw(this.middleMarker, labelX, labelY);
            Fonts.drawText(batch, Fonts.getRegularFont(), String.valueOf(this.getDisplayDistance()) + "m", labelX + 13.0F, labelY + 22.0F, Color.WHITE);
         }
      } else if(this.getDisplayDistance() > 0.0F) {
         if(this.getX() + this.getProjectedX() < 60.0F) {
            labelY = this.getLocalY() + this.getY();
            if(labelY < 50.0F) {
               clampedY = 50.0F;
            } else if(labelY > 350.0F) {
               clampedY = 350.0F;
            } else {
               clampedY = labelY;
            }

            batch.draw(this.leftMarker, 0.0F, clampedY);
            Fonts.drawText(batch, Fonts.getRegularFont(), String.valueOf(this.getDisplayDistance()) + "m", 13.0F, clampedY + 22.0F, Color.WHITE);
         } else if(this.getX() + this.getProjectedX() > 740.0F) {
            labelX = (float)(800 - this.rightMarker.getRegionWidth());
            labelY = this.getLocalY() + this.getY();
            if(labelY < 50.0F) {
               clampedY = 50.0F;
            } else if(labelY > 350.0F) {
               clampedY = 350.0F;
            } else {
               clampedY = labelY;
            }

            batch.draw(this.rightMarker, labelX, clampedY);
            Fonts.drawText(batch, Fonts.getRegularFont(), String.valueOf(this.getDisplayDistance()) + "m", labelX + 13.0F, clampedY + 22.0F, Color.WHITE);
         }
      }

   }

   /**
    * While delay is positive only the countdown runs; the state switch waits, but the input and
    * animation code below it still runs.
    */
   public final void act(float delta) {
      if(this.delay > 0.0F) {
         this.delay -= delta;
      } else {
         switch(this.state) {
         case 1:
            this.travel += this.baseAccel + this.charge;
            this.lastTravel = this.travel;
            // After travel 20 the run-up ends; the player's HUD is cleared, and the computer picks
            // a launch point between 24 and 30.
            if(this.travel > 20.0F) {
               this.state = 5;
               if(this.isPlayer) {
                  BattleStage.instance.clearHud();
               } else {
                  this.launchDistance = 29.0F + MathUtils.random(-5.0F, 1.0F);
               }
            } else {
               this.setAnimation(12);
            }
            break;
         case 3:
            // Slows baseAccel and charge by 0.001 per frame each, never below zero.
            if(this.baseAccel > 0.0F) {
               this.baseAccel -= 0.001F;
               if(this.baseAccel < 0.0F) {
                  this.baseAccel = 0.0F;
               }
            }

            if(this.charge > 0.0F) {
               this.charge -= 0.001F;
               if(this.charge < 0.0F) {
                  this.charge = 0.0F;
               }
            }

            this.updateShotState();
            // Once landed, the first path index takes pose 8 and the last takes pose 9, with
            // sounds for the player; anything else returns to pose 0.
            if(this.isFinished()) {
               if(this.pathIndex == 0) {
                  this.setAnimation(8);
                  if(this.isPlayer) {
                     SoundManager.getInstance().playSound(24);
                  }
               } else if(this.pathIndex == BattleStage.instance.players.size() - 1) {
                  this.setAnimation(9);
                  if(this.isPlayer) {
                     SoundManager.getInstance().playSound(25);
                  }
               } else {
                  this.setAnimation(0);
               }
            } else {
               this.setAnimation(12);
            }
            break;
         case 5:
            this.travel += this.baseAccel + this.charge;
            this.lastTravel = this.travel;
            if(this.isPlayer) {
               // The player releases at travel 30, the zero point of getDisplayDistance. fire sets
               // state 6, and recoil is set after it so that updateShotState sees it when the
               // release animation ends.
               if(this.travel > 30.0F) {
                  BattleStage.instance.finishRound();
                  this.state = 3;
                  this.fire();
                  this.recoil = true;
                  GameScreen.effects.spawnEffect(3, this.getX() + this.getLastX() - 27.0F, this.getY() - this.baseY + 60.0F + 150.0F);
                  SoundManager.getInstance().playSound(12);
               }
            } else if(this.travel > this.launchDistance) {
               this.state = 6;
               this.setAnimation(13);
               this.shotVelocity = this.baseAccel + this.charge;
               this.startFlight();
            }
            break;
         // During release the spear moves by the full shotVelocity every frame, while the runner
         // moves only on the animation steps.
         case 6:
            this.travel += this.shotVelocity;
            break;
         // Falls through to the shared break; nothing else runs for state 7.
         case 7:
            this.travel += this.velX;
            this.updateFlight();
         case 2:
         case 4:
         default:
            break;
         }
      }

      // In the run-up the player picks a direction each frame; the computer changes its charge
      // every 20th frame, adding 0.001 with a 60% chance, otherwise halving it (0.004 becomes
      // 0.002).
      if(this.state == 1) {
         if(this.isPlayer) {
            BattleStage.instance.pickDirection();
         } else if(GameSettings.frameCounter % 20 == 0) {
            if(MathUtils.random(100) < 60) {
               this.charge += 0.001F;
            } else {
               this.charge -= Math.abs(this.charge) / 2.0F;
               if(this.charge < 0.0F) {
                  this.charge = 0.0F;
               }
            }
         }
      }

      this.updateShotState();
      // On even frames of the run animation, particles are emitted at the spear's screen point.
      if(this.animation == 12 && GameSettings.frameCounter % 2 == 0) {
         BattleStage.instance.backdrop.emit(this.getX() + this.getProjectedX() + this.baseX, this.getY() + 60.0F);
      }

      super.act(delta);
   }

   /**
    * Spear screen x: the track distance scaled by scrollLimit / 190, minus baseX.
    */
   public final float getProjectedX() {
      return ParallaxMap.scrollLimit * this.travel / 190.0F - this.baseX;
   }

   /**
    * Shadow tracks the runner (lastTravel), not the spear.
    */
   public final void drawShadow(SpriteBatch batch) {
      batch.draw(Textures.playerShadow, -31.0F + this.getX() + this.getLastX() - (float)(Textures.playerShadow.getRegionWidth() / 2), this.getY() - 8.0F - this.baseY + 60.0F);
   }

   /**
    * Each call adds 0.001, capped so the total speed stays at maxCharge; with maxCharge 0.1 and
    * baseAccel 0.04, charge stops at 0.06. Input also ends any start delay.
    */
   public final void chargeUp() {
      this.charge += 0.001F;
      if(this.baseAccel + this.charge > this.maxCharge) {
         this.charge = this.maxCharge - this.baseAccel;
      }

      if(this.delay > 0.0F) {
         this.delay = 0.0F;
      }

   }

   /**
    * Halves a positive charge; any input also ends the start delay.
    */
   public final void decayCharge() {
      this.charge -= Math.abs(this.charge) / 2.0F;
      if(this.charge < 0.0F) {
         this.charge = 0.0F;
      }

      if(this.delay > 0.0F) {
         this.delay = 0.0F;
      }

   }

   /**
    * Draws the runner at lastTravel, then the spear at travel, then the landing markers; the jump
    * arrows cycle through 5 frames, one every 3 frames.
    */
   public final void draw(SpriteBatch batch, float parentAlpha) {
      float centerX = this.getX() + this.getLastX();
      float targetY = this.getY() - this.baseY + 60.0F;
      float anchorX = centerX - 27.0F;
      this.animator.draw(batch, centerX - 27.0F, targetY);
      // arrows above the player's own character
      if(this.isPlayer) {
         batch.draw(Textures.playerJumpArrows[GameSettings.frameCounter / 3 % 5], anchorX - 23.0F, targetY + 100.0F);
      }
      anchorX = this.getX() + this.getProjectedX();
      float centerY = this.getY() + this.getLocalY() + 60.0F;
      // Offsets are fixed by the animation only before the flight or landing, so they stay frozen
      // while the spear flies.
      if(this.state != 4 && this.state != 7) {
         switch(this.animation) {
         case 0:
            this.drawOffsetX = -13.0F;
            this.heightOffset = 15.0F;
            break;
         case 12:
            this.drawOffsetX = -26.0F;
            this.heightOffset = 44.0F;
            // Bob table for the run: frames 0-2 add 0, 3-5 add 1, 6-8 add 2, 9-11 add 3, 12-14 add
            // 2, 15-17 add 1, and later frames keep the last value.
            if(this.animator.getFrame() != 0 && this.animator.getFrame() != 1 && this.animator.getFrame() != 2) {
               if(this.animator.getFrame() != 3 && this.animator.getFrame() != 4 && this.animator.getFrame() != 5) {
                  if(this.animator.getFrame() != 6 && this.animator.getFrame() != 7 && this.animator.getFrame() != 8) {
                     if(this.animator.getFrame() != 9 && this.animator.getFrame() != 10 && this.animator.getFrame() != 11) {
                        if(this.animator.getFrame() != 12 && this.animator.getFrame() != 13 && this.animator.getFrame() != 14) {
                           if(this.animator.getFrame() == 15 || this.animator.getFrame() == 16 || this.animator.getFrame() == 17) {
                              this.bonusOffset = 1.0F;
                           }
                        } else {
                           this.bonusOffset = 2.0F;
                        }
                     } else {
                        this.bonusOffset = 3.0F;
                     }
                  } else {
                     this.bonusOffset = 2.0F;
                  }
               } else {
                  this.bonusOffset = 1.0F;
               }
            } else {
               this.bonusOffset = 0.0F;
            }

            this.heightOffset += this.bonusOffset;
         }
      }

      float flightX;
      float flightY;
      // In flight the sprite angle is the direction from the last point to this one, so the spear
      // tilts along its arc.
      if(this.launched) {
         flightX = ParallaxMap.scrollLimit * this.travel / 190.0F;
         flightY = this.height + this.heightOffset;
         this.rotation = (float)AngleMath.angleBetween(this.prevX, this.prevY, flightX, flightY);
         this.prevX = flightX;
         this.prevY = flightY;
      }

      //画长枪标
      if(this.state != 5 && this.state != 1 && this.state != 6) {
         batch.draw(this.normalTexture, anchorX - 27.0F - (float)(this.normalTexture.getRegionWidth() / 2) + this.drawOffsetX, centerY, (float)(this.normalTexture.getRegionWidth() / 2), (float)(this.normalTexture.getRegionHeight() / 2), (float)this.normalTexture.getRegionWidth(), (float)this.normalTexture.getRegionHeight(), 1.0F, 1.0F, this.rotation);
      } else {
         // Before flight the spear is drawn at the aim angle, with the alternate texture only when
         // the angle is strictly between 40 and 50.
         if(this.angle <= 40.0F || this.angle >= 50.0F) {
            batch.draw(this.normalTexture, anchorX - 27.0F - (float)(this.normalTexture.getRegionWidth() / 2) + this.drawOffsetX, centerY, (float)(this.normalTexture.getRegionWidth() / 2), (float)(this.normalTexture.getRegionHeight() / 2), (float)this.normalTexture.getRegionWidth(), (float)this.normalTexture.getRegionHeight(), 1.0F, 1.0F, this.angle);
         } else {
            batch.draw(this.highAngleTexture, anchorX - 27.0F - (float)(this.normalTexture.getRegionWidth() / 2) + this.drawOffsetX, centerY, (float)(this.normalTexture.getRegionWidth() / 2), (float)(this.normalTexture.getRegionHeight() / 2), (float)this.normalTexture.getRegionWidth(), (float)this.normalTexture.getRegionHeight(), 1.0F, 1.0F, this.angle);
         }

         // The aim indicator is shown only to the player during the final run.
         if(this.isPlayer && this.state == 5) {
            batch.draw(this.powerTexture, anchorX - 27.0F - (float)(this.powerTexture.getRegionWidth() / 2) + this.drawOffsetX, centerY, (float)(this.powerTexture.getRegionWidth() / 2), (float)(this.powerTexture.getRegionHeight() / 2), (float)this.powerTexture.getRegionWidth(), (float)this.powerTexture.getRegionHeight(), 1.0F, 1.0F, this.angle);
         }
      }

      anchorX = anchorX - 27.0F + this.drawOffsetX;
      // After landing, the glow frame advances every 5th frame up to index 3, so spearGlow needs
      // four entries.
      if(this.finished) {
         batch.draw(Textures.pieces[this.slot], anchorX - this.shiftX - 3.0F - (float)(Textures.pieces[this.slot].getRegionWidth() / 2), this.getY() - (float)(Textures.pieces[this.slot].getRegionHeight() / 2) + 60.0F - this.baseY);
         batch.draw(Textures.shadow, anchorX - this.shiftX - 3.0F - (float)(Textures.shadow.getRegionWidth() / 2), this.getY() - (float)(Textures.shadow.getRegionHeight() / 2) + 60.0F - this.baseY);
         batch.draw(Textures.spearGlow[this.stars], anchorX - this.shiftX - 3.0F - (float)(Textures.spearGlow[this.stars].getRegionWidth() / 2), this.getY() - (float)(Textures.spearGlow[this.stars].getRegionHeight() / 2) + 60.0F - this.baseY);
         if(GameSettings.frameCounter % 5 == 0 && this.stars < 3) {
            ++this.stars;
         }
      }

      super.draw(batch, parentAlpha);
   }

   public final float getTravel() {
      return this.travel;
   }

   public final float getCurrentHeight() {
      return this.height + this.heightOffset;
   }

   /**
    * Depth scale from slot x, for example x 320 gives 5 - 4 = 1.0.
    */
   public final float getScale() {
      return 5.0F - GameSettings.positions[this.slot][0] / 80.0F;
   }

   /**
    * Swings the aim between 20 and 60 degrees by 3.6 - power per call; with power 0.6 the step is
    * 3.0, so 57 becomes 60 and the direction reverses.
    */
   public final void oscillateAngle() {
      if(this.angleUp) {
         this.angle = (float)((double)this.angle + (3.6D - (double)this.power));
         if(this.angle > 60.0F) {
            this.angle = 60.0F;
            this.angleUp = false;
         }
      } else {
         this.angle = (float)((double)this.angle - (3.6D - (double)this.power));
         if(this.angle < 20.0F) {
            this.angle = 20.0F;
            this.angleUp = true;
         }
      }

      if(this.side == 0) {
         System.out.println("rangle_BQ 角度==" + this.angle);
      }

   }

   /**
    * Starts the release phase: animation 13 moves the runner and, at its end, updateShotState
    * launches the spear with velX/velY.
    */
   public final void fire() {
      this.state = 6;
      this.setAnimation(13);
      this.startFlight();
      this.shotVelocity = this.baseAccel + this.charge;
   }

   /**
    * 设置枪兵至指位置
    */
   public final void updatePosition() {
      // A negative offset closes by maxCharge × 3 per call and is clamped to zero so it never
      // overshoots.
      if(this.slideOffset < 0.0F) {
         this.slideOffset += this.maxCharge * 3.0F;
         if(this.slideOffset > 0.0F) {
            this.slideOffset = 0.0F;
         }
      }

      this.setPosition(GameSettings.positions[this.slot][0] + this.slideOffset, GameSettings.positions[this.slot][1]);
      this.updateShotState();
   }

   /**
    * True once the slide has finished; it also resets the pose to 0 at that point.
    */
   public final boolean settle() {
      boolean settled = false;
      if(this.slideOffset == 0.0F) {
         this.setAnimation(0);
         settled = true;
      }

      return settled;
   }

   public final boolean isFinished() {
      return this.state == 4;
   }

   /**
    * Best rank takes pose 8 and last rank pose 9; with a single entry the first check wins and
    * pose 8 is used.
    */
   public final void refreshAnimation() {
      int rank = RankManager.getInstance().indexOfKey(this.side);
      if(rank == 0) {
         this.setAnimation(8);
      } else if(rank == RankManager.getInstance().getEntryCount() - 1) {
         this.setAnimation(9);
      }

   }
}
