/*
 * Turns vertical drags on the help panel into scrolling by writing the panel's package-private
 * fields: the press records the start y, each drag updates the live delta, and release commits
 * that delta into scrollOffset.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HelpDragListener extends ClickListener {
    final HelpPanel panel;

    HelpDragListener(HelpPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.panel.dragStartY = y;
        // ClickListener's result here decides whether this listener receives the drag and up
        // events for this press.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchDragged(InputEvent event, float x, float y, int pointer) {
        this.panel.dragDelta = y - this.panel.dragStartY;
        super.touchDragged(event, x, y, pointer);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.panel.dragDelta = y - this.panel.dragStartY;
        HelpPanel target = this.panel;
        target.scrollOffset += this.panel.dragDelta;
        // Zeroing the delta lets HelpPanel.act resume easing the offset back into range.
        this.panel.dragDelta = 0.0F;
        super.touchUp(event, x, y, pointer, button);
    }
}
