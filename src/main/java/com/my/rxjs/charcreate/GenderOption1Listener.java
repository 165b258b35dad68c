package com.my.rxjs.charcreate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

/**
 * Chooses the second gender option and refreshes the preview to match.
 */
final class GenderOption1Listener extends InputListener
{
  GenderOption1Listener(GenderPanel paramGenderPanel)
  {
  }

  public final boolean touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2)
  {
    CreatePlayerScreen.genderIndex = 1;
    // The index must be assigned before the refresh, which draws from the static fields.
    CreatePlayerScreen.instance.hairPanel.refreshParts();
    SoundManager.getInstance().playSound(1);
    return super.touchDown(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
  }
}
