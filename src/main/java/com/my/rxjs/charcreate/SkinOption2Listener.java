/*
 * Handles a touch on the third skin button: it sets the skin index to 2, refreshes the preview and
 * plays sound 1. The base result, false, means no touchUp follows.
 */
package com.my.rxjs.charcreate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class SkinOption2Listener extends InputListener { SkinOption2Listener(SkinPanel panel) {
  }

  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    CreatePlayerScreen.skinIndex = 2;
    CreatePlayerScreen.instance.avatarPreview.refreshParts();
    SoundManager.getInstance().playSound(1);
    return super.touchDown(event, x, y, pointer, button);
  }
}
