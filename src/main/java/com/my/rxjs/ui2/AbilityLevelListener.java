/*
 * Shows a message with one attribute's current level when one of the ability panel's six level
 * rows is tapped, then plays sound 1. The index fixed at construction selects both the label text
 * and the value passed to Attributes.getLevel.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.sound.SoundManager;

// Listener for ability bar levels (show message on click)
final class AbilityLevelListener extends InputListener {
    final AbilityPanel panel;
    /**
     * Row number 0–5 given by AbilityPanel.init; row 0 is the top row, because rows are laid out
     * at y = 220 - index * 44.
     */
    private final int index;

    AbilityLevelListener(AbilityPanel panel, int index) {
        this.panel = panel;
        this.index = index;
    }

@Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Each case pairs a fixed label with the same index, so labels and levels stay aligned
        // only while the row order matches Attributes' order. An index outside 0–5 shows no
        // message but still plays the sound.
        switch (index) {
            case 0:
                MainGame.showMessage(("体力等级: " + Attributes.getLevel(index)));
                break;
            case 1:
                MainGame.showMessage(("力量等级: " + Attributes.getLevel(index)));
                break;
            case 2:
                MainGame.showMessage(("耐力等级: " + Attributes.getLevel(index)));
                break;
            case 3:
                MainGame.showMessage(("爆发力等级: " + Attributes.getLevel(index)));
                break;
            case 4:
                MainGame.showMessage(("速度等级: " + Attributes.getLevel(index)));
                break;
            case 5:
                MainGame.showMessage(("弹跳等级: " + Attributes.getLevel(index)));
                break;
        }
        SoundManager.getInstance().playSound(1);
        return super.touchDown(event, x, y, pointer, button);
    }
}
