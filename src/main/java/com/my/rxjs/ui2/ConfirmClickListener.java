/*
 * Handles a press on a matchDialog button. While tutorial step 1160 is active it only shows a
 * hint; otherwise it hides the scene's matchDialog and plays sound 7.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

final class ConfirmClickListener extends InputListener
{
    final HomeScene screen;

    ConfirmClickListener(HomeScene homeScene)
    {
        super();
        screen = homeScene;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {

        // At step 1160 the dialog stays open and no sound plays.
        if (MessageTable.tutorialStep == 1160)
        {
            MainGame.showMessage("现在请点击<是>按钮进入");
        }else {
            screen.matchDialog.hide();
            SoundManager.getInstance().playSound(7);}

        return super.touchDown(event, x, y, pointer, button);
    }
}
