/*
 * Closes its DialogWindow and plays a sound as soon as its actor is touched, then returns
 * InputListener's default touchDown result.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

/**
 * [ui]DialogCloseListener
 */
final class DialogCloseListener extends InputListener {

    final DialogWindow dialog;

    DialogCloseListener(DialogWindow dialog) {
        this.dialog = dialog;
    }

    @Override
    final public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        dialog.hide();
        SoundManager.getInstance().playSound(7);
        return super.touchDown(event, x, y, pointer, button);
    }
}
