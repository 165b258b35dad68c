/*
 * Toggles the third side panel from a touch. If the left, right or third panel is open, the first
 * one found in that order is closed; only when none is open is the third panel opened. Presses are
 * ignored at tutorial step 103 and while the reward list or help panel is open. At steps 106, 108
 * and 116 a hint is shown instead. Unlike the sibling navigation listeners, this one lets step
 * 1140 through.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

final class MatchClickListener extends InputListener
{
    final HomeScene screen;

    MatchClickListener(HomeScene homeScene)
    {
        super();
        screen = homeScene;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        if (MessageTable.tutorialStep != 103){
            if (MessageTable.tutorialStep == 106) {
            MainGame.showMessage("请点击 <跳转> 键进行时间跳转。");
        } else if (MessageTable.tutorialStep == 108) {
            MainGame.showMessage("请点击<日程表>查询详细比赛内容。");
        }else if (MessageTable.tutorialStep == 116) {
            MainGame.showMessage("现在请点击<比赛>按钮并确认.");

        } else if (!RewardListPanel.listOpen)
        {
            if (!HelpPanel.shown)
            {
                if(screen.leftPanelOpen)
                {
                    screen.closeLeftPanel();
                }else
                if(screen.rightPanelOpen)
                {
                    screen.closeRightPanel();
                }else
                if(screen.thirdPanelOpen)
                {
                    screen.closeThirdPanel();
                }else
                {
                    screen.openThirdPanel();
                    // After the panel opens at step 1140, the tutorial overlay is sent to step
                    // 1140 on the main stage; closing a panel at that step does not move it.
                    if (MessageTable.tutorialStep==1140)
                    {
                        RestMenuScreen.instance.tutorialOverlay.goToStep(MainGame.getStage(),1140);
                    }
                }

                // Plays whether a panel was opened or closed.
                SoundManager.getInstance().playSound(17);}
        }}
        return super.touchDown(event, x, y, pointer, button);
    }
}
