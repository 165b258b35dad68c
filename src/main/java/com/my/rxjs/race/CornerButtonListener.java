/*
 * Handles presses on the corner button only while its owner is in state 1: it shrinks the image
 * for the length of the press, advances the player reserve, and spawns an effect, a spark and
 * sound 16.
 */
package com.my.rxjs.race;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.Textures;

final class CornerButtonListener extends ClickListener {
   final CornerButton owner;

   CornerButtonListener(CornerButton owner) {
      this.owner = owner;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if (this.owner.state == 1) {
         // Setting the origin at the centre makes the 0.8 scale shrink the image in place.
         this.owner.button.getImage().setOrigin(this.owner.button.getWidth() / 2.0F, this.owner.button.getHeight() / 2.0F);
         this.owner.button.getImage().setScale(0.8F);
         // There is no other guard, so every press while state is 1 advances the reserve again.
         RaceManager.instance.advancePlayerReserve();
         GameScreen.effects.spawnEffect(2, this.owner.button.getX() + this.owner.button.getWidth() / 2.0F, this.owner.button.getY() + 150.0F);
         Textures.effects.spawn(this.owner.button.getX() + this.owner.button.getWidth() / 2.0F, this.owner.button.getY() + this.owner.button.getWidth() / 2.0F);
         SoundManager.getInstance().playSound(16);
      }

      return super.touchDown(event, x, y, pointer, button);
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // Restores full size only while the button is still in its shown state.
      if (this.owner.state == 1) {
         this.owner.button.getImage().setScale(1.0F);
      }

      super.touchUp(event, x, y, pointer, button);
   }
}
