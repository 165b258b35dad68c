/*
 * On press, hides the calendar screen's dialog and sets CalendarView.running to true. Unlike the
 * reset and start listeners, it shows no saved message.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ToggleInputListener extends InputListener {
    final CalendarView screen;

    ToggleInputListener(CalendarView screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.screen.dialog.hide();
        CalendarView.running = true;
        return super.touchDown(event, x, y, pointer, button);
    }
}
