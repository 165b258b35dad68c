package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

/**
 * On touch, sets the owner's training state to 0 through TrainingPanel2.setTrainingState and plays
 * sound 1. It then returns the InputListener default result.
 */
final class TrainingStateListener extends InputListener {
	final TrainingPanel2 owner;

	TrainingStateListener(TrainingPanel2 owner) {
		this.owner = owner;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x,
			float y, int pointer, int button) {
		TrainingPanel2.setTrainingState(this.owner, 0);

		SoundManager.getInstance().playSound(1);

		return super.touchDown(event, x, y,
				pointer, button);
	}
}
