/*
 * Paints MatchRewardPanel's shared instance at this actor's position, underneath whatever the base
 * Actor draws.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class BackgroundActor extends Actor {
    final ConfirmPopup screen;

    BackgroundActor(ConfirmPopup screen) {
        this.screen = screen;
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        // Drawn before super.draw so the panel sits beneath the actor's own rendering.
        MatchRewardPanel.instance.draw(batch, getX(), getY());
        super.draw(batch, parentAlpha);
    }
}
