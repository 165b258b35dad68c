/*
 * Makes the slot index fixed at construction the owner's current selection, redraws the owner's
 * buttons and plays sound 1.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class SelectSlotListener extends InputListener {
	final TrainingPanel2 owner;
	private final int index;

	SelectSlotListener(TrainingPanel2 owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x,
			float y, int pointer, int button) {
		// The selection must be stored before refreshButtons runs, so the refresh reads the new
		// index.
		this.owner.selected = this.index;
		this.owner.refreshButtons();

		SoundManager.getInstance().playSound(1);

		return super.touchDown(event, x, y,
				pointer, button);
	}
}
