/*
 * Routes a touch on a home-scene navigation button through tutorial checks and panel state.
 * Nothing happens at step 103, and at steps 106, 108, 1140, 116 and 122 only a hint message
 * appears. An open reward list or help panel also blocks the press. Otherwise the press closes one
 * open side panel or opens the shop, then plays sound 0. The three open flags are read from the
 * shared scene, so each press calls at most one open or close method.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

/**
 * Opens the shop panel, or closes whichever side panel is already open, checking them in left,
 * right, third order.
 */
final class NavigateAltClickListener extends InputListener
{
    /**
     * Scene whose panel flags and close methods are used; set once by the constructor.
     */
    final HomeScene screen;

    NavigateAltClickListener(HomeScene homeScene)
    {
        super();
        screen = homeScene;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        // Step 103 swallows the press entirely: no hint and no sound.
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
                } else
                {
                    // Reached only when no side panel is open, so the shop panel never opens on top
                    // of one.
                    RestMenuScreen.instance.showShopPanel();
                }

                // Plays after either a close or the shop opening, but not when a hint or a block
                // applies.
                SoundManager.getInstance().playSound(0);}
        }}
        return super.touchDown(event, x, y, pointer, button);
    }
}
