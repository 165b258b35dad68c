/*
 * Hides the owner's dialog, logs the cancel to standard output and plays sound 7 on touch. It then
 * returns the InputListener default, so the touch is not claimed.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class ExitCancelListener extends InputListener {
	final TrainingPanel2 owner;

	ExitCancelListener(TrainingPanel2 owner) {
		this.owner = owner;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x,
			float y, int pointer, int button) {
		this.owner.dialog.hide();
		System.out.println("取消");

		SoundManager.getInstance().playSound(7);

		return super.touchDown(event, x, y,
				pointer, button);
	}
}
