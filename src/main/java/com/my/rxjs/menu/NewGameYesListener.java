/*
 * Answers yes in the new-game dialog. On touch-down it calls MenuScreen2.instance.leave(), the
 * same call StartButtonListener makes directly when there is no save, then hides the dialog and
 * plays sound 0.
 */
package com.my.rxjs.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class NewGameYesListener extends InputListener {
   final MenuScreen menu;

   NewGameYesListener(MenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      MenuScreen2.instance.leave();
      menu.dialog.hide();
      SoundManager.getInstance().playSound(0);
      return super.touchDown(event, x, y, pointer, button);
   }
}
