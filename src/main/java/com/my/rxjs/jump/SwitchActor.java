/*
 * An actor for one foot button, on the left when `index` is −1 and on the right otherwise. `slide`
 * drops the icon to the bottom, then raises it 100 pixels over 0.2 s while it fades in. It also
 * marks the button selected and starts a short cooldown. When a tap on the matching side calls
 * `select`, it spawns effects, marks the race stage dirty, plays a sound and starts fading the
 * highlight. `act` cancels the selection whenever the selected racer's state is not 1, and
 * advances the per-frame fades and timers. Only the icon is drawn, and only while selected; the
 * highlight gives positions for the effects.
 */
package com.my.rxjs.jump;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.Textures;

public final class SwitchActor extends Actor implements Disposable {
    /**
     * -1 for the left side, otherwise the right side.
     */
    final int index;

    private Sprite icon;
    Sprite highlight;
    /**
     * Icon opacity. `slide` sets it to 0.1, then each `act` adds 0.05 until it reaches 1, which
     * takes 18 frames.
     */
    private float alpha;

    public boolean selected = false;
    /**
     * Cannot select a button if cooldown > 0.
     */
    float cooldown;
    /**
     * Highlight opacity, lowered by 0.05 per frame while fading out.
     */
    private float spriteAlpha;
    /**
     * Counts down 0.05 per frame from 1, so a pulse lasts about 20 frames.
     */
    private float pulseTimer;

    private boolean fadingOut;
    private boolean pulsing;

    public SwitchActor(int index) {
        this.fadingOut = false;
        this.pulsing = false;
        this.cooldown = 0F;
        this.pulseTimer = 0F;
        this.spriteAlpha = 1F;
        this.index = index;
        // Same anchors as the action buttons: left edge at 78, or right edge at 722. The actor
        // starts at y = 0, and the highlight waits at y = 100, where the slide ends.
        if (index == -1) {
            this.icon = new Sprite(Textures.leftFoot);
            this.highlight = new Sprite(Textures.leftFoot);
            this.setBounds(78.0F, 0F, icon.getWidth(), icon.getHeight());
            highlight.setPosition(78.0F, 100.0F);
        } else {
            this.icon = new Sprite(Textures.rightFoot);
            this.highlight = new Sprite(Textures.rightFoot);
            this.setBounds(722.0F - this.icon.getWidth(), 0F, this.icon.getWidth(), this.icon.getHeight());
            this.highlight.setPosition(722.0F - this.icon.getWidth(), 100.0F);
        }

        SwitchListener listener = new SwitchListener(this);

        this.addListener(listener);
        this.selected = false;
    }

    public final void select() {
        // Only a selected button reacts, so a second tap before the next `slide` does nothing.
        if (this.selected) {
            GameScreen.effects.spawnEffect(1, this.highlight.getX() + this.highlight.getWidth() / 2F, this.highlight.getY() + 150);
            this.selected = false;
            this.pulsing = true;
            this.pulseTimer = 1F;
            this.spriteAlpha = 1F;
            this.fadingOut = true;
            RaceStage.instance.markDirty();
            Textures.effects.spawn(this.highlight.getX() + this.highlight.getWidth() / 2F, this.highlight.getY() + this.highlight.getWidth() / 2F);
            SoundManager.getInstance().playSound(4);
        }
    }

    /**
     * The side is taken from `direction`, not from `index`, so the caller decides where the icon
     * appears.
     */
    public final void slide(int direction) {
        if (direction == -1) {
            this.setBounds(78.0F, 0F, this.icon.getWidth(), this.icon.getHeight());
        } else {
            this.setBounds(722.0F - this.icon.getWidth(), 0F, this.icon.getWidth(), this.icon.getHeight());
        }
        this.alpha = 0.1F;
        this.icon.setColor(1F, 1F, 1F, this.alpha);
        // Clearing pending actions makes a new slide restart from y = 0 rather than stack moves.
        this.getActions().clear();
        this.addAction(Actions.moveBy(0F, 100F, 0.2F, Interpolation.pow2Out));
        // Matches the 0.2 s rise, so the listener ignores taps until the icon has arrived.
        this.cooldown = 0.2F;
        this.pulsing = false;
        this.pulseTimer = 1F;
        this.spriteAlpha = 1F;
        this.selected = true;
    }

    public final void deselect() {
        if (this.selected) {
            this.selected = false;
            this.pulsing = true;
            this.pulseTimer = 1F;
            // Unlike `select`, this leaves the highlight's opacity unchanged.
            this.fadingOut = false;
        }
    }

    public final void reset() {
        // Same state change as `select` but with no effects, sound or stage update.
        this.selected = false;
        this.pulsing = true;
        this.pulseTimer = 1F;
        this.spriteAlpha = 1F;
        this.fadingOut = true;
    }

    public final void act(float deltaTime) {
        // The listener accepts taps only in state 1 as well, so leaving it drops any pending
        // selection.
        if (RaceStage.instance.selectedRacer().state != 1) {
            this.selected = false;
        }

        this.icon.setPosition(this.getX(), this.getY());
        this.alpha = this.alpha + 0.05F;
        if (this.alpha > 1.0F) {
            this.alpha = 1.0F;
        }

        this.icon.setColor(1F, 1F, 1F, this.alpha);
        if (this.cooldown > 0.0F) {
            this.cooldown = this.cooldown - deltaTime;
            if (this.cooldown < 0.0F) {
                this.cooldown = 0F;
            }
        }

        if (this.pulsing) {
            if (this.fadingOut) {
                // The fade steps per frame, not per second, so its length follows the frame rate.
                this.spriteAlpha = (float) ((double) this.spriteAlpha - 0.05);
                if (this.spriteAlpha < 0.0F) {
                    this.spriteAlpha = 0F;
                }

                this.highlight.setColor(1.0F, 1.0F, 1.0F, this.spriteAlpha);
            }

            this.pulseTimer = this.pulseTimer - 0.05F;
            if (this.pulseTimer < 0.0F) {
                this.pulseTimer = 0F;
                this.pulsing = false;
            }
        }

        super.act(deltaTime);
    }

    public final void dispose() {
    }

    public final void draw(SpriteBatch batch, float parentAlpha) {
        // The icon is drawn with its own colour, so `parentAlpha` does not affect it.
        if (this.selected) {
            this.icon.draw(batch);
        }

        super.draw(batch, parentAlpha);
    }
}
