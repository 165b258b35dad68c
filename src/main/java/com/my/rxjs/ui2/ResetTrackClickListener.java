/*
 * On any press, calls RestMenuScreen.showSavedMessage, hides confirmDialog and plays sound 0, in
 * that order, with no tutorial or panel checks.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class ResetTrackClickListener extends InputListener
{
    final HomeScene screen;

    ResetTrackClickListener(HomeScene homeScene)
    {
        super();
        screen = homeScene;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        RestMenuScreen.showSavedMessage();
        screen.confirmDialog.hide();
        SoundManager.getInstance().playSound(0);
        return super.touchDown(event, x, y, pointer, button);
    }
}
