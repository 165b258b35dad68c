/*
 * Gives taskButton a press-and-release effect: touchDown shrinks it to 0.8, and touchUp restores
 * it to 1.0, shows bottomPanel and plays sound 0. Both phases do nothing during tutorial steps
 * 103, 106, 108, 1140, 116 and 122, with the reward list open, or with the help panel shown. In
 * those tutorial steps other than 103, release shows the step's hint.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

final class TaskButtonClickListener extends ClickListener {
    final HomeScene panel;

    TaskButtonClickListener(HomeScene panel) {
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The empty branch only blocks the shrink; any message is left to touchUp.
        if (MessageTable.tutorialStep == 103 || MessageTable.tutorialStep == 106 || MessageTable.tutorialStep == 108 || MessageTable.tutorialStep == 1140 || MessageTable.tutorialStep == 116 || MessageTable.tutorialStep == 122 || RewardListPanel.listOpen) {
        } else if (!HelpPanel.shown) {
            panel.taskButton.setScale(0.8f);
        }
        // ClickListener returns true for an accepted press, so touchUp reaches this listener.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Tutorial checks come before the reward-list check, so a hint appears even with the list
        // open.
        if (MessageTable.tutorialStep == 103) {
        } else if (MessageTable.tutorialStep == 106) {
            MainGame.showMessage("请点击 <跳转> 键进行时间跳转。");
        } else if (MessageTable.tutorialStep == 108) {
            MainGame.showMessage("请点击<日程表>查询详细比赛内容。");
        } else if (MessageTable.tutorialStep == 1140) {
            MainGame.showMessage("现在请点击<比赛>按钮去争夺第一名吧！");
        } else if (MessageTable.tutorialStep == 116) {
            MainGame.showMessage("现在请点击<比赛>按钮并确认.");
        } else if (MessageTable.tutorialStep == 122) {
            MainGame.showMessage("现在请点击<跳转>按钮吧!");
        } else if (RewardListPanel.listOpen) {
        } else if (!HelpPanel.shown) {
            panel.taskButton.setScale(1.0f);
            panel.bottomPanel.show();
            SoundManager.getInstance().playSound(0);
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
