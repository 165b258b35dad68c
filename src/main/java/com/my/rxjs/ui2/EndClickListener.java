/*
 * Hides the scene's confirmDialog and plays sound 7 on any press, with no tutorial or panel
 * checks.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class EndClickListener extends InputListener
{
    final HomeScene screen;

    EndClickListener(HomeScene homeScene)
    {
        super();
        screen = homeScene;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        // Runs at every tutorial step, unlike the listeners that guard on
        // MessageTable.tutorialStep.
        screen.confirmDialog.hide();
        SoundManager.getInstance().playSound(7);
        return super.touchDown(event, x, y, pointer, button);
    }
}
