/*
 * Confirms the day skip. Every press calls HomeScene.skipDay, hides confirmDialog and plays sound
 * 0.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

final class JumpClickListener extends InputListener
{
    final HomeScene screen;

    JumpClickListener(HomeScene homeScene)
    {
        super();
        screen = homeScene;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        HomeScene.skipDay();
        screen.confirmDialog.hide();
        SoundManager.getInstance().playSound(0);
        // The overlay is moved only at tutorial step 122, after the skip and hide have already
        // run; goToStep receives that same step number.
        if(MessageTable.tutorialStep==122) {
            RestMenuScreen.instance.tutorialOverlay.goToStep(MainGame.getStage(),122);
        }
        return super.touchDown(event, x, y, pointer, button);
    }
}
