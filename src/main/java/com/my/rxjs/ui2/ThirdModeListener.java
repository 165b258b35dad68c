/*
 * Opens the training panel and plays sound 1, but only while the HomeScene right panel is open and
 * neither the reward list nor the help panel is showing. No tutorial step blocks it.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class ThirdModeListener extends InputListener {
    final HomeScene panel;

    ThirdModeListener(HomeScene panel) {
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (!RewardListPanel.listOpen && !HelpPanel.shown && panel.rightPanelOpen) {
            RestMenuScreen.instance.showTrainingPanel();
            SoundManager.getInstance().playSound(1);
        }
        return super.touchDown(event, x, y, pointer, button);
    }
}
