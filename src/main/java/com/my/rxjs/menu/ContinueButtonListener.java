/*
 * Drives the continue button. A press shrinks its image; the release restores it and then either
 * opens a yes/no dialog on the menu's stage or shows a message when GameSave.hasArchive is false.
 * The dialog's yes image gets a ContinueYesListener and its no image a ContinueNoListener, and
 * both hide the dialog again.
 */
package com.my.rxjs.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.Textures;
import savedata.GameSave;

final class ContinueButtonListener extends ClickListener {
   final MenuScreen menu;

   ContinueButtonListener(MenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // The origin is set to the button's centre so the 0.8 scale shrinks the image in place
      // rather than toward its lower-left corner.
      menu.continueButton.getImage().setOrigin(menu.continueButton.getWidth() / 2.0F, menu.continueButton.getHeight() / 2.0F);
      menu.continueButton.getImage().setScale(0.8F);
      return super.touchDown(event, x, y, pointer, button);
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      menu.continueButton.getImage().setScale(1.0F);
      // This runs on release wherever the pointer lifts, since no position check is made. The
      // prompt asks whether to continue the game, and the else branch reports that there is no
      // save. Sound 17 plays on both paths.
      if (GameSave.hasArchive) {
         Image yes = new Image(Textures.yesButton);
         Image no = new Image(Textures.noButton);
         yes.addListener(new ContinueYesListener(menu));
         no.addListener(new ContinueNoListener(menu));
         menu.dialog.show(yes, no, "是否继续游戏?", menu.getStage());
      } else {
         MainGame.showMessage("没有存档");
      }

      SoundManager.getInstance().playSound(17);
      super.touchUp(event, x, y, pointer, button);
   }
}
