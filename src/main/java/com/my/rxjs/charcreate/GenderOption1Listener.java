/*
 * Handles a touch on the second gender button: it sets the gender index to 1, refreshes the
 * preview and plays sound 1. It returns the base InputListener result, false, so no touchUp
 * follows.
 */
package com.my.rxjs.charcreate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class GenderOption1Listener extends InputListener
{
  GenderOption1Listener(GenderPanel panel)
  {
  }

  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
  {
    CreatePlayerScreen.genderIndex = 1;
    CreatePlayerScreen.instance.avatarPreview.refreshParts();
    SoundManager.getInstance().playSound(1);
    return super.touchDown(event, x, y, pointer, button);
  }
}
