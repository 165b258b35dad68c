/*
 * Handles touches on the right button of a LongJumpPanel, the counterpart of LeftTouchListener,
 * and shares the panel's fields with it. A press records the start y, and the jump fires when both
 * press flags are set in phase 0. A drag measures the upward offset from that start y; once both
 * jumped flags are set in phase 1, the runner hops, the panel resets and the phase becomes 2.
 * Releasing clears this side's press flag and offset.
 */
package com.my.rxjs.longjump;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

final class RightTouchListener extends ClickListener {
    final LongJumpPanel panel;

    RightTouchListener(LongJumpPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Touches are ignored unless the panel is active, which start sets and reset clears.
        if (this.panel.active) {
            this.panel.rightPressed = true;
            // touchDragged measures this side's upward drag from this value.
            this.panel.rightPressY = y;
            this.panel.rightOffset = 0.0f;
            switch (this.panel.phase) {
                case 0: {
                    // The jump needs the left button to be held too, so it fires on whichever
                    // press comes second; in phases 1 and 2 a press only records the start
                    // position.
                    if (!this.panel.leftPressed || !this.panel.rightPressed) break;
                    RaceManager.instance.activeRunner().jump();
                    this.panel.phase = 1;
                    LongJumpScreen.effects.spawnEffect(2, this.panel.leftButton.getX() + this.panel.leftButton.getWidth() / 2.0f, this.panel.leftButton.getY() + 150.0f);
                    LongJumpScreen.effects.spawnEffect(2, this.panel.rightButton.getX() + this.panel.rightButton.getWidth() / 2.0f, this.panel.rightButton.getY() + 150.0f);
                    Textures.effects.spawn(this.panel.leftButton.getX() + this.panel.leftButton.getWidth() / 2.0f, this.panel.leftButton.getY() + this.panel.leftButton.getWidth() / 2.0f);
                    Textures.effects.spawn(this.panel.rightButton.getX() + this.panel.rightButton.getWidth() / 2.0f, this.panel.rightButton.getY() + this.panel.rightButton.getWidth() / 2.0f);
                    SoundManager.getInstance().playSound(21);
                    // Tutorial step 1 advances only with blinking enabled and the cue count at
                    // exactly 1.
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
            this.panel.rightPressed = true;
            // After rightJumped is set, rightOffset freezes at its last value.
            if (!this.panel.rightJumped) {
                this.panel.rightOffset = y - this.panel.rightPressY;
                // For example, pressing at y 30 and dragging to y 135 gives 105, which is above
                // 100, so this side counts as jumped. The flag is also set in phase 0 and then
                // counts toward the hop.
                if (this.panel.rightOffset > (float) this.panel.dragThreshold) {
                    this.panel.rightJumped = true;
                    switch (this.panel.phase) {
                        case 0: {
                            break;
                        }
                        case 1: {
                            if (!this.panel.leftJumped || !this.panel.rightJumped) break;
                            RaceManager.instance.activeRunner().hop();
                            // Deactivating the panel here makes every later touch on either button
                            // a no-op.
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
            // The glow returns to the button because LongJumpPanel.draw adds this offset.
            this.panel.rightPressed = false;
            this.panel.rightOffset = 0.0f;
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
