/*
 * Selects the calendar cell under a touch: any dayBounds rectangle containing the point becomes
 * todayIndex and passes through selectDay, with a click sound.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

final class DayTouchListener extends InputListener {
	final CalendarPanel panel;
	DayTouchListener(CalendarPanel panel) {
		this.panel = panel;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		for (int i = 0; i < panel.dayBounds.length; i++) {
			if (panel.dayBounds[i].contains(x, y)) {
				// Moves the animated highlight to the touched cell.
				panel.todayIndex = i;
				panel.selectDay(i);
				SoundManager.getInstance().playSound(1);
			}
		}
		return super.touchDown(event, x, y, pointer, button);
	}
}
