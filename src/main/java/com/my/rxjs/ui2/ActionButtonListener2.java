/*
 * Gives press feedback on the calendar screen's back button and acts on release, but only while
 * MessageTable.skipAllowed is false. A press shrinks the button. A release restores it and, if
 * CalendarView.running is set, starts the screen's ending.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.tutorial.MessageTable;

final class ActionButtonListener2 extends ClickListener {
    final CalendarView screen;

    ActionButtonListener2(CalendarView screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if(!MessageTable.skipAllowed) {
            // The origin moves to the centre first, so the 0.8 scale shrinks the button about its
            // middle rather than its lower-left corner.
            this.screen.backButton.setOrigin(this.screen.backButton.getWidth() / 2.0F, this.screen.backButton.getHeight() / 2.0F);
            this.screen.backButton.setScale(0.8F, 0.8F);
        }

        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if(!MessageTable.skipAllowed) {
            this.screen.backButton.setScale(1.0F, 1.0F);
            // While running is false, a release only resets the scale.
            if(CalendarView.running) {
                this.screen.beginEnding();
            }
        }

        super.touchUp(event, x, y, pointer, button);
    }
}
