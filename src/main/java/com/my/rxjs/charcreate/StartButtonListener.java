/*
 * Gives the top-right image a press effect and leaves the screen when the press is released.
 */
package com.my.rxjs.charcreate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

final class StartButtonListener extends ClickListener
{
  final StartPanel panel;

  StartButtonListener(StartPanel panel)
  {
    this.panel = panel;
  }

  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
  {
    // Centring the origin makes the 0.8 scale shrink the image around its middle instead of toward
    // its bottom-left corner.
    this.panel.startImage.setOrigin(this.panel.startImage.getWidth() / 2.0F, this.panel.startImage.getHeight() / 2.0F);
    this.panel.startImage.setScale(0.8F);
    return super.touchDown(event, x, y, pointer, button);
  }

  public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
  {
    // Runs on any release of a handled press, wherever the touch ends, because it does not check
    // ClickListener's over state.
    this.panel.startImage.setScale(1.0F);
    CreatePlayerScreen.instance.openMainMenu();
    SoundManager.getInstance().playSound(0);
    super.touchUp(event, x, y, pointer, button);
  }
}
