/*
 * Drives the start button. A press shrinks its image to 0.8 around its centre, and the release
 * restores it and then either asks for confirmation or leaves the menu at once. The confirmation
 * dialog appears only when GameSave.hasArchive is true and warns that starting a new game clears
 * the earlier save. Its yes and no images get NewGameYesListener and NewGameNoListener.
 */
package com.my.rxjs.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.Textures;
import savedata.GameSave;

final class StartButtonListener extends ClickListener {
   final MenuScreen menu;

   StartButtonListener(MenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      menu.startButton.getImage().setOrigin(menu.startButton.getWidth() / 2.0F, menu.startButton.getHeight() / 2.0F);
      menu.startButton.getImage().setScale(0.8F);
      return super.touchDown(event, x, y, pointer, button);
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      System.out.println("按键开始");
      menu.startButton.getImage().setScale(1.0F);
      if (GameSave.hasArchive) {
         Image yes = new Image(Textures.yesButton);
         Image no = new Image(Textures.noButton);
         yes.addListener(new NewGameYesListener(menu));
         no.addListener(new NewGameNoListener(menu));
         menu.dialog.show(yes, no, "是否开始新游戏?之前的存档将清除!", menu.getStage());
      } else {
         // With no save the prompt is skipped and leave is called directly. Sound 17 plays on both
         // paths, and like the other branch this runs wherever the pointer is released.
         MenuScreen2.instance.leave();
      }

      SoundManager.getInstance().playSound(17);
      super.touchUp(event, x, y, pointer, button);
   }
}
