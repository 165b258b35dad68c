package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

/**
 * On touch, hires the coach at the slot index fixed at construction through
 * TrainingPanel2.hireCoach. It then hides the owner's dialog, plays sound 0 and returns the
 * InputListener default result.
 */
final class UseSlotListener extends InputListener {
	final TrainingPanel2 owner;
	/**
	 * One listener is created for each slot, and this fixed index selects which coach entry is
	 * hired.
	 */
	private final int index;

	UseSlotListener(TrainingPanel2 owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x,
			float y, int pointer, int button) {
		TrainingPanel2.hireCoach(this.owner, this.index);
		this.owner.dialog.hide();

		SoundManager.getInstance().playSound(0);

		return super.touchDown(event, x, y,
				pointer, button);
	}
}
