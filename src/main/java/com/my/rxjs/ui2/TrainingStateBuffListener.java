package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

/**
 * Sets training state 1. Apart from that value it matches TrainingStateListener.
 */
final class TrainingStateBuffListener extends InputListener {
	final TrainingPanel2 owner;

	TrainingStateBuffListener(TrainingPanel2 paramTrainingPanel2) {
		this.owner = paramTrainingPanel2;
	}

	@Override
	public final boolean touchDown(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2, int paramInt1, int paramInt2) {
		TrainingPanel2.setTrainingState(this.owner, 1);

		SoundManager.getInstance().playSound(1);

		return super.touchDown(paramInputEvent, paramFloat1, paramFloat2,
				paramInt1, paramInt2);
	}
}
