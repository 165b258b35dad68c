/*
 * Handles the power button: it shrinks on press and restores on release, then opens the power
 * dialog with a sound.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.MainActivity;
import com.my.rxjs.sound.SoundManager;

/**
点体力
 */
final class StrengthButtonListener extends ClickListener {
	final CalendarPanel panel;
	StrengthButtonListener(CalendarPanel panel) {
		this.panel = panel;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// The origin sits at the right edge and half the height, so the 0.9 press scale shrinks
		// the button toward its right side.
		panel.strengthButton.setOrigin(panel.strengthButton.getWidth(), panel.strengthButton.getHeight() / 2);
		panel.strengthButton.setScale(0.9f);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Acts on any release, even one outside the button.
		panel.strengthButton.setScale(1.0f);
		MainActivity.showPowerDialog();
		SoundManager.getInstance().playSound(11);
		super.touchUp(event, x, y, pointer, button);
	}
}
