/*
 * Hides the popup on any touch-down over the actor it is attached to, then returns InputListener's
 * default false, so no touchUp follows.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 每次按下（down）时关闭popup
 */
final class EntryAnimListener extends InputListener {
    final ConfirmPopup popup;

    EntryAnimListener(ConfirmPopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        popup.hide();
        return super.touchDown(event, x, y, pointer, button);
    }
}
