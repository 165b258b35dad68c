/*
 * Works like the title-panel touch handler, but when no side panel is open it shows the calendar
 * panel instead. Tutorial steps 106, 1140, 116 and 122 only show a hint and step 103 ignores the
 * touch. Step 108 is not answered with a hint; it falls through to the panel logic. When that
 * opens the calendar, it also moves the tutorial overlay on the stage to step 108.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

final class FallbackTouchListener extends InputListener {
    final HomeScene panel;

    FallbackTouchListener(HomeScene panel) {
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Step 103 blocks every action, including the calendar path.
        if (MessageTable.tutorialStep != 103) {
            if (MessageTable.tutorialStep == 106) {
                MainGame.showMessage("请点击 <跳转> 键进行时间跳转。");
            } else if (MessageTable.tutorialStep == 1140) {
                MainGame.showMessage("现在请点击<比赛>按钮去争夺第一名吧！");
            } else if (MessageTable.tutorialStep == 116) {
                MainGame.showMessage("现在请点击<比赛>按钮并确认.");
            } else if (MessageTable.tutorialStep == 122) {
                MainGame.showMessage("现在请点击<跳转>按钮吧!");
            } else if (!RewardListPanel.listOpen && !HelpPanel.shown) {

                // Same close order as elsewhere: left, then right, then third, with one panel
                // closed per touch.
                if (panel.leftPanelOpen) {
                    panel.closeLeftPanel();
                } else if (panel.rightPanelOpen) {
                    panel.closeRightPanel();
                } else if (panel.thirdPanelOpen) {
                    panel.closeThirdPanel();
                } else {
                    RestMenuScreen.instance.showCalendarPanel(false);
                    // This check sits inside the else branch, so the overlay step changes only
                    // when the calendar was actually opened, not when a touch merely closed a
                    // panel.
                    if (MessageTable.tutorialStep == 108) {
                        RestMenuScreen.instance.tutorialOverlay.goToStep(MainGame.getStage(), 108);
                    }
                }
                SoundManager.getInstance().playSound(0);
            }
        }
        // The default InputListener result is false, so no touchUp is delivered here.
        return super.touchDown(event, x, y, pointer, button);
    }
}
