/*
 * Handles a touch on the ability panel's down arrow. It starts a one-second eased move of the
 * panel to (500, 179), shows the up arrow in place of the down arrow and plays sound 1.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.my.rxjs.sound.SoundManager;

// Listener for the down arrow in AbilityPanel (slides the panel down into view)
final class AbilityDownListener extends InputListener {
    final AbilityPanel panel;

    AbilityDownListener(AbilityPanel panel) {
        this.panel = panel;
    }

@Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Clearing first stops a half-finished up-slide from running alongside this move and
        // pulling the panel back.
        panel.clearActions();
        panel.addAction(Actions.moveTo(500, 179, 1.0F, Interpolation.pow5Out));
        panel.downArrow.setVisible(false);
        panel.upArrow.setVisible(true);
        SoundManager.getInstance().playSound(1);

        // The base InputListener returns false, so this touch is not claimed and no touchUp or
        // touchDragged follows for it.
        return super.touchDown(event, x, y, pointer, button);
    }
}
