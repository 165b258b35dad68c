/*
 * Tap handler for a JumpMarker that acts only while RaceManager.phase is 2. With the runner in
 * state 1 and the marker's slide finished, a tap on the side that matches windDirection triggers
 * the marker. A tap on the other side passes the opposite side to onWindChosen and plays effect 0
 * and sound 3.
 */
package com.my.rxjs.longjump;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

final class MarkerTouchListener extends ClickListener {
    final JumpMarker marker;

    MarkerTouchListener(JumpMarker marker) {
        this.marker = marker;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (RaceManager.phase == 2) {
            if (RaceManager.instance.activeRunner().state == 1) {
                // Taps during the 0.2-second slide after reveal are ignored.
                if (this.marker.moveTimer <= 0.0f) {
                    if (this.marker.side == RaceManager.instance.windDirection) {
                        this.marker.trigger();
                    } else {
                        // wrong side tapped: switch to the opposite side
                        if (this.marker.side == -1) {
                            RaceManager.instance.onWindChosen(1);
                        } else {
                            RaceManager.instance.onWindChosen(-1);
                        }
                        LongJumpScreen.effects.spawnEffect(0, this.marker.markerSprite.getX() + this.marker.markerSprite.getWidth() / 2.0f, this.marker.markerSprite.getY() + 150.0f);
                        SoundManager.getInstance().playSound(3);
                    }
                }
            } else {
                // The runner has left state 1, so the marker is deactivated and stops drawing.
                this.marker.active = false;
            }
        }
        return super.touchDown(event, x, y, pointer, button);
    }
}
