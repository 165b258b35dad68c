/*
 * Forwards a touch on the tutorial frame image to TutorialOverlay.dismiss, then plays sound 7.
 * Returning InputListener's default false means this listener skips the rest of that touch.
 */
package com.my.rxjs.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class OverlayClickListener extends InputListener {
   final TutorialOverlay owner;

   OverlayClickListener(TutorialOverlay owner) {
      this.owner = owner;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      this.owner.dismiss();
      SoundManager.getInstance().playSound(7);
      return super.touchDown(event, x, y, pointer, button);
   }
}
