/*
 * Handles the right arrow of AvatarPreview. Pressing enlarges it by a tenth about its centre.
 * Releasing restores it, advances CreatePlayerScreen.hairIndex through 0 to 2, rebuilds the parts
 * with refreshParts and plays sound 1.
 */
package com.my.rxjs.charcreate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

final class RightArrowListener extends ClickListener {

  final AvatarPreview panel;

  RightArrowListener(AvatarPreview panel) {
    this.panel = panel;
  }

  @Override
  public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    panel.rightArrow.setOrigin(panel.rightArrow.getWidth() / 2, panel.rightArrow.getHeight() / 2);
    panel.rightArrow.setScale(1.1f);
    return super.touchDown(event, x, y, pointer, button);
  }

  @Override
  public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    panel.rightArrow.setScale(1.0f);

    CreatePlayerScreen.hairIndex++;
    // Past 2 it wraps to 0, so presses cycle 0, 1, 2, 0.
    if (CreatePlayerScreen.hairIndex > 2) {
      CreatePlayerScreen.hairIndex = 0;
    }
    panel.refreshParts();

    SoundManager.getInstance().playSound(1);
    super.touchUp(event, x, y, pointer, button);
  }
}
