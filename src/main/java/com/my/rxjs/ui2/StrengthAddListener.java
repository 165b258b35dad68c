/*
 * Runs the strength button on the shop's status bar. Pressing shrinks it to 0.9 around its
 * right-middle point. Releasing restores the scale, calls MainActivity.purchaseStrength and plays
 * sound 11.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.MainActivity;
import com.my.rxjs.sound.SoundManager;

// Strength add button listener
final class StrengthAddListener extends ClickListener {
	final ShopPanel panel;

	StrengthAddListener(ShopPanel panel) {
		this.panel = panel;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		this.panel.strengthAddButton.setOrigin(this.panel.strengthAddButton.getWidth(), this.panel.strengthAddButton.getHeight() / 2.0F);
		this.panel.strengthAddButton.setScale(0.9F);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.panel.strengthAddButton.setScale(1.0F);
		// This runs on every release, with no check that the touch ended over the button.
		MainActivity.purchaseStrength();
		SoundManager.getInstance().playSound(11);
		super.touchUp(event, x, y, pointer, button);
	}
}
