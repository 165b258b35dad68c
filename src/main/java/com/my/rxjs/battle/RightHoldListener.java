/*
 * Keeps PairGroup's rightHeld flag in step with presses on the right foot button. Unlike the left
 * listener, it sets and clears the flag whatever BattleStage.state is. At tutorial step 1 a press
 * checks for both buttons at once.
 */
package com.my.rxjs.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.tutorial.MessageTable;

final class RightHoldListener extends ClickListener {
	final PairGroup group;

	RightHoldListener(PairGroup group) {
		this.group = group;
	}

	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		this.group.rightHeld = true;
		if(MessageTable.hintShown && MessageTable.skipCount == 1) {
			this.group.checkBothHeld();
		}

		return super.touchDown(event, x, y, pointer, button);
	}

	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.group.rightHeld = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
