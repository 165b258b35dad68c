/*
 * Handles touches on a HomeScene control while the tutorial flag in MessageTable and the
 * open/closed state of the scene's panels decide what happens. During tutorial steps 106, 108,
 * 1140, 116 and 122 a touch only shows that step's hint. Otherwise, when neither the reward list
 * nor the help panel is showing, it closes the first open side panel in left, right, third order,
 * or shows the title panel if none is open, and then plays sound 0.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

final class ActionButtonListener extends InputListener {
    final HomeScene panel;

    ActionButtonListener(HomeScene panel) {
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Step 103 swallows the touch entirely: no hint, no panel change, no sound.
        if (MessageTable.tutorialStep != 103) {
            if (MessageTable.tutorialStep == 106) {
                MainGame.showMessage("请点击 <跳转> 键进行时间跳转。");
            } else if (MessageTable.tutorialStep == 108) {
                MainGame.showMessage("请点击<日程表>查询详细比赛内容。");
            } else if (MessageTable.tutorialStep == 1140) {
                MainGame.showMessage("现在请点击<比赛>按钮去争夺第一名吧！");
            } else if (MessageTable.tutorialStep == 116) {
                MainGame.showMessage("现在请点击<比赛>按钮并确认.");
            } else if (MessageTable.tutorialStep == 122) {
                MainGame.showMessage("现在请点击<跳转>按钮吧!");
            } else if (!RewardListPanel.listOpen && !HelpPanel.shown) {

                // Only one panel closes per touch, so with the left and right panels both open it
                // takes two touches to reach the title panel.
                if (panel.leftPanelOpen) {
                    panel.closeLeftPanel();
                } else if (panel.rightPanelOpen) {
                    panel.closeRightPanel();
                } else if (panel.thirdPanelOpen) {
                    panel.closeThirdPanel();
                } else {
                    RestMenuScreen.instance.showTitlePanel();
                }
                SoundManager.getInstance().playSound(0);
            }
        }
        // InputListener's default touchDown returns false, so this listener receives no touchUp
        // for the same press.
        return super.touchDown(event, x, y, pointer, button);
    }
}
