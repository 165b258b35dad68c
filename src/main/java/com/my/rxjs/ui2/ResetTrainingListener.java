package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

/**
 * Resets training through a static call that takes no panel, then plays the cancel-style sound 7.
 */
final class ResetTrainingListener extends InputListener {
	final TrainingPanel2 owner;

	ResetTrainingListener(TrainingPanel2 paramTrainingPanel2) {
		this.owner = paramTrainingPanel2;
	}

	@Override
	public final boolean touchDown(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2, int paramInt1, int paramInt2) {
		TrainingPanel2.openRecharge();

		SoundManager.getInstance().playSound(7);

		return super.touchDown(paramInputEvent, paramFloat1, paramFloat2,
				paramInt1, paramInt2);
	}
}
