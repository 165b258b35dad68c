/*
 * Draws a PopupDialog's message text as wrapped, centred white text in the large font.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 窗体提示信息
 */
final class DialogLabel extends Actor {
	@SuppressWarnings("unused")
	private final PopupDialog owner;
	String text = "";

	DialogLabel(PopupDialog owner) {
		this.owner = owner;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The x position is the constant 19 rather than getX(), while y follows this actor's
		// position plus 20, and lines wrap within 370 units.
		Fonts.drawWrappedCentered(batch, Fonts.getLargeFont(), text, 4f + 15f, getY() + 20f, 370f, Color.WHITE);
		super.draw(batch, parentAlpha);
	}
}
