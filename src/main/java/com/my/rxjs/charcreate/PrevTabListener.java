/*
 * Drives the arrow that moves ItemGrid back a tab. Pressing scales it to 1.1 about its centre.
 * Releasing restores the scale, steps the grid's tab back, calls showTab so the other eight cells
 * appear, and plays sound 1.
 */
package com.my.rxjs.charcreate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

final class PrevTabListener extends ClickListener {

  final ItemGrid panel;

  PrevTabListener(ItemGrid panel) {
    this.panel = panel;
  }

  @Override
  public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    panel.prevTab.setOrigin(panel.prevTab.getWidth() / 2, panel.prevTab.getHeight() / 2);
    panel.prevTab.setScale(1.1f);
    return super.touchDown(event, x, y, pointer, button);
  }

  @Override
  public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    panel.prevTab.setScale(1.0f);

    panel.tab--;
    // Only tabs 0 and 1 exist, so 0 wraps to 1.
    if (panel.tab < 0) {
      panel.tab = 1;
    }
    panel.showTab();

    SoundManager.getInstance().playSound(1);
    super.touchUp(event, x, y, pointer, button);
  }
}
