/*
 * Handles the money button: it shrinks on press and restores on release, then opens the coin
 * dialog with a sound.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.MainActivity;
import com.my.rxjs.sound.SoundManager;

/**
点钱豆
 */
final class MoneyButtonListener extends ClickListener {
	final CalendarPanel panel;
	MoneyButtonListener(CalendarPanel panel) {
		this.panel = panel;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// The origin sits at the right edge and half the height, so the 0.9 scale shrinks the
		// button toward its right side.
		panel.moneyButton.setOrigin(panel.moneyButton.getWidth(), panel.moneyButton.getHeight() / 2);
		panel.moneyButton.setScale(0.9f);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Acts on any release, even one outside the button.
		panel.moneyButton.setScale(1.0f);
		MainActivity.showCoinDialog();
		SoundManager.getInstance().playSound(11);
		super.touchUp(event, x, y, pointer, button);
	}
}
