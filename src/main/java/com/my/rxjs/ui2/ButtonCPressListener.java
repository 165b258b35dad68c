/*
 * Gives the add-money button its press-and-release behaviour on the home scene. touchDown shrinks
 * the button to 90% as press feedback. touchUp restores full size, opens the coin dialog and plays
 * sound 11. Both effects are skipped while tutorial step 103, 106, 108, 1140, 116 or 122 is
 * active, or while the reward list or info panel is open. During steps 106 to 122 the release
 * shows a hint message instead. Both handlers always pass the event on to ClickListener.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.MainActivity;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

final class ButtonCPressListener extends ClickListener
{
    /**
     * Scene whose addMoneyButton is scaled; set once by the constructor.
     */
    final HomeScene screen;

    ButtonCPressListener(HomeScene homeScene)
    {
        super();
        screen = homeScene;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        // Press feedback only when no tutorial step or panel blocks the button
        if (MessageTable.tutorialStep != 103) {
        if (MessageTable.tutorialStep != 106) {
        if (MessageTable.tutorialStep != 108) {
        if (MessageTable.tutorialStep != 1140){
        if (MessageTable.tutorialStep != 116) {
        if (MessageTable.tutorialStep!= 122) {
        if (!RewardListPanel.listOpen) {
        if (!InfoPanel.shown) {
            // The origin is at full width and half height, so the 0.9 scale shrinks the button
            // toward its right-middle point; e.g. a 100x40 button pivots at (100, 20).
            screen.addMoneyButton.setOrigin(screen.addMoneyButton.getWidth(), screen.addMoneyButton.getHeight() / 2.0F);
            screen.addMoneyButton.setScale(0.9F);
        }}}}}}}}
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        // At step 103 the release does nothing, not even a hint.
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
        } else if (!RewardListPanel.listOpen) {
            if (!InfoPanel.shown)
            {
                screen.addMoneyButton.setScale(1.0F);
                MainActivity.showCoinDialog();
                SoundManager.getInstance().playSound(11);}}

        }
        super.touchUp(event, x, y, pointer, button);
    }
}
