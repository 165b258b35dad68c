/*
 * Records which of the sixteen colour cells was pressed by writing its index into
 * CreatePlayerScreen.colorIndex, then plays sound 1. ItemGrid reads that index to place its
 * selector.
 */
package com.my.rxjs.charcreate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class CellListener extends InputListener {

  final ItemGrid panel;
  private final int index;

  CellListener(ItemGrid panel, int cellIndex) {
    this.panel = panel;
    index = cellIndex;
  }

  @Override
  public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    CreatePlayerScreen.colorIndex = index;
    SoundManager.getInstance().playSound(1);
    return super.touchDown(event, x, y, pointer, button);
  }
}
