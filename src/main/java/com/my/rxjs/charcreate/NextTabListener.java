/*
 * Drives the arrow that moves ItemGrid forward a tab. Pressing scales it to 1.1 about its centre.
 * Releasing restores the scale, advances the grid's tab, calls showTab so the other eight cells
 * appear, and plays sound 1.
 */
package com.my.rxjs.charcreate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

final class NextTabListener extends ClickListener {

  final ItemGrid panel;

  NextTabListener(ItemGrid panel) {
    this.panel = panel;
  }

  @Override
  public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    panel.nextTab.setOrigin(panel.nextTab.getWidth() / 2, panel.nextTab.getHeight() / 2);
    panel.nextTab.setScale(1.1f);
    return super.touchDown(event, x, y, pointer, button);
  }

  @Override
  public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    panel.nextTab.setScale(1.0f);

    panel.tab++;
    // Only tabs 0 and 1 exist, so 1 wraps back to 0.
    if (panel.tab > 1) {
      panel.tab = 0;
    }
    panel.showTab();

    SoundManager.getInstance().playSound(1);
    super.touchUp(event, x, y, pointer, button);
  }
}
