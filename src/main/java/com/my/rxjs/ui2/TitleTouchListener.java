/*
 * Handles touches anywhere on the panel, in its local coordinates. It tests the point against the
 * three tab rectangles and the 25 cell rectangles, and each hit switches the tab or the selected
 * cell and plays sound 1. Cells are tested whatever tab is showing, and because
 * InputListener.touchDown returns false by default, no touchUp follows.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class TitleTouchListener extends InputListener {

    final TitlePanel panel;

    TitleTouchListener(TitlePanel panel){
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
        for (int i = 0; i < 3; i++) {
            if (panel.tabBounds[i].contains(x, y)){
                panel.setTab(i);
                SoundManager.getInstance().playSound(1);
            }
        }

        for (int i = 0; i < 25; i++) {
            if (panel.cellBounds[i].contains(x, y)){
                panel.selectedCell = i;
                SoundManager.getInstance().playSound(1);
            }
        }

        return super.touchDown(event, x, y, pointer, button);
    }
}
