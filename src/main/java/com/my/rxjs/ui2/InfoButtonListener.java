/*
 * Gives infoButton a press-and-release effect: touchDown sets a pivot and shrinks the button to
 * 0.8. touchUp restores it to 1.0, calls HomeScene's static showRestPanel and plays sound 0. Both
 * phases are skipped during tutorial steps 103, 106, 108, 1140, 116 and 122, with the reward list
 * open, or with the help panel shown. On release, tutorial steps other than 103 show their hint.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

final class InfoButtonListener extends ClickListener {
    final HomeScene panel;

    InfoButtonListener(HomeScene panel) {
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (MessageTable.tutorialStep == 103 || MessageTable.tutorialStep == 106 || MessageTable.tutorialStep == 108 || MessageTable.tutorialStep == 1140 || MessageTable.tutorialStep == 116 || MessageTable.tutorialStep == 122 || RewardListPanel.listOpen) {
        } else if (!HelpPanel.shown) {
            // The pivot is half of topBar's width and height, not infoButton's own size, and the
            // 0.8 scale shrinks about that point.
            panel.infoButton.setOrigin(panel.topBar.getWidth() / 2.0F, panel.topBar.getHeight() / 2.0F);
            panel.infoButton.setScale(0.8f);
        }
        // ClickListener's true result for an accepted press is what delivers the later touchUp.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Hints go on release only, so a tap during a tutorial step shows its message once.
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
            panel.infoButton.setScale(1.0f);
            // A static call, so it does not go through the panel instance held here.
            HomeScene.showRestPanel();
            SoundManager.getInstance().playSound(0);
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
