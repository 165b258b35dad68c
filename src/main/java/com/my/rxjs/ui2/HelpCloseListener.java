/*
 * Touch handler for the help panel's close icon: a press hides the panel, which also resets its
 * scroll state, and plays sound 7.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class HelpCloseListener extends InputListener {
    final HelpPanel panel;

    HelpCloseListener(HelpPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.panel.hide();
        SoundManager.getInstance().playSound(7);
        // InputListener's default returns false, so the matching touchUp does not come back here.
        return super.touchDown(event, x, y, pointer, button);
    }
}
