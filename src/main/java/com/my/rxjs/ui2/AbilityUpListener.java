/*
 * Handles a touch on the ability panel's up arrow. It starts a one-second eased move of the panel
 * back to its resting position (500, 480), shows the down arrow again and plays sound 1.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.my.rxjs.sound.SoundManager;

// Listener for the up arrow in AbilityPanel (slides the panel back up out of view)
final class AbilityUpListener extends InputListener {
    final AbilityPanel panel;

    AbilityUpListener(AbilityPanel panel) {
        this.panel = panel;
    }

@Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Cancels a down-slide still in progress, so the two moves never run at once.
        panel.clearActions();
        panel.addAction(Actions.moveTo(500, 480, 1.0F, Interpolation.pow5Out));
        panel.downArrow.setVisible(true);
        panel.upArrow.setVisible(false);
        SoundManager.getInstance().playSound(1);

        // Returns the base InputListener's false, so the touch is not claimed.
        return super.touchDown(event, x, y, pointer, button);
    }
}
