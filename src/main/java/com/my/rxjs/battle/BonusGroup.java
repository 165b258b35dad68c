/*
 * Shows a one-shot bonus button during the current player's phase 2 and takes it away in phase 3.
 * state moves from 0 (waiting) to 1 (shown and pressable) to 2 (used). reset only sets state back
 * to 0; the button that act removed returns only through build.
 */
package com.my.rxjs.battle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

public final class BonusGroup extends Group implements Disposable {
	ImageButton button;
	/**
	 * Read by BonusClickListener, which ignores presses unless this is 1.
	 */
	int state;

	public final void reset() {
		this.state = 0;
	}

	public final void act(float delta) {
		// The phase is polled on every act call; the state guard makes the show step run only
		// once.
		if(BattleStage.instance.currentPlayer().phase == 2) {
			if(this.state == 0) {
				this.setVisible(true);
				this.state = 1;
				if(MessageTable.hintShown && MessageTable.skipCount == 6) {
					GameScreen.instance.guide.handleChoice(6);
				}
			}
		} else if(BattleStage.instance.currentPlayer().phase == 3 && this.state == 1) {
			this.button.remove();
			// Clearing the listeners keeps a removed button from reaching BonusClickListener
			// again.
			this.button.getListeners().clear();
			this.setVisible(false);
			this.state = 2;
		}

		super.act(delta);
	}

	/**
	 * build must run before act sees phase 3, because that branch dereferences button.
	 */
	public final void build() {
		this.button = new ImageButton(new TextureRegionDrawable(Textures.footAlt));
		this.button.setPosition(600.0F, 100.0F);
		this.button.addListener(new BonusClickListener(this));
		this.addActor(this.button);
		this.setVisible(false);
	}

	public final void dispose() {
	}

	public final void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
