/*
 * On touch, calls TrainingPanel2.returnHome and plays sound 7, then returns the InputListener
 * default result.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class ResetTrainingListener extends InputListener {
	final TrainingPanel2 owner;

	ResetTrainingListener(TrainingPanel2 owner) {
		this.owner = owner;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x,
			float y, int pointer, int button) {
		TrainingPanel2.returnHome();

		SoundManager.getInstance().playSound(7);

		return super.touchDown(event, x, y,
				pointer, button);
	}
}
