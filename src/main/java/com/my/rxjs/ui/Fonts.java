/*
 * Keeps four bitmap fonts from the internal font folder as shared statics; each getter loads its
 * font on first call, and the constructor loads any that are still missing. The draw helpers set
 * the given colour, reset scale to 1 and then draw plain, wrapped, centred-wrapped or centred
 * multi-line text. The colour and scale stay on the shared font after the call returns.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 *平台字体
 */
public final class Fonts {
	private static BitmapFont regularFont;
	private static BitmapFont largeFont;
	private static BitmapFont numberFont;
	@SuppressWarnings("unused")
	private static BitmapFont numberFontAlt;

	public Fonts() {
		if (regularFont == null) {
			regularFont = new BitmapFont(Gdx.files.internal("font/bf.fnt"), false);
		}
		if (largeFont == null) {
			largeFont = new BitmapFont(Gdx.files.internal("font/bf_l.fnt"), false);
		}
		if (numberFont == null) {
			numberFont = new BitmapFont(Gdx.files.internal("font/num.fnt"), false);
		}
		if (numberFontAlt == null) {
			numberFontAlt = new BitmapFont(Gdx.files.internal("font/num1.fnt"), false);
		}
	}

	public static BitmapFont getRegularFont() {
		if (regularFont == null) {
			regularFont = new BitmapFont(Gdx.files.internal("font/bf.fnt"), false);
		}
		return regularFont;
	}

	public static void drawWrappedCentered(SpriteBatch batch, BitmapFont fontType, String text, float x, float y, float width, Color col) {
		fontType.setColor(col);
		fontType.setScale(1.0f);
		// The text breaks into lines no wider than width, and each line is centred within the span
		// that starts at x.
		fontType.drawWrapped(batch, text, x, y, width, BitmapFont.HAlignment.CENTER);
	}

	public static void drawText(SpriteBatch batch, BitmapFont fontType, String text, float x, float y, Color col) {
		fontType.setColor(col);
		fontType.setScale(1.0f);
		fontType.draw(batch, text, x, y);
	}

	public static BitmapFont getNumberFont() {
		if (numberFont == null) {
			numberFont = new BitmapFont(Gdx.files.internal("font/num.fnt"), false);
		}
		return numberFont;
	}

	public static void drawWrapped(SpriteBatch batch, BitmapFont fontType, String text, float x, float y, float width, Color col) {
		fontType.setColor(col);
		fontType.setScale(1.0f);
		fontType.drawWrapped(batch, text, x, y, width);
	}

	public static BitmapFont getLargeFont() {
		if (largeFont == null) {
			largeFont = new BitmapFont(Gdx.files.internal("font/bf_l.fnt"), false);
		}
		return largeFont;
	}

	public static void drawMultiLineCentered(SpriteBatch batch, BitmapFont fontType, String text, float x, float y, float width, Color col) {
		fontType.setColor(col);
		fontType.setScale(1.0f);
		// Unlike drawWrappedCentered, only line breaks already in the text split it; each line is
		// centred within width, but long lines are not wrapped.
		fontType.drawMultiLine(batch, text, x, y, width, BitmapFont.HAlignment.CENTER);
	}
}
