/*
 * Selects a sponsor slot when the panel is pressed: a hit on a slot rectangle selects that slot,
 * shows the terminate button only if the slot holds a sponsor, and plays a click.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.schedule.RaceSponsors;
import com.my.rxjs.sound.SoundManager;

final class SlotSelectListener extends InputListener {
    final SponsorPanel panel;

    SlotSelectListener(SponsorPanel instance) {
        panel = instance;
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float x, float y, int pointer, int button) {
        for (int k = 0; k < panel.slotBounds.length; k++) {
            // x and y are panel-local, the same space slotBounds is built in; slots are 80 high on
            // a 90 step, so one press hits at most one.
            if (panel.slotBounds[k].contains(x, y)) {
                panel.selectedSlot = k;

                if (RaceSponsors.schedule[panel.selectedSlot][0] != -1)
                    panel.terminateButton.setVisible(true);
                else
                    panel.terminateButton.setVisible(false);

                SoundManager.getInstance().playSound(1);
            }
        }

        return super.touchDown(inputEvent, x, y, pointer, button);
    }
}
