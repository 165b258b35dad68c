/*
 * Runs a two-button hold test while BattleStage.state is 3: the left and right foot buttons must
 * both be held within one second. The listeners set leftHeld and rightHeld, and act adds up time
 * and calls checkBothHeld each frame. Success starts the current player's turn, spawns effects,
 * plays sound 20 and removes the group. A timeout spawns other effects, plays sound 3 and removes
 * the group. Outside state 3, act and draw do nothing.
 */
package com.my.rxjs.battle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

public final class PairGroup extends Group implements Disposable {
	private ImageButton leftButton;
	private ImageButton rightButton;
	/**
	 * Package-private so LeftHoldListener and RightHoldListener can set them directly.
	 */
	boolean leftHeld;
	boolean rightHeld;
	private float holdTimer;

	/**
	 * Both flags are cleared on success, so the group is left in its unheld state and a later call
	 * cannot fire again.
	 */
	final void checkBothHeld() {
		if(this.leftHeld && this.rightHeld) {
			this.leftButton.remove();
			this.rightButton.remove();
			this.leftHeld = false;
			this.rightHeld = false;
			BattleStage.instance.startCurrent();
			// remove only detaches the buttons, so their positions stay valid for placing effects.
			GameScreen.effects.spawnEffect(1, this.leftButton.getX() + this.leftButton.getWidth() / 2.0F, this.leftButton.getY() + 150.0F);
			GameScreen.effects.spawnEffect(1, this.rightButton.getX() + this.rightButton.getWidth() / 2.0F, this.rightButton.getY() + 150.0F);
			this.setVisible(false);
			this.remove();
			Textures.effects.spawn(this.leftButton.getX() + this.leftButton.getWidth() / 2.0F, this.leftButton.getY() + this.leftButton.getWidth() / 2.0F);
			Textures.effects.spawn(this.rightButton.getX() + this.rightButton.getWidth() / 2.0F, this.rightButton.getY() + this.rightButton.getWidth() / 2.0F);
			SoundManager.getInstance().playSound(20);
			if(MessageTable.hintShown && MessageTable.skipCount == 1) {
				GameScreen.instance.guide.handleChoice(1);
			}
		}

	}

	/**
	 * build resets the flags and the timer, so a group can be rebuilt for another round.
	 */
	public final void build() {
		this.leftButton = new ImageButton(new TextureRegionDrawable(Textures.leftFoot));
		this.rightButton = new ImageButton(new TextureRegionDrawable(Textures.rightFoot));
		this.leftHeld = false;
		this.rightHeld = false;
		this.holdTimer = 0.0F;
		this.leftButton.setPosition(78.0F, 100.0F);
		// The right button's right edge sits at 722, mirroring the left button at 78; a 100-wide
		// button gives x 622.
		this.rightButton.setPosition(722.0F - this.rightButton.getWidth(), 100.0F);
		this.addActor(this.leftButton);
		this.addActor(this.rightButton);
		this.leftButton.addListener(new LeftHoldListener(this));
		this.rightButton.addListener(new RightHoldListener(this));
	}

	public final void act(float delta) {
		if(BattleStage.state == 3) {
			this.holdTimer += delta;
			// after one second the group gives up waiting for both buttons
			if(this.holdTimer > 1.0F) {
				// Removing the group detaches it from its parent, so this timeout branch runs
				// once.
				GameScreen.effects.spawnEffect(0, this.leftButton.getX() + this.leftButton.getWidth() / 2.0F, this.leftButton.getY() + 150.0F);
				GameScreen.effects.spawnEffect(0, this.rightButton.getX() + this.rightButton.getWidth() / 2.0F, this.rightButton.getY() + 150.0F);
				this.setVisible(false);
				this.remove();
				SoundManager.getInstance().playSound(3);
			} else {
				// Checking each frame covers presses outside tutorial step 1, where the listeners
				// do not check themselves.
				this.checkBothHeld();
			}

			// Child actions advance only in state 3, so the buttons stay frozen otherwise.
			super.act(delta);
		}

	}

	public final void dispose() {
	}

	public final void draw(SpriteBatch batch, float parentAlpha) {
		if(BattleStage.state == 3) {
			super.draw(batch, parentAlpha);
		}

	}
}
