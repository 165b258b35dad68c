/*
 * Asks libGDX to quit the application when the confirm button of the exit dialog is pressed.
 */
package com.my.rxjs.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ExitListener extends InputListener {
	final ExitDialog dialog;

	ExitListener(ExitDialog dialog) {
		this.dialog = dialog;
	}

	public final boolean touchDown(InputEvent event, float x, float y, 
			                          int pointer, int button) {
		Gdx.app.exit();
		return super.touchDown(event, x, y, pointer, button);
	}
}
