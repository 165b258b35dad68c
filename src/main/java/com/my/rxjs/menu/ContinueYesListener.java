/*
 * Answers yes in the continue-game dialog. On touch-down it calls
 * MenuScreen2.instance.startGame(), then hides the menu's dialog and plays sound 0.
 */
package com.my.rxjs.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class ContinueYesListener extends InputListener {
   final MenuScreen menu;

   ContinueYesListener(MenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      MenuScreen2.instance.startGame();
      menu.dialog.hide();
      SoundManager.getInstance().playSound(0);
      return super.touchDown(event, x, y, pointer, button);
   }
}
