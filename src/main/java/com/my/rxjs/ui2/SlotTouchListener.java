/*
 * Listens on the whole shop panel and turns a touch into a selection. A touch inside a tab
 * rectangle switches tab and resets the slot to 0. A touch inside a slot rectangle selects that
 * slot. Each hit refreshes the texts, updates the buy state and plays sound 1.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

// Slot touch listener for tab and item selection
final class SlotTouchListener extends InputListener {
	final ShopPanel panel;

	SlotTouchListener(ShopPanel panel) {
		this.panel = panel;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		for (int i = 0; i < 3; ++i) {
			// Coordinates are panel-local, matching the rectangles built in loadAssets.
			if (this.panel.tabBounds[i].contains(x, y)) {
				this.panel.selectedTab = i;
				this.panel.selectedIndex = 0;
				this.panel.refreshSelection();
				this.panel.updateBuyState();
				SoundManager.getInstance().playSound(1);
			}
		}

		for (int i = 0; i < this.panel.slotBounds.length; ++i) {
			if (this.panel.slotBounds[i].contains(x, y)) {
				this.panel.selectedIndex = i;
				this.panel.refreshSelection();
				this.panel.updateBuyState();
				SoundManager.getInstance().playSound(1);
			}
		}

		// InputListener.touchDown returns false, so this listener gets no later touchUp or drag
		// events.
		return super.touchDown(event, x, y, pointer, button);
	}
}
