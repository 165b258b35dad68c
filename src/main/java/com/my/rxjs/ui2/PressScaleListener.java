/*
 * Gives the owner's add-money button press feedback. On touch-down it shrinks the button to 0.9,
 * and on release it restores full size, opens the coin dialog and plays sound 11.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.MainActivity;
import com.my.rxjs.sound.SoundManager;

final class PressScaleListener extends ClickListener {
	final TrainingPanel2 owner;

	PressScaleListener(TrainingPanel2 owner) {
		this.owner = owner;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x,
			float y, int pointer, int button) {
		// The origin sits at the right edge and vertical middle, so the 0.9 shrink pulls the
		// button toward its right side instead of its centre.
		this.owner.addMoneyButton.setOrigin(this.owner.addMoneyButton.getWidth(),
				this.owner.addMoneyButton.getHeight() / 2.0F);
		this.owner.addMoneyButton.setScale(0.9F);
		return super.touchDown(event, x, y,
				pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x,
			float y, int pointer, int button) {
		// Scale is reset before the dialog opens, so the button never stays shrunk while the
		// dialog is up.
		this.owner.addMoneyButton.setScale(1.0F);
		MainActivity.showCoinDialog();

		SoundManager.getInstance().playSound(11);

		super.touchUp(event, x, y, pointer,
				button);
	}
}
