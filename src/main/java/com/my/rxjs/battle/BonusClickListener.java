/*
 * Handles presses on the bonus button owned by BonusGroup, and acts only while the group's state
 * is 1. A press shrinks the button image to 80%, finishes the current turn through BattleStage,
 * spawns an effect and particles above the button, plays sound 16, and at tutorial step 7 advances
 * the guide. A release puts the scale back to 1.
 */
package com.my.rxjs.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

final class BonusClickListener extends ClickListener {
	final BonusGroup group;

	BonusClickListener(BonusGroup group) {
		this.group = group;
	}

	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if(this.group.state == 1) {
			// The origin is moved to the centre so the scale shrinks the image in place instead of
			// toward its corner.
			this.group.button.getImage().setOrigin(this.group.button.getWidth() / 2.0F, this.group.button.getHeight() / 2.0F);
			this.group.button.getImage().setScale(0.8F);
			BattleStage.instance.finishCurrent();
			GameScreen.effects.spawnEffect(2, this.group.button.getX() + this.group.button.getWidth() / 2.0F, this.group.button.getY() + 150.0F);
			Textures.effects.spawn(this.group.button.getX() + this.group.button.getWidth() / 2.0F, this.group.button.getY() + this.group.button.getWidth() / 2.0F);
			SoundManager.getInstance().playSound(16);
			if(MessageTable.hintShown && MessageTable.skipCount == 7) {
				GameScreen.instance.guide.handleChoice(7);
			}
		}

		// Calling the superclass keeps ClickListener's pressed and over tracking in step with the
		// touch.
		return super.touchDown(event, x, y, pointer, button);
	}

	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if(this.group.state == 1) {
			this.group.button.getImage().setScale(1.0F);
		}

		super.touchUp(event, x, y, pointer, button);
	}
}
