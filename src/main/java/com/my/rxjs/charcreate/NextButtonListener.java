package com.my.rxjs.charcreate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

/**
 * Completes creation as soon as the button is touched, without waiting for the release.
 */
final class NextButtonListener extends ClickListener
{
  NextButtonListener(StartPanel paramStartPanel)
  {
  }

  public final boolean touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2)
  {
    // The screen is disposed inside this call, so this panel's images are already removed when the
    // sound plays.
    CreatePlayerScreen.instance.finishCreation();
    SoundManager.getInstance().playSound(0);
    return super.touchDown(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
  }
}
