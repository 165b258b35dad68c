/*
 * Routes touches on the training panel to static info views by hit-testing the touch coordinates
 * against the rectangles TrainingPanel exposes. It plays sound 0 for the two buttons and sound 1
 * for coach and equip slots.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class MenuTouchListener extends InputListener {
    final TrainingPanel screen;

    MenuTouchListener(TrainingPanel p) {
        screen = p;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The two buttons exclude each other, but the slot and equip checks still run, so one
        // touch can open several views where rectangles overlap.
        if (screen.leftButtonBounds.contains(x, y)) {
            TrainingPanel.showStateInfo();
            SoundManager.getInstance().playSound(0);
        } else if (screen.rightButtonBounds.contains(x, y)) {
            TrainingPanel.showTotalStrength();
            SoundManager.getInstance().playSound(0);
        }

        for (int slot = 0; slot < screen.slotBounds.length; ++slot) {
            if (screen.slotBounds[slot].contains(x, y)) {
                TrainingPanel.showCoachInfo(slot);
                SoundManager.getInstance().playSound(1);
            }
        }

        // The first equip slot does not react to touches.
        for (int equip = 0; equip < screen.equipBounds.length; ++equip) {
            if (equip > 0 && screen.equipBounds[equip].contains(x, y)) {
                TrainingPanel.showEquipInfo(equip);
                SoundManager.getInstance().playSound(1);
            }
        }

        return super.touchDown(event, x, y, pointer, button);
    }
}
