package com.my.rxjs.charcreate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

/**
 * Selects skin 1 and refreshes the preview.
 */
final class SkinOption1Listener extends InputListener { SkinOption1Listener(SkinPanel paramSkinPanel) {
  }

  public final boolean touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
    // The index is set before the refresh so the preview reads the new value.
    CreatePlayerScreen.skinIndex = 1;
    CreatePlayerScreen.instance.hairPanel.refreshParts();
    SoundManager.getInstance().playSound(1);
    return super.touchDown(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
  }
}
