/*
 * Passes a touch on the hint button to the panel's dismiss(), then prints a fixed console message,
 * plays sound 0, and returns InputListener's default result.
 */
package com.my.rxjs.hint;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class HintTouchListener extends InputListener
{
	final HintPanel panel;

	HintTouchListener(HintPanel hintPanel) {
		panel = hintPanel;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		panel.dismiss();
		System.out.println("\u7EE7\u7EED");
		SoundManager.getInstance().playSound(0);
		return super.touchDown(event, x, y, pointer, button);
	}
}
