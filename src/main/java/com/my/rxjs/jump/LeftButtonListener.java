/*
 * Handles touches on the left half of the two-button press. A press marks the left button held. If
 * the right one is already held, the pair is complete: it records a jump hit on the selected
 * racer, hides both buttons, spawns effects on each and advances the tutorial guide on odd blink
 * counts. A release clears the left flag. Presses arriving while the owner is inactive are
 * ignored.
 */
package com.my.rxjs.jump;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

final class LeftButtonListener extends ClickListener {
    final ActionButtons owner;

    LeftButtonListener(ActionButtons owner) {
        this.owner = owner;
    }

    /**
     * Only the press that completes the pair triggers the hit. Holding left and then pressing
     * right fires it from the right listener instead.
     */
    public final boolean touchDown(final InputEvent event, float x, float y, int pointer, int button) {
        if (this.owner.active) {
            this.owner.leftPressed = true;
            if (this.owner.leftPressed && this.owner.rightPressed) {
                RaceStage.instance.selectedRacer().recordJumpHit();
                // `hide` leaves `shown` set, so it is cleared first; otherwise the owner's next
                // `show` would do nothing.
                this.owner.shown = false;
                this.owner.hide();
                // Each effect is centred horizontally on its button and placed 150 above the
                // button's bottom edge.
                GameScreen.effects.spawnEffect(2, this.owner.leftButton.getX() + this.owner.leftButton.getWidth() / 2F, this.owner.leftButton.getY() + 150);
                GameScreen.effects.spawnEffect(2, this.owner.rightButton.getX() + this.owner.rightButton.getWidth() / 2F, this.owner.rightButton.getY() + 150);
                // Half the width is also used as the vertical offset, which lands at the button's
                // centre only when the button is square.
                Textures.effects.spawn(this.owner.leftButton.getX() + this.owner.leftButton.getWidth() / 2F, this.owner.leftButton.getY() + this.owner.leftButton.getWidth() / 2F);
                Textures.effects.spawn(this.owner.rightButton.getX() + this.owner.rightButton.getWidth() / 2F, this.owner.rightButton.getY() + this.owner.rightButton.getWidth() / 2F);
                // Odd steps 1, 3 and 5 complete the tutorial steps that `show` opened on 0, 2 and
                // 4.
                if (MessageTable.pauseEnabled) {
                    if (MessageTable.blinkCount == 1) {
                        GameScreen.instance.guide.handleChoice(1);
                    } else if (MessageTable.blinkCount == 3) {
                        GameScreen.instance.guide.handleChoice(3);
                    } else if (MessageTable.blinkCount == 5) {
                        GameScreen.instance.guide.handleChoice(5);
                    }
                }
            }
        }
        // Delegating lets `ClickListener` track the press, so the matching `touchUp` is still
        // delivered.
        return super.touchDown(event, x, y, pointer, button);
    }

    public final void touchUp(final InputEvent event, float x, float y, int pointer, int button) {
        if (this.owner.active) {
            // While inactive there is nothing to clear, because `hide` already reset both flags.
            this.owner.leftPressed = false;
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
