package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

/**
 * Sets training state 0. The buff and half listeners set states 1 and 2 in the same way.
 */
final class TrainingStateListener extends InputListener {
	final TrainingPanel2 owner;

	TrainingStateListener(TrainingPanel2 paramTrainingPanel2) {
		this.owner = paramTrainingPanel2;
	}

	@Override
	public final boolean touchDown(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2, int paramInt1, int paramInt2) {
		TrainingPanel2.setTrainingState(this.owner, 0);

		SoundManager.getInstance().playSound(1);

		return super.touchDown(paramInputEvent, paramFloat1, paramFloat2,
				paramInt1, paramInt2);
	}
}
