/*
 * Runs the shop's close button. Pressing shrinks it to 0.8 around its centre. Releasing restores
 * the scale, asks RestMenuScreen.instance to show the home scene, and plays sound 7.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

// Close button listener
final class CloseListener extends ClickListener {
	final ShopPanel panel;

	CloseListener(ShopPanel panel) {
		this.panel = panel;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		this.panel.closeButton.setOrigin(this.panel.closeButton.getWidth() / 2.0F, this.panel.closeButton.getHeight() / 2.0F);
		this.panel.closeButton.setScale(0.8F);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.panel.closeButton.setScale(1.0F);
		// No isOver check is made, so any release after a press on this button leaves the shop.
		RestMenuScreen.instance.showHomeScene(null);
		SoundManager.getInstance().playSound(7);
		super.touchUp(event, x, y, pointer, button);
	}
}
