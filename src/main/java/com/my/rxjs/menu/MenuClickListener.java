/*
 * Catches touches anywhere on the MenuScreen group. Only while MenuScreen.state is 1, the phase in
 * which the touch prompt blinks, it moves the menu on and sends the top-left banner off screen.
 */
package com.my.rxjs.menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.my.rxjs.sound.SoundManager;

final class MenuClickListener extends InputListener {
   final MenuScreen menu;

   MenuClickListener(MenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // advanceState sets state to 2 here, so later taps skip this block. Clearing actions first
      // cancels the banner's delayed drop if it is still pending. From its rest height of 268 the
      // 480 upward move ends at 748, above the 480-high group.
      if (MenuScreen.state == 1) {
         menu.advanceState();
         menu.topLeftImage.clearActions();
         menu.topLeftImage.addAction(Actions.moveBy(0.0F, 480.0F, 1.0F, Interpolation.swingIn));
         SoundManager.getInstance().playSound(21);
      }

      return super.touchDown(event, x, y, pointer, button);
   }
}
