/*
 * Handles presses on a Slot during the current player's phase 1, once its cooldown has run out. A
 * press on the selected side activates the slot. A press on the other side calls selectSide with 1
 * for slot -1 and with -1 for any other slot, then spawns effect 0 and plays sound 3. While the
 * hint is shown at steps 1 to 5 that switch is blocked. Outside phase 1 a press only makes the
 * slot inactive.
 */
package com.my.rxjs.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

final class SlotClickListener extends ClickListener {
	final Slot slot;

	SlotClickListener(Slot slot) {
		this.slot = slot;
	}

	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if(BattleStage.instance.currentPlayer().phase == 1) {
			if(this.slot.cooldown <= 0.0F) {
				if(this.slot.slotIndex == BattleStage.instance.selectedSide) {
					this.slot.activate();
				} else if(!MessageTable.hintShown || MessageTable.skipCount <= 0 || MessageTable.skipCount >= 6) {
					// tapping the other side switches the selection
					BattleStage.instance.selectSide(this.slot.slotIndex != -1 ? -1 : 1);
					GameScreen.effects.spawnEffect(0, this.slot.shadow.getX() + this.slot.shadow.getWidth() / 2.0F, this.slot.shadow.getY() + 150.0F);
					SoundManager.getInstance().playSound(3);
				}
			}
		} else {
			// Outside phase 1 a press only clears active, which hides the sprite.
			this.slot.active = false;
		}

		return super.touchDown(event, x, y, pointer, button);
	}
}
