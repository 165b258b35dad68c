/*
 * Turns taps on a foot button into race input, but only while the race stage is in state 2. If the
 * selected racer is in state 1 and the cooldown has ended, tapping the side equal to the stage's
 * `direction` selects that button. Tapping the other side starts a lane change, spawns an effect
 * and plays a sound. If the racer is in any other state, the tap just clears the selection.
 */
package com.my.rxjs.jump;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

final class SwitchListener extends ClickListener {
    final SwitchActor owner;

    SwitchListener(SwitchActor owner) {
        this.owner = owner;
    }

    public final boolean touchDown(final InputEvent event, float x, float y, int pointer, int button) {
        if (RaceStage.state == 2) {
            if (RaceStage.instance.selectedRacer().state == 1) {
                if (this.owner.cooldown <= 0.0F) {
                    if (this.owner.index == RaceStage.instance.direction) {
                        this.owner.select();
                    } else {
                        // A left tap (index −1) passes 1; a right tap passes −1.
                        RaceStage.instance.startLane(this.owner.index != -1 ? -1 : 1);
                        GameScreen.effects.spawnEffect(0, this.owner.highlight.getX() + this.owner.highlight.getWidth() / 2F, this.owner.highlight.getY() + 150);
                        SoundManager.getInstance().playSound(3);
                    }
                }
            } else {
                this.owner.selected = false;
            }
        }

        // The touch always reaches `ClickListener`, which keeps its press tracking.
        return super.touchDown(event, x, y, pointer, button);
    }
}
