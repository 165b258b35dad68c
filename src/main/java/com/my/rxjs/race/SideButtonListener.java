/*
 * Routes taps on a SideButton. Outside racer states 1 and 3 a tap only deactivates the button, and
 * during the cooldown it is ignored. Otherwise the listener compares the button's side with
 * RaceManager's lastDirection.
 */
package com.my.rxjs.race;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

final class SideButtonListener extends ClickListener {
   final SideButton owner;

   SideButtonListener(SideButton owner) {
      this.owner = owner;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if (RaceManager.instance.getCurrentRacer().state != 1 && RaceManager.instance.getCurrentRacer().state != 3) {
         this.owner.active = false;
         return super.touchDown(event, x, y, pointer, button);
      } else if ((double)this.owner.cooldown <= 0.0D) {
         if (this.owner.side == RaceManager.instance.lastDirection) {
            // confirm does nothing unless the button is still active.
            this.owner.confirm();
         } else {
            // wrong side: the turn goes to the other side
            RaceManager.instance.onLauncherChosen(this.owner.side != -1 ? -1 : 1);
            // The hand-over does not depend on owner.active. Side -1 passes the turn to 1 and any
            // other side passes it to -1, and then effect 0 and sound 3 play.
            GameScreen.effects.spawnEffect(0, this.owner.glowSprite.getX() + this.owner.glowSprite.getWidth() / 2.0F, this.owner.glowSprite.getY() + 150.0F);
            SoundManager.getInstance().playSound(3);
         }

         return super.touchDown(event, x, y, pointer, button);
      } else {
         return super.touchDown(event, x, y, pointer, button);
      }
   }
}
