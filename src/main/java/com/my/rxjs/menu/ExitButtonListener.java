/*
 * Opens the exit confirmation on touch-down. It builds fresh yes and no images from Textures,
 * attaches a StartListener to yes and an OptionListener to no, and shows them in the menu's
 * PopupDialog with a prompt asking to confirm exit. It then plays sound 1.
 */
package com.my.rxjs.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.Textures;

final class ExitButtonListener extends ClickListener {
   final MenuScreen menu;

   ExitButtonListener(MenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // New images and listeners are created on every press, so each opening of the dialog gets
      // its own pair.
      Image yes = new Image(Textures.yesButton);
      Image no = new Image(Textures.noButton);
      yes.addListener(new StartListener(menu));
      no.addListener(new OptionListener(menu));
      menu.dialog.show(yes, no, "是否确认退出?", menu.getStage());
      SoundManager.getInstance().playSound(1);
      return super.touchDown(event, x, y, pointer, button);
   }
}
