/*
 * Handles the left arrow of AvatarPreview. While pressed, the arrow grows by a tenth about its
 * centre. On release it shrinks back, CreatePlayerScreen.hairIndex steps back through 0 to 2,
 * refreshParts reloads the regions and sound 1 plays.
 */
package com.my.rxjs.charcreate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

final class LeftArrowListener extends ClickListener {

  final AvatarPreview panel;

  LeftArrowListener(AvatarPreview panel) {
    this.panel = panel;
  }

  @Override
  public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    panel.leftArrow.setOrigin(panel.leftArrow.getWidth() / 2, panel.leftArrow.getHeight() / 2);
    panel.leftArrow.setScale(1.1f);
    return super.touchDown(event, x, y, pointer, button);
  }

  @Override
  public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    panel.leftArrow.setScale(1.0f);

    CreatePlayerScreen.hairIndex--;
    // Below 0 it wraps to 2, so presses cycle 2, 1, 0, 2.
    if (CreatePlayerScreen.hairIndex < 0) {
      CreatePlayerScreen.hairIndex = 2;
    }
    panel.refreshParts();

    SoundManager.getInstance().playSound(1);
    super.touchUp(event, x, y, pointer, button);
  }
}
