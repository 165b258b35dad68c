package com.my.rxjs.charcreate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

/**
 * Selects skin 2 and refreshes the preview.
 */
final class SkinOption2Listener extends InputListener { SkinOption2Listener(SkinPanel paramSkinPanel) {
  }

  public final boolean touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
    // The index is set before the refresh so the preview reads the new value.
    CreatePlayerScreen.skinIndex = 2;
    CreatePlayerScreen.instance.hairPanel.refreshParts();
    SoundManager.getInstance().playSound(1);
    return super.touchDown(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
  }
}
