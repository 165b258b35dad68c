/*
 * Handles touches on the right half of the two-button press, mirroring the left listener. A
 * touch-down marks the right button held and, when the left one is also held, counts one jump hit
 * for the selected racer. It then hides the pair, shows effects above both buttons and, in the
 * tutorial, reports steps 1, 3 or 5 to the guide. Lifting the finger clears only the right flag.
 * Input is ignored unless the owner is active.
 */
package com.my.rxjs.jump;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

final class RightButtonListener extends ClickListener {
    final ActionButtons owner;

    RightButtonListener(ActionButtons owner) {
        this.owner = owner;
    }

    /**
     * Whichever button is pressed second does the scoring, so the hit is counted once per pair.
     */
    public final boolean touchDown(final InputEvent event, float x, float y, int pointer, int button) {
        if (this.owner.active) {
            this.owner.rightPressed = true;
            if (this.owner.leftPressed && this.owner.rightPressed) {
                RaceStage.instance.selectedRacer().recordJumpHit();
                // Reset before `hide`, which does not touch `shown`; this lets the next `show`
                // display the buttons again.
                this.owner.shown = false;
                this.owner.hide();
                // Same placement as the left listener: horizontal centre of each button, 150 above
                // its base.
                GameScreen.effects.spawnEffect(2, this.owner.leftButton.getX() + this.owner.leftButton.getWidth() / 2F, this.owner.leftButton.getY() + 150);
                GameScreen.effects.spawnEffect(2, this.owner.rightButton.getX() + this.owner.rightButton.getWidth() / 2F, this.owner.rightButton.getY() + 150);
                Textures.effects.spawn(this.owner.leftButton.getX() + this.owner.leftButton.getWidth() / 2F, this.owner.leftButton.getY() + this.owner.leftButton.getWidth() / 2F);
                Textures.effects.spawn(this.owner.rightButton.getX() + this.owner.rightButton.getWidth() / 2F, this.owner.rightButton.getY() + this.owner.rightButton.getWidth() / 2F);
                // Only odd blink counts are answered here; the even ones belong to
                // `ActionButtons.show`.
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
        // Always passes the touch on so `ClickListener` keeps its pressed state and receives the
        // release.
        return super.touchDown(event, x, y, pointer, button);
    }

    public final void touchUp(final InputEvent event, float x, float y, int pointer, int button) {
        if (this.owner.active) {
            // Guarded by `active`; when the buttons are hidden, `hide` has already cleared this
            // flag.
            this.owner.rightPressed = false;
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
