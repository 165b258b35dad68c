/*
 * On any press, calls RestMenuScreen.showSavedMessage and then hides the scene's confirmDialog,
 * with no tutorial checks and no sound.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ResetClickListener extends InputListener
{
    final HomeScene screen;

    ResetClickListener(HomeScene homeScene)
    {
        super();
        screen = homeScene;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        RestMenuScreen.showSavedMessage();
        screen.confirmDialog.hide();
        return super.touchDown(event, x, y, pointer, button);
    }
}
