/*
 * Handles a tap on a LaneActor. While the current racer is in state 1 and the lane's lockout has
 * ended, tapping the lane that matches RaceStage.side collects it. Tapping the other lane starts a
 * new round on the opposite side, with a miss effect and sound. Outside state 1 a tap only disarms
 * the lane.
 */
package com.my.rxjs.race2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

final class LaneClickListener extends ClickListener {
    final LaneActor laneActor;

    LaneClickListener(LaneActor laneActor) {
        super();
        this.laneActor = laneActor;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (RaceStage.instance.currentRacer().state == 1) {
            // Taps during the post-slideIn lockout are dropped without a hit or a miss.
            if (this.laneActor.flashTime <= 0.0F) {
                if (this.laneActor.lane == RaceStage.instance.side) {
                    this.laneActor.collect();
                } else {
                    // The new round uses the side opposite the tapped lane: a tap on lane -1
                    // passes 1, and a tap on any other lane passes -1.
                    RaceStage.instance.startRound(this.laneActor.lane == -1 ? 1 : -1);
                    GameScreen.effects.spawnEffect(0, this.laneActor.overlaySprite.getX() + this.laneActor.overlaySprite.getWidth() / 2.0F, this.laneActor.overlaySprite.getY() + 150.0F);
                    SoundManager.getInstance().playSound(3);
                }
            }
        } else this.laneActor.active = false;
        return super.touchDown(event, x, y, pointer, button);
    }
}
