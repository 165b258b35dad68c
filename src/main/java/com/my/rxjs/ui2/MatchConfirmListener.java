/*
 * Opens the jump dialog and plays sound 0 when the HomeScene third panel is open and neither the
 * reward list nor the help panel is showing. Only tutorial step 116 is intercepted, with a hint;
 * every other step lets the dialog open.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

final class MatchConfirmListener extends InputListener {
    final HomeScene panel;

    MatchConfirmListener(HomeScene panel) {
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (MessageTable.tutorialStep == 116) {
            MainGame.showMessage("现在请点击<比赛>按钮并确认.");
        } else if (!RewardListPanel.listOpen && !HelpPanel.shown && panel.thirdPanelOpen) {
            panel.showJumpDialog();
            SoundManager.getInstance().playSound(0);
        }
        return super.touchDown(event, x, y, pointer, button);
    }
}
