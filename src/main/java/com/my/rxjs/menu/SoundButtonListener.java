/*
 * Toggles sound from the menu's sound button. On touch-down it flips SoundManager's enabled
 * setting and then plays sound 1. MenuScreen.draw reads the same flag to choose the on or off
 * icon.
 */
package com.my.rxjs.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

final class SoundButtonListener extends ClickListener {
   final MenuScreen menu;

   SoundButtonListener(MenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      System.out.println("按键音乐");
      if (SoundManager.enabled) {
         SoundManager.getInstance().setEnabled(false);
      } else {
         SoundManager.getInstance().setEnabled(true);
      }

      SoundManager.getInstance().playSound(1);
      return super.touchDown(event, x, y, pointer, button);
   }
}
