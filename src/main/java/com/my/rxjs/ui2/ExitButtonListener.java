package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

/**
 * Press feedback for the close button: it shrinks to 0.8 around its centre, and on release it
 * restores the size and closes via showMessagePanel(null).
 */
final class ExitButtonListener extends ClickListener {
	final TrainingPanel owner;

	ExitButtonListener(TrainingPanel paramTrainingPanel) {
		this.owner = paramTrainingPanel;
	}

	@Override
	public final boolean touchDown(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2, int paramInt1, int paramInt2) {
		this.owner.closeButton.setOrigin(
				this.owner.closeButton.getWidth() / 2.0F,
				this.owner.closeButton.getHeight() / 2.0F);
		this.owner.closeButton.setScale(0.8F);
		return super.touchDown(paramInputEvent, paramFloat1, paramFloat2,
				paramInt1, paramInt2);
	}

	@Override
	public final void touchUp(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2, int paramInt1, int paramInt2) {
		this.owner.closeButton.setScale(1.0F);

		// Restoring the scale first keeps the button from staying shrunk if the panel is shown
		// again.
		RestMenuScreen.instance.showMessagePanel(null);

		SoundManager.getInstance().playSound(7);

		super.touchUp(paramInputEvent, paramFloat1, paramFloat2, paramInt1,
				paramInt2);
	}
}
