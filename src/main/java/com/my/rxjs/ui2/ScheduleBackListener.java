/*
 * Handles the match detail's back button: a press shrinks it to 0.8 around its centre, and the
 * release restores the size and leaves the view by its actionType, 0 to the calendar and any other
 * value to home, with sound 7.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

/**
 * Back button of the match detail: type 0 returns to the calendar, type 2 to the home panel.
 */
final class ScheduleBackListener extends ClickListener {
    final MatchScheduleView view;

    ScheduleBackListener(MatchScheduleView view) {
        this.view = view;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The origin has to sit at the centre before scaling, or the button would shrink toward
        // its lower-left corner.
        view.backButton.setOrigin(view.backButton.getWidth() / 2.0F, view.backButton.getHeight() / 2.0F);
        view.backButton.setScale(0.8F);
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        view.backButton.setScale(1.0F);
        if (view.actionType == 0) {
            RestMenuScreen.instance.showCalendarPanel(false);
        } else {
            RestMenuScreen.instance.showHomeScene(null);
        }
        SoundManager.getInstance().playSound(7);
        super.touchUp(event, x, y, pointer, button);
    }
}
