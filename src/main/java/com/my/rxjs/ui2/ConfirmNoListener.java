/*
 * Handles the cancel choice of the sponsor-termination dialog: a press hides the panel's dialog
 * and prints a line, and the schedule is left unchanged.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ConfirmNoListener extends InputListener {
    final SponsorPanel panel;

    ConfirmNoListener(SponsorPanel instance) {
        panel = instance;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        panel.dialog.hide();
        System.out.println("取消");
        return super.touchDown(event, x, y, pointer, button);
    }
}
