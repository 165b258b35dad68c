/*
 * Draws the dialog's current message in white, wrapped and centred in a 366-unit band. It reads
 * the message on every frame, so calling show again updates the text.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 消息对话窗文字
 */
final class DialogText extends Actor {

    final DialogWindow dialog;

    DialogText(DialogWindow dialog) {
        this.dialog = dialog;
    }

    @Override
    final public void draw(SpriteBatch g, float parentAlpha) {
        Fonts.drawWrappedCentered(g, Fonts.getLargeFont(), dialog.message, 20.0F + getX(), 90.0F + getY(), 366.0F, Color.WHITE);
        super.draw(g, parentAlpha);
    }
}
