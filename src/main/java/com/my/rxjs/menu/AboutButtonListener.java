/*
 * Handles presses on the menu's about button. On touch-down it logs a debug line, plays sound 1
 * and calls MenuScreen2.instance.showInfo(), then passes the event to ClickListener.
 */
package com.my.rxjs.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

final class AboutButtonListener extends ClickListener {
   final MenuScreen menu;

   AboutButtonListener(MenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      System.out.println("按键关于");
      SoundManager.getInstance().playSound(1);
      MenuScreen2.instance.showInfo();
      return super.touchDown(event, x, y, pointer, button);
   }
}
