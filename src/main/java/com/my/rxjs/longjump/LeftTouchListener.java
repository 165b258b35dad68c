/*
 * Handles touches on the left button of a LongJumpPanel by writing directly into the panel's
 * package fields. In phase 0, holding both buttons makes the runner jump and moves to phase 1. In
 * phase 1, once each button has been dragged upward past dragThreshold, the runner hops, the panel
 * hides and the phase becomes 2. RightTouchListener runs the same logic for the other button, so
 * whichever side completes the pair fires the action. Releasing the button clears its press flag
 * and the drag offset the panel draws.
 */
package com.my.rxjs.longjump;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

final class LeftTouchListener extends ClickListener {
    final LongJumpPanel panel;

    LeftTouchListener(LongJumpPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Touches are ignored unless the panel is active, which start sets and reset clears.
        if (this.panel.active) {
            this.panel.leftPressed = true;
            // This baseline is what touchDragged measures the upward drag from.
            this.panel.leftPressY = y;
            this.panel.leftOffset = 0.0f;
            switch (this.panel.phase) {
                case 0: {
                    // Both flags must be set, so the jump fires on whichever press comes second
                    // while the first button is still held. Once phase is 1, further presses fall
                    // to the default case.
                    if (!this.panel.leftPressed || !this.panel.rightPressed) break;
                    RaceManager.instance.activeRunner().jump();
                    this.panel.phase = 1;
                    LongJumpScreen.effects.spawnEffect(2, this.panel.leftButton.getX() + this.panel.leftButton.getWidth() / 2.0f, this.panel.leftButton.getY() + 150.0f);
                    LongJumpScreen.effects.spawnEffect(2, this.panel.rightButton.getX() + this.panel.rightButton.getWidth() / 2.0f, this.panel.rightButton.getY() + 150.0f);
                    Textures.effects.spawn(this.panel.leftButton.getX() + this.panel.leftButton.getWidth() / 2.0f, this.panel.leftButton.getY() + this.panel.leftButton.getWidth() / 2.0f);
                    Textures.effects.spawn(this.panel.rightButton.getX() + this.panel.rightButton.getWidth() / 2.0f, this.panel.rightButton.getY() + this.panel.rightButton.getWidth() / 2.0f);
                    SoundManager.getInstance().playSound(21);
                    // The tutorial step advances only when blinking is enabled and the cue count
                    // is exactly 1.
                    if (!MessageTable.blinkEnabled || MessageTable.soundCueCount != 1) break;
                    LongJumpScreen.instance.guide.handleChoice(1);
                    break;
                }
                default: {
                    break;
                }
            }
        }
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (this.panel.active) {
            this.panel.leftPressed = true;
            // Once leftJumped is set, later drags leave leftOffset at its last value.
            if (!this.panel.leftJumped) {
                this.panel.leftOffset = y - this.panel.leftPressY;
                // For example, pressing at y 40 and dragging to y 150 gives an offset of 110,
                // which is above 100, so this side counts as jumped. A drag made in phase 0 also
                // sets the flag and counts toward the hop in phase 1.
                if (this.panel.leftOffset > (float) this.panel.dragThreshold) {
                    this.panel.leftJumped = true;
                    switch (this.panel.phase) {
                        case 0: {
                            break;
                        }
                        case 1: {
                            if (!this.panel.leftJumped || !this.panel.rightJumped) break;
                            RaceManager.instance.activeRunner().hop();
                            // reset deactivates the panel and hides both buttons, so touches after
                            // the hop are ignored.
                            this.panel.reset();
                            this.panel.phase = 2;
                            System.out.println("跳跃2");
                            LongJumpScreen.effects.spawnEffect(2, this.panel.leftButton.getX() + this.panel.leftButton.getWidth() / 2.0f, this.panel.leftButton.getY() + 150.0f);
                            LongJumpScreen.effects.spawnEffect(2, this.panel.rightButton.getX() + this.panel.rightButton.getWidth() / 2.0f, this.panel.rightButton.getY() + 150.0f);
                            Textures.effects.spawn(this.panel.leftButton.getX() + this.panel.leftButton.getWidth() / 2.0f, this.panel.leftButton.getY() + this.panel.leftButton.getWidth() / 2.0f);
                            Textures.effects.spawn(this.panel.rightButton.getX() + this.panel.rightButton.getWidth() / 2.0f, this.panel.rightButton.getY() + this.panel.rightButton.getWidth() / 2.0f);
                            SoundManager.getInstance().playSound(15);
                            // Tutorial step 3 follows only when the cue count is exactly 3.
                            if (!MessageTable.blinkEnabled || MessageTable.soundCueCount != 3) break;
                            LongJumpScreen.instance.guide.handleChoice(3);
                            break;
                        }
                        case 2: {
                            break;
                        }
                    }
                }
            }
        }
        super.touchDragged(event, x, y, pointer);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (this.panel.active) {
            // Clearing the offset drops the glow back onto the button in LongJumpPanel.draw.
            this.panel.leftPressed = false;
            this.panel.leftOffset = 0.0f;
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
