/*
 * Handles the calendar's detail button: a press shrinks it about its centre, and a release
 * restores it and reports the selected day through showSelectedDay.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

final class DetailButtonListener extends ClickListener {
	final CalendarPanel panel;
	DetailButtonListener(CalendarPanel panel) {
		this.panel = panel;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// While MessageTable.skipAllowed is set, the press has no visible effect and the release
		// does nothing either; only the ClickListener bookkeeping runs.
		if (!MessageTable.skipAllowed) {
			panel.detailButton.setOrigin(panel.detailButton.getWidth() / 2, panel.detailButton.getHeight() / 2);
			panel.detailButton.setScale(0.8f, 0.8f);
		}
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (!MessageTable.skipAllowed) {
			panel.detailButton.setScale(1.0f, 1.0f);
			panel.showSelectedDay();
			SoundManager.getInstance().playSound(0);
		}
		super.touchUp(event, x, y, pointer, button);
	}
}
