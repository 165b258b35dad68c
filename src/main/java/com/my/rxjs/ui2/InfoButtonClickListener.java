/*
 * Gives serviceButton a press-and-release effect: touchDown shrinks it to 0.8, and touchUp
 * restores it to 1.0, then shows extraPanel with a fixed information text and plays sound 0.
 * Unlike the help and task buttons, the last guard checks InfoPanel.shown rather than
 * HelpPanel.shown. Both phases skip tutorial steps 103, 106, 108, 1140, 116 and 122 and an open
 * reward list. On release, every one of those steps except 103 shows its hint.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

final class InfoButtonClickListener extends ClickListener {
    final HomeScene panel;

    InfoButtonClickListener(HomeScene panel) {
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The empty branch blocks the shrink; hints are shown only on release, so they appear once
        // per tap.
        if (MessageTable.tutorialStep == 103 || MessageTable.tutorialStep == 106 || MessageTable.tutorialStep == 108 || MessageTable.tutorialStep == 1140 || MessageTable.tutorialStep == 116 || MessageTable.tutorialStep == 122 || RewardListPanel.listOpen) {
        } else if (!InfoPanel.shown) {
            panel.serviceButton.setScale(0.8f);
        }
        // ClickListener returns true for an accepted press, so touchUp follows.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The tutorial checks come before the reward-list check, so a hint wins even while the
        // list is open.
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
        } else if (!InfoPanel.shown) {
            panel.serviceButton.setScale(1.0f);
            // Passes the stage and a constant three-line string; nothing in the text comes from
            // game state.
            panel.extraPanel.show(MainGame.getStage(), "示例游戏公司\n客服电话: 400-0000000\n2015 Ver 1.00");
            SoundManager.getInstance().playSound(0);
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
