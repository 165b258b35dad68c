/*
 * Finishes character creation on touch-down rather than on release, then plays sound 0, so
 * finishCreation has already disposed the screen by the time the sound is played.
 */
package com.my.rxjs.charcreate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

final class NextButtonListener extends ClickListener
{
  NextButtonListener(StartPanel panel)
  {
  }

  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
  {
    CreatePlayerScreen.instance.finishCreation();
    SoundManager.getInstance().playSound(0);
    return super.touchDown(event, x, y, pointer, button);
  }
}
