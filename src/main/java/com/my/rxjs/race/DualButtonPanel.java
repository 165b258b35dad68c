/*
 * Runs a one-second two-button challenge while RaceManager.phase is 3: both foot buttons must be
 * held at the same time before the panel's timer passes one second. Success resets the player's
 * boost and plays effect 1 with sound 20, while a timeout plays effect 0 with sound 3. Either way
 * the panel removes itself from its parent, so scene2d stops acting and drawing it.
 */
package com.my.rxjs.race;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.Textures;

public final class DualButtonPanel extends Group implements Disposable {
   private ImageButton leftButton;
   private ImageButton rightButton;
   /**
    * Button listeners set these on a press in phase 3 and clear them on release.
    */
   boolean leftPressed;
   boolean rightPressed;
   /**
    * Seconds spent in phase 3 since init; it grows only inside act while the phase is 3.
    */
   private float timer;

   public final void init() {
      this.leftButton = new ImageButton(new TextureRegionDrawable(Textures.leftFoot));
      this.rightButton = new ImageButton(new TextureRegionDrawable(Textures.rightFoot));
      this.leftPressed = false;
      this.rightPressed = false;
      this.timer = 0.0F;
      this.leftButton.setPosition(78.0F, 100.0F);
      // The right button's right edge sits at x 722, mirroring the left button at x 78.
      this.rightButton.setPosition(722.0F - this.rightButton.getWidth(), 100.0F);
      this.addActor(this.leftButton);
      this.addActor(this.rightButton);
      this.leftButton.addListener(new LeftButtonListener(this));
      this.rightButton.addListener(new RightButtonListener(this));
   }

   @Override
   public final void act(float delta) {
      if (RaceManager.phase == 3) {
         this.timer += delta;
         // both buttons must be held within one second
         if (this.timer > 1.0F) {
            GameScreen.effects.spawnEffect(0, this.leftButton.getX() + this.leftButton.getWidth() / 2.0F, this.leftButton.getY() + 150.0F);
            GameScreen.effects.spawnEffect(0, this.rightButton.getX() + this.rightButton.getWidth() / 2.0F, this.rightButton.getY() + 150.0F);
            this.setVisible(false);
            this.remove();
            SoundManager.getInstance().playSound(3);
         } else if (this.leftPressed && this.rightPressed) {
            // remove() only detaches the buttons; their x and y keep their values, so the effect
            // positions below still read them.
            this.leftButton.remove();
            this.rightButton.remove();
            this.leftButton.getListeners().clear();
            this.rightButton.getListeners().clear();
            this.leftPressed = false;
            this.rightPressed = false;
            RaceManager.instance.resetPlayerBoost();
            GameScreen.effects.spawnEffect(1, this.leftButton.getX() + this.leftButton.getWidth() / 2.0F, this.leftButton.getY() + 150.0F);
            GameScreen.effects.spawnEffect(1, this.rightButton.getX() + this.rightButton.getWidth() / 2.0F, this.rightButton.getY() + 150.0F);
            this.setVisible(false);
            this.remove();
            Textures.effects.spawn(this.leftButton.getX() + this.leftButton.getWidth() / 2.0F, this.leftButton.getY() + this.leftButton.getWidth() / 2.0F);
            Textures.effects.spawn(this.rightButton.getX() + this.rightButton.getWidth() / 2.0F, this.rightButton.getY() + this.rightButton.getWidth() / 2.0F);
            SoundManager.getInstance().playSound(20);
         }

         // Children are acted only in phase 3, and draw applies the same gate.
         super.act(delta);
      }
   }

   @Override
   public final void dispose() {
   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha) {
      if (RaceManager.phase == 3) {
         super.draw(batch, parentAlpha);
      }
   }
}
