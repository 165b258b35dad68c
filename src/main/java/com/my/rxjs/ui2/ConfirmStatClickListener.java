/*
 * Handles a press on a confirmDialog button. At tutorial step 122 it shows a hint and leaves the
 * dialog open; otherwise it hides the dialog. Sound 7 plays in both cases.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

final class ConfirmStatClickListener extends InputListener
{
    final HomeScene screen;

    ConfirmStatClickListener(HomeScene homeScene)
    {
        super();
        screen = homeScene;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        if(MessageTable.tutorialStep==122)
        {
            MainGame.showMessage("请点击<是>按钮确认!");
        }else
        {
            screen.confirmDialog.hide();
        }

        // This sits outside the if, so the sound also plays when step 122 keeps the dialog open.
        SoundManager.getInstance().playSound(7);
        return super.touchDown(event, x, y, pointer, button);
    }
}
