/*
 * A tappable foot sprite for one side that slides into view, fades in and can be confirmed once to
 * boost the player. show places it at the side's x with y 0 and moves it up 100 pixels over 0.2
 * seconds, while a matching cooldown blocks taps. confirm, hide and activate each clear active and
 * start a one-second pulse. act keeps the sprite on the actor's moving position and clears active
 * whenever the current racer is in neither state 1 nor state 3.
 */
package com.my.rxjs.race;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.Textures;

public final class SideButton extends Actor implements Disposable {
   private Sprite sprite;
   /**
    * -1 uses the left foot at x 78; any other value uses the right foot with its right edge at x
    * 722.
    */
   final int side;
   /**
    * Gates both drawing and confirm; only show sets it to true.
    */
   boolean active = false;
   private boolean fading = false;
   private boolean pulsing = false;
   /**
    * Seconds before a tap is accepted; show sets it to the length of the slide.
    */
   float cooldown = 0.0F;
   private float pulseTimer = 0.0F;
   Sprite glowSprite;
   /**
    * The alpha written to glowSprite while fading is on.
    */
   private float fadeAmount = 1.0F;
   /**
    * Sprite alpha: show starts it at 0.1 and act raises it by 0.05 per call, so it reaches 1.0
    * after about 18 calls.
    */
   private float alpha;

   public SideButton(int side) {
      this.side = side;
      if (side == -1) {
         this.sprite = new Sprite(Textures.leftFoot);
         this.glowSprite = new Sprite(Textures.leftFoot);
         this.setBounds(78.0F, 0.0F, this.sprite.getWidth(), this.sprite.getHeight());
         this.glowSprite.setPosition(78.0F, 100.0F);
      } else {
         this.sprite = new Sprite(Textures.rightFoot);
         this.glowSprite = new Sprite(Textures.rightFoot);
         this.setBounds(722.0F - this.sprite.getWidth(), 0.0F, this.sprite.getWidth(), this.sprite.getHeight());
         this.glowSprite.setPosition(722.0F - this.sprite.getWidth(), 100.0F);
      }

      this.addListener(new SideButtonListener(this));
      this.active = false;
   }

   /**
    * Clears active and starts the same fading pulse as confirm, but without the effect, boost or
    * sound.
    */
   public final void activate() {
      this.active = false;
      this.pulsing = true;
      this.pulseTimer = 1.0F;
      this.fadeAmount = 1.0F;
      this.fading = true;
   }

   public final void show(int side) {
      if (side == -1) {
         this.setBounds(78.0F, 0.0F, this.sprite.getWidth(), this.sprite.getHeight());
      } else {
         this.setBounds(722.0F - this.sprite.getWidth(), 0.0F, this.sprite.getWidth(), this.sprite.getHeight());
      }

      this.alpha = 0.1F;
      this.sprite.setColor(1.0F, 1.0F, 1.0F, this.alpha);
      // Clearing earlier actions stops a previous slide from running alongside this one; moveBy is
      // relative, so the bounds set above give the start point.
      this.getActions().clear();
      this.addAction(Actions.moveBy(0.0F, 100.0F, 0.2F, Interpolation.pow2Out));
      this.cooldown = 0.2F;
      this.pulsing = false;
      this.pulseTimer = 1.0F;
      this.fadeAmount = 1.0F;
      this.active = true;
   }

   @Override
   public final void act(float delta) {
      if (RaceManager.instance.getCurrentRacer().state != 1 && RaceManager.instance.getCurrentRacer().state != 3) {
         this.active = false;
      }

      // moveBy changes the actor's x and y, not the sprite's, so the sprite is repositioned on
      // every call.
      this.sprite.setPosition(this.getX(), this.getY());
      this.alpha += 0.05F;
      if (this.alpha > 1.0F) {
         this.alpha = 1.0F;
      }

      this.sprite.setColor(1.0F, 1.0F, 1.0F, this.alpha);
      if ((double)this.cooldown > 0.0D) {
         this.cooldown -= delta;
         if ((double)this.cooldown < 0.0D) {
            this.cooldown = 0.0F;
         }
      }

      if (this.pulsing) {
         if (this.fading) {
            this.fadeAmount = (float)((double)this.fadeAmount - 0.05D);
            if ((double)this.fadeAmount < 0.0D) {
               this.fadeAmount = 0.0F;
            }

            this.glowSprite.setColor(1.0F, 1.0F, 1.0F, this.fadeAmount);
         }

         // Steps are fixed per call rather than scaled by delta, so a pulse starting at 1.0 ends
         // after 20 calls.
         this.pulseTimer -= 0.05F;
         if ((double)this.pulseTimer < 0.0D) {
            this.pulseTimer = 0.0F;
            this.pulsing = false;
         }
      }

      super.act(delta);
   }

   public final void confirm() {
      if (this.active) {
         GameScreen.effects.spawnEffect(1, this.glowSprite.getX() + this.glowSprite.getWidth() / 2.0F, this.glowSprite.getY() + 150.0F);
         this.active = false;
         this.pulsing = true;
         this.pulseTimer = 1.0F;
         this.fadeAmount = 1.0F;
         this.fading = true;
         RaceManager.instance.boostPlayer();
         Textures.effects.spawn(this.glowSprite.getX() + this.glowSprite.getWidth() / 2.0F, this.glowSprite.getY() + this.glowSprite.getWidth() / 2.0F);
         SoundManager.getInstance().playSound(4);
      }

   }

   public final void hide() {
      if (this.active) {
         this.active = false;
         this.pulsing = true;
         this.pulseTimer = 1.0F;
         // Unlike confirm, this leaves fading off, so the pulse does not change glowSprite's
         // alpha.
         this.fading = false;
      }

   }

   @Override
   public final void dispose() {
   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha) {
      if (this.active) {
         this.sprite.draw(batch);
      }

      super.draw(batch, parentAlpha);
   }
}
