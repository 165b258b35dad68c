package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

/**
 * Press feedback for the close button: it shrinks to 0.8 around its centre, and on release it
 * restores the size and closes via showHomeScene(null).
 */
final class ExitButtonListener extends ClickListener {
	final TrainingPanel owner;

	ExitButtonListener(TrainingPanel owner) {
		this.owner = owner;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x,
			float y, int pointer, int button) {
		this.owner.closeButton.setOrigin(
				this.owner.closeButton.getWidth() / 2.0F,
				this.owner.closeButton.getHeight() / 2.0F);
		this.owner.closeButton.setScale(0.8F);
		return super.touchDown(event, x, y,
				pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x,
			float y, int pointer, int button) {
		this.owner.closeButton.setScale(1.0F);

		// Restoring the scale first keeps the button from staying shrunk if the panel is shown
		// again.
		RestMenuScreen.instance.showHomeScene(null);

		SoundManager.getInstance().playSound(7);

		super.touchUp(event, x, y, pointer,
				button);
	}
}
