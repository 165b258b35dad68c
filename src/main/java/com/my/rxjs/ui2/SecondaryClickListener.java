/*
 * Confirms a match start. Each press calls HomeScene.startMatch, then hides the scene's
 * matchDialog and plays sound 0, with no tutorial or panel checks.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class SecondaryClickListener extends InputListener
{
    final HomeScene screen;

    SecondaryClickListener(HomeScene homeScene)
    {
        super();
        screen = homeScene;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        HomeScene.startMatch();
        screen.matchDialog.hide();
        SoundManager.getInstance().playSound(0);
        return super.touchDown(event, x, y, pointer, button);
    }
}
