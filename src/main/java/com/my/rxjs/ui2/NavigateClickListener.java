/*
 * Toggles the left side panel of the home scene. A press is ignored at tutorial step 103 or while
 * the reward list or help panel is open. At steps 106, 108, 1140, 116 and 122 only a hint message
 * is shown. Otherwise the first open panel in right, third, left order is closed, and only if none
 * is open is the left panel opened, followed by sound 0.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

final class NavigateClickListener extends InputListener
{
    final HomeScene screen;

    NavigateClickListener(HomeScene homeScene)
    {
        super();
        screen = homeScene;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        // Step 103 passes the press to super with no hint or sound.
        if (MessageTable.tutorialStep != 103){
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
        } else if (!RewardListPanel.listOpen)
        {
            if (!HelpPanel.shown)
            {
                // An open side panel is closed first instead of opening the main panel
                if(screen.rightPanelOpen)
                {
                    screen.closeRightPanel();
                }else
                if(screen.thirdPanelOpen)
                {
                    screen.closeThirdPanel();
                }else
                if(screen.leftPanelOpen)
                {
                    screen.closeLeftPanel();
                }else
                {
                    screen.openLeftPanel();
                }

                SoundManager.getInstance().playSound(0);}
        }}

        return super.touchDown(event, x, y, pointer, button);
    }
}
