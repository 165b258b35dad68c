/*
 * Answers no in the continue-game dialog. On touch-down it hides the menu's PopupDialog and plays
 * sound 7, and the menu stays where it was.
 */
package com.my.rxjs.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class ContinueNoListener extends InputListener {
   final MenuScreen menu;

   ContinueNoListener(MenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      menu.dialog.hide();
      SoundManager.getInstance().playSound(7);
      return super.touchDown(event, x, y, pointer, button);
   }
}
