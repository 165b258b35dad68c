/*
 * A foot-shaped marker actor for one side of the screen: side -1 sits at x 78 on the left, and any
 * other value sits against x 722 on the right. reveal slides it up 100 units and makes it active,
 * and MarkerTouchListener calls trigger when the tapped side matches the race's wind direction;
 * cancel or reset end the active state. act fades the main sprite in, counts down moveTimer, which
 * blocks taps during the slide, and fades markerSprite while a fade-out runs.
 */
package com.my.rxjs.longjump;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.Textures;

public final class JumpMarker extends Actor implements Disposable {
    private Sprite sprite;
    /**
     * -1 selects the left foot texture and position; every other value is treated as the right.
     */
    final int side;
    public boolean active;
    /**
     * Alpha of the main sprite. reveal drops it to 0.1 and act adds 0.05 per frame up to 1, so a
     * fade-in takes about 18 frames whatever the frame time.
     */
    private float fadeAlpha;
    Sprite markerSprite;
    /**
     * Seconds left of the 0.2-second slide started by reveal; MarkerTouchListener ignores taps
     * until this reaches 0.
     */
    float moveTimer;
    private boolean fadeOut;
    /**
     * Starts at 1 and loses 0.05 on each act call while fading is true, so a fade lasts 20 frames
     * before fading clears.
     */
    private float fadeTimer;
    private boolean fading;
    /**
     * Alpha applied to markerSprite, lowered only when a fade runs with fadeOut set.
     */
    private float dotAlpha;

    /**
     * The bounds start at y 0, while markerSprite is fixed at y 100, where the upward slide in
     * reveal ends.
     */
    public JumpMarker(int side) {
        this.active = false;
        this.fadeOut = false;
        this.fading = false;
        this.moveTimer = 0.0f;
        this.fadeTimer = 0.0f;
        this.dotAlpha = 1.0f;
        this.side = side;
        if (side == -1) {
            this.sprite = new Sprite(Textures.leftFoot);
            this.markerSprite = new Sprite(Textures.leftFoot);
            this.setBounds(78.0f, 0.0f, this.sprite.getWidth(), this.sprite.getHeight());
            this.markerSprite.setPosition(78.0f, 100.0f);
        } else {
            this.sprite = new Sprite(Textures.rightFoot);
            this.markerSprite = new Sprite(Textures.rightFoot);
            // Subtracting the sprite width makes the right edge line up with x 722.
            this.setBounds(722.0f - this.sprite.getWidth(), 0.0f, this.sprite.getWidth(), this.sprite.getHeight());
            this.markerSprite.setPosition(722.0f - this.sprite.getWidth(), 100.0f);
        }
        this.addListener(new MarkerTouchListener(this));
        this.active = false;
    }

    /**
     * Only the position follows newSide; the texture and side stay as the constructor set them.
     * Clearing the actions first drops any unfinished moveBy, which would otherwise add to the new
     * 100-unit slide and carry the marker past y 100.
     */
    public final void reveal(int newSide) {
        if (newSide == -1) {
            this.setBounds(78.0f, 0.0f, this.sprite.getWidth(), this.sprite.getHeight());
        } else {
            this.setBounds(722.0f - this.sprite.getWidth(), 0.0f, this.sprite.getWidth(), this.sprite.getHeight());
        }
        this.fadeAlpha = 0.1f;
        this.sprite.setColor(1.0f, 1.0f, 1.0f, this.fadeAlpha);
        this.getActions().clear();
        this.addAction(Actions.moveBy(0.0f, 100.0f, 0.2f, Interpolation.pow2Out));
        this.moveTimer = 0.2f;
        this.fading = false;
        this.fadeTimer = 1.0f;
        this.dotAlpha = 1.0f;
        this.active = true;
    }

    /**
     * This does nothing unless the marker is active, so clearing active makes a second tap a
     * no-op. Effects spawn at markerSprite's centre, and fadeOut is set so the fade also dims
     * markerSprite.
     */
    public final void trigger() {
        if (this.active) {
            LongJumpScreen.effects.spawnEffect(1, this.markerSprite.getX() + this.markerSprite.getWidth() / 2.0f, this.markerSprite.getY() + 150.0f);
            this.active = false;
            this.fading = true;
            this.fadeTimer = 1.0f;
            this.dotAlpha = 1.0f;
            this.fadeOut = true;
            RaceManager.instance.resetRunner();
            Textures.effects.spawn(this.markerSprite.getX() + this.markerSprite.getWidth() / 2.0f, this.markerSprite.getY() + this.markerSprite.getWidth() / 2.0f);
            SoundManager.getInstance().playSound(4);
        }
    }

    /**
     * Unlike trigger and reset, this leaves fadeOut false, so the timer runs while markerSprite
     * keeps its alpha.
     */
    public final void cancel() {
        if (this.active) {
            this.active = false;
            this.fading = true;
            this.fadeTimer = 1.0f;
            this.fadeOut = false;
        }
    }

    @Override
    public final void act(float delta) {
        // The marker deactivates whenever the runner is not in state 1, the same state
        // MarkerTouchListener needs before it acts on a tap.
        if (RaceManager.instance.activeRunner().state != 1) {
            this.active = false;
        }
        // The sprite is moved to the actor's position each frame so that the moveBy action moves
        // what is drawn.
        this.sprite.setPosition(this.getX(), this.getY());
        this.fadeAlpha += 0.05f;
        if (this.fadeAlpha > 1.0f) {
            this.fadeAlpha = 1.0f;
        }
        this.sprite.setColor(1.0f, 1.0f, 1.0f, this.fadeAlpha);
        if (this.moveTimer > 0.0f) {
            this.moveTimer -= delta;
            if (this.moveTimer < 0.0f) {
                this.moveTimer = 0.0f;
            }
        }
        if (this.fading) {
            if (this.fadeOut) {
                this.dotAlpha = (float)((double)this.dotAlpha - 0.05);
                if (this.dotAlpha < 0.0f) {
                    this.dotAlpha = 0.0f;
                }
                this.markerSprite.setColor(1.0f, 1.0f, 1.0f, this.dotAlpha);
            }
            // The fade steps per frame, not per delta, so its length in seconds depends on the
            // frame rate.
            this.fadeTimer -= 0.05f;
            if (this.fadeTimer < 0.0f) {
                this.fadeTimer = 0.0f;
                this.fading = false;
            }
        }
        super.act(delta);
    }

    /**
     * This sets the same state as a successful trigger, but without the active check, effects,
     * sound or runner reset.
     */
    public final void reset() {
        this.active = false;
        this.fading = true;
        this.fadeTimer = 1.0f;
        this.dotAlpha = 1.0f;
        this.fadeOut = true;
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        // Only the main sprite is drawn, and only while active; this class never draws
        // markerSprite.
        if (this.active) {
            this.sprite.draw(batch);
        }
        super.draw(batch, parentAlpha);
    }

    @Override
    public final void dispose() {
    }
}
