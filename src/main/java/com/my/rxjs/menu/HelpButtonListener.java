/*
 * Handles the help button on touch-down. It logs a debug line, calls
 * MenuScreen2.instance.showBackground() and plays sound 1 before handing the event to
 * ClickListener.
 */
package com.my.rxjs.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

final class HelpButtonListener extends ClickListener {
   final MenuScreen menu;

   HelpButtonListener(MenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      System.out.println("按键帮助");
      MenuScreen2.instance.showBackground();
      SoundManager.getInstance().playSound(1);
      return super.touchDown(event, x, y, pointer, button);
   }
}
