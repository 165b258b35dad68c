/*
 * Marks the right button of a DualButtonGroup as held while the group is running, and clears it on
 * release. When a press finds the left button already held, the group is hidden, the current racer
 * stumbles, effects and a sound play over both buttons, and the guide may move on.
 * LeftButtonListener mirrors this, so whichever button is pressed second triggers the outcome.
 */
package com.my.rxjs.race2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

final class RightButtonListener extends ClickListener {
    final DualButtonGroup group;

    RightButtonListener(DualButtonGroup group) {
        super();
        this.group = group;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (this.group.running) {
            this.group.rightPressed = true;
            // both buttons must be held at the same time
            if (this.group.leftPressed && this.group.rightPressed) {
                // Hiding first sets running to false and clears both flags, so the other listener
                // cannot trigger the outcome a second time.
                this.group.hide();
                RaceStage.instance.currentRacer().stumble();
                GameScreen.effects.spawnEffect(2, this.group.leftButton.getX() + this.group.leftButton.getWidth() / 2.0F, this.group.leftButton.getY() + 150.0F);
                GameScreen.effects.spawnEffect(2, this.group.rightButton.getX() + this.group.rightButton.getWidth() / 2.0F, this.group.rightButton.getY() + 150.0F);
                Textures.effects.spawn(this.group.leftButton.getX() + this.group.leftButton.getWidth() / 2.0F, this.group.leftButton.getY() + this.group.leftButton.getWidth() / 2.0F);
                Textures.effects.spawn(this.group.rightButton.getX() + this.group.rightButton.getWidth() / 2.0F, this.group.rightButton.getY() + this.group.rightButton.getWidth() / 2.0F);
                SoundManager.getInstance().playSound(21);
                // With MessageTable.soundCueEnabled set, guide choice 1 is sent only when
                // clickCount is exactly 1.
                if (MessageTable.soundCueEnabled && MessageTable.clickCount == 1)
                    GameScreen.instance.guide.handleChoice(1);
            }
        }
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // A release is ignored when the group is not running; in that case hide or init has
        // already cleared the flag.
        if (this.group.running) this.group.rightPressed = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
