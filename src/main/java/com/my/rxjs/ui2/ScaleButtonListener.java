/*
 * Shrinks topBar to 0.8 on press, then on release restores it, opens the main-menu dialog and
 * plays sound 7. Tutorial steps 106, 108, 1140, 116 and 122 show their hint on press, step 103 is
 * silent, and an open reward list or help panel blocks both phases.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

final class ScaleButtonListener extends ClickListener {
    final HomeScene panel;

    ScaleButtonListener(HomeScene panel) {
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Unlike the other button listeners, hints here are shown on touchDown, not touchUp.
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
                // Centers the pivot on topBar so the 0.8 scale shrinks it in place.
                panel.topBar.setOrigin(panel.topBar.getWidth() / 2.0F, panel.topBar.getHeight() / 2.0F);
                panel.topBar.setScale(0.8f);
            }
        }
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // touchUp skips the same tutorial steps without a message, so the hint from touchDown is
        // not repeated on release.
        if (MessageTable.tutorialStep == 103 || MessageTable.tutorialStep == 106 || MessageTable.tutorialStep == 108 || MessageTable.tutorialStep == 1140 || MessageTable.tutorialStep == 116 || MessageTable.tutorialStep == 122 || RewardListPanel.listOpen) {
        } else if (!HelpPanel.shown) {
            panel.topBar.setScale(1.0f);
            panel.showMainMenuDialog();
            // Sound 7 here, while the other buttons use sound 0.
            SoundManager.getInstance().playSound(7);
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
