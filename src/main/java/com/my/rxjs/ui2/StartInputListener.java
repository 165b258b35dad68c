/*
 * On press, calls RestMenuScreen.showSavedMessage, hides the dialog and sets CalendarView.running
 * to true, the same steps as ResetInputListener.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class StartInputListener extends InputListener {
    final CalendarView screen;

    StartInputListener(CalendarView screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        RestMenuScreen.showSavedMessage();
        this.screen.dialog.hide();
        CalendarView.running = true;
        return super.touchDown(event, x, y, pointer, button);
    }
}
