/*
 * On touch, asks TrainingPanel2.showSlotInfo for slot 1 of the owner and plays sound 0. It then
 * returns the InputListener default result.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class ShowBodySlotInfoListener extends InputListener {
	final TrainingPanel2 owner;

	ShowBodySlotInfoListener(TrainingPanel2 owner) {
		this.owner = owner;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x,
			float y, int pointer, int button) {
		TrainingPanel2.showSlotInfo(this.owner, 1);

		SoundManager.getInstance().playSound(0);

		return super.touchDown(event, x, y,
				pointer, button);
	}
}
