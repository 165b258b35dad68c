/*
 * Models one side's foot target for phase 1. Side -1 is the left target at x 78; any other value
 * is the right target, whose right edge sits at 722. resetPosition places it at y 0, slides it up
 * 100 while it fades in, and marks it active. A press on the selected side, routed through
 * SlotClickListener, calls activate, which rolls again and fades the shadow sprite. fadeOut hides
 * the slot without those effects.
 */
package com.my.rxjs.battle;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

public final class Slot extends Actor implements Disposable {
	/**
	 * Rises 0.05 per act call rather than per second; starting from 0.1 it reaches 1 after 18
	 * calls.
	 */
	private float alpha;
	public boolean active = false;
	private boolean fading = false;
	private boolean hiding = false;
	/**
	 * Seconds during which presses are ignored; 0.2 matches the length of the slide.
	 */
	float cooldown = 0.0F;
	/**
	 * -1 for the left side and anything else for the right, compared against
	 * BattleStage.selectedSide.
	 */
	final int slotIndex;
	private Sprite sprite;
	/**
	 * Fixed at y 100, the slot's resting height after the slide; effects are placed relative to
	 * it.
	 */
	Sprite shadow;
	/**
	 * Counts down 0.05 per act call, so a hide lasts 20 calls.
	 */
	private float fadeTimer = 0.0F;
	private float fadeAlpha = 1.0F;

	public Slot(int side) {
		this.slotIndex = side;
		if(side == -1) {
			this.sprite = new Sprite(Textures.leftFoot);
			this.shadow = new Sprite(Textures.leftFoot);
			this.setBounds(78.0F, 0.0F, this.sprite.getWidth(), this.sprite.getHeight());
			this.shadow.setPosition(78.0F, 100.0F);
		} else {
			this.sprite = new Sprite(Textures.rightFoot);
			this.shadow = new Sprite(Textures.rightFoot);
			this.setBounds(722.0F - this.sprite.getWidth(), 0.0F, this.sprite.getWidth(), this.sprite.getHeight());
			this.shadow.setPosition(722.0F - this.sprite.getWidth(), 100.0F);
		}

		this.addListener(new SlotClickListener(this));
		this.active = false;
	}

	/**
	 * Does nothing unless active. At tutorial step 3 or 5 it also tells the guide which side was
	 * used.
	 */
	public final void activate() {
		if(this.active) {
			GameScreen.effects.spawnEffect(1, this.shadow.getX() + this.shadow.getWidth() / 2.0F, this.shadow.getY() + 150.0F);
			this.active = false;
			this.hiding = true;
			this.fadeTimer = 1.0F;
			this.fadeAlpha = 1.0F;
			this.fading = true;
			BattleStage.instance.rollAgain();
			SoundManager.getInstance().playSound(4);
			Textures.effects.spawn(this.shadow.getX() + this.shadow.getWidth() / 2.0F, this.shadow.getY() + this.shadow.getWidth() / 2.0F);
			if(MessageTable.hintShown) {
				if(MessageTable.skipCount == 3) {
					GameScreen.instance.guide.selectedIndex = this.slotIndex;
					GameScreen.instance.guide.handleChoice(3);
				} else if(MessageTable.skipCount == 5) {
					GameScreen.instance.guide.selectedIndex = this.slotIndex;
					GameScreen.instance.guide.handleChoice(5);
				}
			}
		}

	}

	/**
	 * Clearing the actions first stops an earlier slide from stacking; two moveBy actions would
	 * lift the slot 200 instead of 100.
	 */
	public final void resetPosition(int side) {
		if(side == -1) {
			this.setBounds(78.0F, 0.0F, this.sprite.getWidth(), this.sprite.getHeight());
		} else {
			this.setBounds(722.0F - this.sprite.getWidth(), 0.0F, this.sprite.getWidth(), this.sprite.getHeight());
		}

		this.alpha = 0.1F;
		this.sprite.setColor(1.0F, 1.0F, 1.0F, this.alpha);
		this.getActions().clear();
		this.addAction(Actions.moveBy(0.0F, 100.0F, 0.2F, Interpolation.pow2Out));
		this.cooldown = 0.2F;
		this.fading = false;
		this.fadeTimer = 1.0F;
		this.fadeAlpha = 1.0F;
		this.active = true;
	}

	public final void act(float delta) {
		// Outside phase 1 the slot is forced inactive, so draw stops showing the sprite.
		if(BattleStage.instance.currentPlayer().phase != 1) {
			this.active = false;
		}

		// The sprite follows the actor's position, which the moveBy action drives.
		this.sprite.setPosition(this.getX(), this.getY());
		this.alpha += 0.05F;
		if(this.alpha > 1.0F) {
			this.alpha = 1.0F;
		}

		this.sprite.setColor(1.0F, 1.0F, 1.0F, this.alpha);
		if(this.cooldown > 0.0F) {
			this.cooldown -= delta;
			if(this.cooldown < 0.0F) {
				this.cooldown = 0.0F;
				// Runs only on the call where the cooldown drops below zero, so the guide hears
				// about the arrival once.
				if(MessageTable.hintShown) {
					if(MessageTable.skipCount == 2) {
						GameScreen.instance.guide.selectedIndex = this.slotIndex;
						GameScreen.instance.guide.handleChoice(2);
					} else if(MessageTable.skipCount == 4) {
						GameScreen.instance.guide.selectedIndex = this.slotIndex;
						GameScreen.instance.guide.handleChoice(4);
					}
				}
			}
		}

		if(this.hiding) {
			if(this.fading) {
				// Steps down by 0.05 each call, reaching 0 after 20 calls from 1.
				this.fadeAlpha = (float)((double)this.fadeAlpha - 0.05D);
				if(this.fadeAlpha < 0.0F) {
					this.fadeAlpha = 0.0F;
				}

				this.shadow.setColor(1.0F, 1.0F, 1.0F, this.fadeAlpha);
			}

			this.fadeTimer -= 0.05F;
			if(this.fadeTimer < 0.0F) {
				this.fadeTimer = 0.0F;
				this.hiding = false;
			}
		}

		super.act(delta);
	}

	/**
	 * Unlike activate, fading stays false, so the shadow's alpha is left as it is.
	 */
	public final void fadeOut() {
		if(this.active) {
			this.active = false;
			this.hiding = true;
			this.fadeTimer = 1.0F;
			this.fading = false;
		}

	}

	public final void dispose() {
		this.getListeners().clear();
		this.remove();
	}

	public final void draw(SpriteBatch batch, float parentAlpha) {
		if(this.active) {
			this.sprite.draw(batch);
		}

		super.draw(batch, parentAlpha);
	}
}
