/*
 * Answers no in the new-game dialog opened by StartButtonListener. On touch-down it hides the
 * menu's dialog and plays sound 7 without leaving the menu.
 */
package com.my.rxjs.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class NewGameNoListener extends InputListener {
   final MenuScreen menu;

   NewGameNoListener(MenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      menu.dialog.hide();
      SoundManager.getInstance().playSound(7);
      return super.touchDown(event, x, y, pointer, button);
   }
}
