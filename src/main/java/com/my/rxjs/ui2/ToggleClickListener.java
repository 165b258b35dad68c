/*
 * Opens the scene's jump dialog and plays sound 0 when pressed, unless tutorial step 103 is active
 * or the reward list or help panel is open.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

final class ToggleClickListener extends InputListener
{
    final HomeScene screen;

    ToggleClickListener(HomeScene homeScene)
    {
        super();
        screen = homeScene;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        // Only step 103 blocks here; the other tutorial steps that the navigation listeners
        // intercept pass through to showJumpDialog.
        if (MessageTable.tutorialStep != 103){
        if (!RewardListPanel.listOpen)
        {
            if (!HelpPanel.shown)
            {
                screen.showJumpDialog();
                SoundManager.getInstance().playSound(0);}
        }}
        return super.touchDown(event, x, y, pointer, button);
    }
}
