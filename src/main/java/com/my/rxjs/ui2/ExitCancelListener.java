package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

/**
 * Same behaviour as CancelButtonListener: it only dismisses the dialog and plays sound 7.
 */
final class ExitCancelListener extends InputListener {
	final TrainingPanel2 owner;

	ExitCancelListener(TrainingPanel2 paramTrainingPanel2) {
		this.owner = paramTrainingPanel2;
	}

	@Override
	public final boolean touchDown(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2, int paramInt1, int paramInt2) {
		this.owner.dialog.hide();
		System.out.println("取消");

		SoundManager.getInstance().playSound(7);

		return super.touchDown(paramInputEvent, paramFloat1, paramFloat2,
				paramInt1, paramInt2);
	}
}
