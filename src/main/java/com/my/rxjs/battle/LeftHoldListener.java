/*
 * Keeps PairGroup's leftHeld flag in step with presses on the left foot button, but only while
 * BattleStage.state is 3. At tutorial step 1 a press checks for both buttons at once; otherwise
 * PairGroup.act makes that check each frame.
 */
package com.my.rxjs.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.tutorial.MessageTable;

final class LeftHoldListener extends ClickListener {
	final PairGroup group;

	LeftHoldListener(PairGroup group) {
		this.group = group;
	}

	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if(BattleStage.state == 3) {
			this.group.leftHeld = true;
			if(MessageTable.hintShown && MessageTable.skipCount == 1) {
				this.group.checkBothHeld();
			}
		}

		return super.touchDown(event, x, y, pointer, button);
	}

	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if(BattleStage.state == 3) {
			this.group.leftHeld = false;
		}

		super.touchUp(event, x, y, pointer, button);
	}
}
