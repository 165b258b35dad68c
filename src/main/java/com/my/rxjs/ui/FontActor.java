/*
 * Draws nothing beyond the base Actor; each construction replaces the static font with a new
 * default BitmapFont.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * font actor
 */
public final class FontActor extends Actor {

    private static BitmapFont font;


    public FontActor() {
        font = new BitmapFont();
    }


    @Override
    public final void draw(SpriteBatch g, float parentAlpha) {
        super.draw(g, parentAlpha);
    }
}
