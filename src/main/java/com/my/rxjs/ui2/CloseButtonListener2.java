/*
 * Handles ResultPanel's close button. A press shrinks it to 0.8 about its centre. A release
 * restores it, hides the panel, sets CalendarView.running back to true and asks RestMenuScreen to
 * show its home scene.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CloseButtonListener2 extends ClickListener {
    final ResultPanel panel;

    CloseButtonListener2(ResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.panel.closeButton.setOrigin(this.panel.closeButton.getWidth() / 2.0F, this.panel.closeButton.getHeight() / 2.0F);
        this.panel.closeButton.setScale(0.8F, 0.8F);
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.panel.closeButton.setScale(1.0F, 1.0F);
        this.panel.setVisible(false);
        // Unlike ActionButtonListener2, there is no skipAllowed check here, so a release always
        // closes the panel.
        CalendarView.running = true;
        RestMenuScreen.instance.showHomeScene(null);
        super.touchUp(event, x, y, pointer, button);
    }
}
