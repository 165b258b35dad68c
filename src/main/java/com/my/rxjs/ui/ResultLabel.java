/*
 * Draws the result dialog's content from fields on its owner: the icon centred on (203, 78), and
 * below it the two value strings in the white number font, one above the other.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 结果对话框的内容：图标与两个数值
 */
final class ResultLabel extends Actor {
	private final ResultDialog owner;

	ResultLabel(ResultDialog owner) {
		this.owner = owner;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(owner.icon, 203 - owner.icon.getRegionWidth() / 2, 78 - owner.icon.getRegionHeight() / 2);
		Fonts.drawText(batch, Fonts.getNumberFont(), owner.firstValue, 238f, 83f, Color.WHITE);
		Fonts.drawText(batch, Fonts.getNumberFont(), owner.secondValue, 238f, 53f, Color.WHITE);
	}
}
