/*
 * Closes the task list as soon as its close button is pressed, without waiting for the release:
 * hide() also clears RewardListPanel.listOpen, and sound 7 plays.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

/**
 * Closes the task list on any touch inside its close button.
 */
final class TaskCloseListener extends InputListener {
    final RewardListPanel panel;

    TaskCloseListener(RewardListPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.panel.hide();
        SoundManager.getInstance().playSound(7);
        return super.touchDown(event, x, y, pointer, button);
    }
}
