/*
 * Foot target for one side of the track that slides up into view, is tapped to advance the current
 * racer, and then fades. slideIn positions the target and arms it as active with a short tap
 * lockout. LaneClickListener checks the side and the lockout, and collect, cancel or startFade
 * disarm the target and start a fade of the overlay sprite. act counts these timers down each
 * frame and disarms the target whenever the current racer leaves state 1. Only the main sprite is
 * drawn, and only while active.
 */
package com.my.rxjs.race2;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.Textures;

public final class LaneActor extends Actor implements Disposable {
    private Sprite sprite;

    /**
     * True from slideIn until the next collect, cancel, startFade or racer state change; it gates
     * both drawing and collect.
     */
    public boolean active = false;

    final int lane;

    /**
     * Positioned 100 above the actor's base y, where slideIn's move ends, and used as the anchor
     * for effects.
     */
    Sprite overlaySprite;

    private boolean fading = false;
    private boolean fadeRunning = false;
    /**
     * Seconds left in the lockout after slideIn; LaneClickListener ignores taps until this reaches
     * zero.
     */
    float flashTime = 0.0F;
    private float fadeTime = 0.0F;
    private float alpha;
    /**
     * Overlay alpha, lowered by 0.05 per frame while fading, so it takes about 20 frames to go
     * from 1 to 0.
     */
    private float fadeAlpha = 1.0F;

    public LaneActor(int lane) {
        this.lane = lane;
        // lane -1 is the left side, any other value the right side
        if (lane == -1) {
            this.sprite = new Sprite(Textures.leftFoot);
            this.overlaySprite = new Sprite(Textures.leftFoot);
            setBounds(78.0F, 0.0F, this.sprite.getWidth(), this.sprite.getHeight());
            this.overlaySprite.setPosition(78.0F, 100.0F);
        } else {
            this.sprite = new Sprite(Textures.rightFoot);
            this.overlaySprite = new Sprite(Textures.rightFoot);
            // The right target's right edge sits at x 722, mirroring the left target at 78.
            setBounds(722.0F - this.sprite.getWidth(), 0.0F, this.sprite.getWidth(), this.sprite.getHeight());
            this.overlaySprite.setPosition(722.0F - this.sprite.getWidth(), 100.0F);
        }
        addListener(new LaneClickListener(this));
        active = false;
    }

    public final void collect() {
        if (this.active) {
            GameScreen.effects.spawnEffect(1, this.overlaySprite.getX() + this.overlaySprite.getWidth() / 2.0F, this.overlaySprite.getY() + 150.0F);
            this.active = false;
            this.fadeRunning = true;
            this.fadeTime = 1.0F;
            this.fadeAlpha = 1.0F;
            this.fading = true;
            // Only the first accepted tap after slideIn gets here, because active is cleared just
            // above.
            RaceStage.instance.advanceCurrent();
            Textures.effects.spawn(this.overlaySprite.getX() + this.overlaySprite.getWidth() / 2.0F, this.overlaySprite.getY() + this.overlaySprite.getWidth() / 2.0F);
            SoundManager.getInstance().playSound(4);
        }
    }

    public final void slideIn(int lane) {
        if (lane == -1) {
            setBounds(78.0F, 0.0F, this.sprite.getWidth(), this.sprite.getHeight());
        } else {
            setBounds(722.0F - this.sprite.getWidth(), 0.0F, this.sprite.getWidth(), this.sprite.getHeight());
        }
        // The main sprite starts at 0.1 alpha and act adds 0.05 each frame, so it is fully opaque
        // after about 18 frames.
        this.alpha = 0.1F;
        this.sprite.setColor(1.0F, 1.0F, 1.0F, this.alpha);
        // Clearing actions first stops an earlier move from stacking, so the actor ends exactly
        // 100 above its base y after 0.2 seconds.
        getActions().clear();
        addAction(Actions.moveBy(0.0F, 100.0F, 0.2F, Interpolation.pow2Out));
        // Matches the 0.2-second move, so taps are ignored until the target has finished rising.
        this.flashTime = 0.2F;
        this.fadeRunning = false;
        this.fadeTime = 1.0F;
        this.fadeAlpha = 1.0F;
        this.active = true;
    }

    @Override
    public final void act(float delta) {
        // Checked every frame, so an armed target stops drawing and cannot be collected as soon as
        // the racer leaves state 1.
        if (RaceStage.instance.currentRacer().state != 1) this.active = false;
        this.sprite.setPosition(getX(), getY());
        this.alpha += 0.05F;
        if (this.alpha > 1.0F) this.alpha = 1.0F;
        this.sprite.setColor(1.0F, 1.0F, 1.0F, this.alpha);
        if (this.flashTime > 0.0F) {
            this.flashTime -= delta;
            if (this.flashTime < 0.0F) this.flashTime = 0.0F;
        }
        if (this.fadeRunning) {
            if (this.fading) {
                // The subtraction is done in double and narrowed back to float.
                this.fadeAlpha = (float) (this.fadeAlpha - 0.05D);
                if (this.fadeAlpha < 0.0F) this.fadeAlpha = 0.0F;
                this.overlaySprite.setColor(1.0F, 1.0F, 1.0F, this.fadeAlpha);
            }
            // fadeTime steps down per frame rather than by delta, so starting from 1.0 the fade
            // runs for about 20 frames at any frame rate.
            this.fadeTime -= 0.05F;
            if (this.fadeTime < 0.0F) {
                this.fadeTime = 0.0F;
                this.fadeRunning = false;
            }
        }
        super.act(delta);
    }

    /**
     * Unlike collect, this leaves fadeAlpha alone and fading off, so the timer runs without
     * dimming the overlay; it does nothing when the target is not active.
     */
    public final void cancel() {
        if (this.active) {
            this.active = false;
            this.fadeRunning = true;
            this.fadeTime = 1.0F;
            this.fading = false;
        }
    }

    /**
     * Disarms the target and starts the fade whether or not it was active, without the racer
     * advance, effects or sound that collect triggers.
     */
    public final void startFade() {
        this.active = false;
        this.fadeRunning = true;
        this.fadeTime = 1.0F;
        this.fadeAlpha = 1.0F;
        this.fading = true;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        if (this.active) this.sprite.draw(batch);
        super.draw(batch, parentAlpha);
    }
}
