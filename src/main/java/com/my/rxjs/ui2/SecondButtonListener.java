package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.tutorial.MessageTable;

/**
 * Back button in the calendar's top corner; on release it asks whether to save and return to the
 * main menu, unless MessageTable.skipAllowed is set.
 */
final class SecondButtonListener extends ClickListener {
    final CalendarView screen;

    SecondButtonListener(CalendarView screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The same flag guards touchDown and touchUp so the 0.8 scale is always undone.
        if(!MessageTable.skipAllowed) {
            this.screen.nextButton.setOrigin(this.screen.nextButton.getWidth() / 2.0F, this.screen.nextButton.getHeight() / 2.0F);
            this.screen.nextButton.setScale(0.8F, 0.8F);
        }

        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if(!MessageTable.skipAllowed) {
            this.screen.nextButton.setScale(1.0F, 1.0F);
            CalendarView.showExitDialog(this.screen);
        }

        super.touchUp(event, x, y, pointer, button);
    }
}
