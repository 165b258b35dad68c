/*
 * Draws one of the calendar screen's chooseIcons at the actor's position, chosen as
 * frameSeq[frameIndex], so the icon changes as frameIndex changes. Nothing is drawn while
 * showResult is set.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class TileActor extends Actor {
    final CalendarView screen;

    TileActor(CalendarView screen) {
        this.screen = screen;
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        if(!this.screen.showResult) {
            batch.draw(this.screen.chooseIcons[this.screen.frameSeq[this.screen.frameIndex]], this.getX(), this.getY());
        }

        super.draw(batch, parentAlpha);
    }
}
