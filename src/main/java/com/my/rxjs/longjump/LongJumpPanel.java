/*
 * Two-button jump control. init builds hidden left and right ImageButtons at the x positions
 * JumpMarker also uses and wires them to LeftTouchListener and RightTouchListener, which read and
 * write these package fields. start shows the buttons once; phase then goes from 0 to 1 when both
 * buttons are pressed (jump) and from 1 to 2 when both are dragged past dragThreshold (hop). reset
 * hides everything. While active, act cycles a three-dot indicator in phase 1, and draw paints
 * frames, dots and a glow image lifted by each side's drag.
 */
package com.my.rxjs.longjump;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

public final class LongJumpPanel extends Group implements Disposable {
    /**
     * Gates input in both listeners and all updating and drawing in this panel.
     */
    boolean active;
    private TextureRegion glowTexture;
    private TextureRegion buttonTexture;
    private TextureRegion dotTexture;
    private TextureRegion activeDotTexture;
    /**
     * Makes start run only once; reset leaves it set, so a reset panel is not restarted by start.
     */
    public boolean started;
    /**
     * Upward drag distance on each side since touchDown. It lifts the glow image in draw and is 0
     * after release.
     */
    float leftOffset = 0.0f;
    float rightOffset = 0.0f;
    /**
     * Upward drag, in stage units, needed before a side counts as jumped.
     */
    int dragThreshold = 100;
    float leftPressY = 0.0f;
    float rightPressY = 0.0f;
    ImageButton leftButton;
    ImageButton rightButton;
    boolean leftPressed;
    boolean rightPressed;
    boolean leftJumped;
    boolean rightJumped;
    /**
     * 0 waits for both presses, 1 waits for both drags, 2 means the hop is done; only the
     * listeners advance it.
     */
    int phase = 0;
    /**
     * Index, from 0 to 2, of the lit dot in the phase-1 indicator.
     */
    private int dotIndex = 0;
    /**
     * Seconds spent in phase 1 while blinking is enabled; it drives the tutorial prompt.
     */
    private float animTimer = 0.0f;

    /**
     * This must run before start, reset or draw, because it creates the buttons they use.
     */
    public final void init() {
        this.active = false;
        this.started = false;
        this.glowTexture = Textures.upText;
        this.buttonTexture = Textures.upFrame;
        this.dotTexture = Textures.upDirection0;
        this.activeDotTexture = Textures.upDirection1;
        this.leftButton = new ImageButton(new TextureRegionDrawable(Textures.upBadge));
        this.rightButton = new ImageButton(new TextureRegionDrawable(Textures.upBadge));
        this.leftPressed = false;
        this.rightPressed = false;
        this.leftButton.setPosition(78.0f, 100.0f);
        // The right button's right edge lines up with x 722.
        this.rightButton.setPosition(722.0f - this.rightButton.getWidth(), 100.0f);
        this.leftButton.addListener(new LeftTouchListener(this));
        this.rightButton.addListener(new RightTouchListener(this));
        addActor(this.leftButton);
        addActor(this.rightButton);
        this.leftButton.setVisible(false);
        this.rightButton.setVisible(false);
        this.animTimer = 0.0f;
    }

    public final void start() {
        if (!this.started) {
            this.started = true;
            this.active = true;
            this.leftPressed = false;
            this.rightPressed = false;
            this.leftButton.setVisible(true);
            this.rightButton.setVisible(true);
            this.animTimer = 0.0f;
            // Tutorial step 0 fires only on the first start, and only while the cue count is 0.
            if (MessageTable.blinkEnabled && MessageTable.soundCueCount == 0) {
                LongJumpScreen.instance.guide.handleChoice(0);
            }
        }
    }

    /**
     * Phase, started and the jumped flags are left untouched; only visibility, activity and the
     * press flags reset.
     */
    public final void reset() {
        this.active = false;
        this.leftPressed = false;
        this.rightPressed = false;
        this.leftButton.setVisible(false);
        this.rightButton.setVisible(false);
    }

    @Override
    public final void act(float delta) {
        if (this.active) {
            switch (this.phase) {
                case 0:
                    break;
                case 1:
                    if (MessageTable.blinkEnabled) {
                        this.animTimer += delta;
                        // After half a second in phase 1, tutorial step 2 is requested on every
                        // frame in which the cue count is still 2.
                        if (this.animTimer > 0.5f && MessageTable.soundCueCount == 2) {
                            LongJumpScreen.instance.guide.handleChoice(2);
                        }
                    }
                    // dotIndex moves on every fifth frame and wraps from 2 to 0, so the lit dot
                    // climbs 0, 1, 2 and starts again.
                    if (GameSettings.frameCounter % 5 == 0) {
                        this.dotIndex++;
                        if (this.dotIndex > 2) {
                            this.dotIndex = 0;
                            break;
                        }
                    }
                    break;
                case 2:
                    break;
            }
            // The children only act while the panel is active, so the button actions pause when it
            // is inactive.
            super.act(delta);
        }
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        if (this.active) {
            switch (this.phase) {
                case 0:
                    break;
                case 1:
                    batch.draw(this.buttonTexture, this.leftButton.getX(), this.leftButton.getY());
                    batch.draw(this.buttonTexture, this.rightButton.getX(), this.rightButton.getY());
                    // The dots sit at 120, 156 and 192 units above each button and are centred
                    // using dotTexture's width, with the lit dot drawn in place of the plain one.
                    for (int n = 0; n < 3; ++n) {
                        if (this.dotIndex == n) {
                            batch.draw(this.activeDotTexture, this.leftButton.getX() + this.leftButton.getWidth() / 2.0f - this.dotTexture.getRegionWidth() / 2, this.leftButton.getY() + 120.0f + n * 36);
                            batch.draw(this.activeDotTexture, this.rightButton.getX() + this.rightButton.getWidth() / 2.0f - this.dotTexture.getRegionWidth() / 2, this.rightButton.getY() + 120.0f + n * 36);
                        } else {
                            batch.draw(this.dotTexture, this.leftButton.getX() + this.leftButton.getWidth() / 2.0f - this.dotTexture.getRegionWidth() / 2, this.leftButton.getY() + 120.0f + n * 36);
                            batch.draw(this.dotTexture, this.rightButton.getX() + this.rightButton.getWidth() / 2.0f - this.dotTexture.getRegionWidth() / 2, this.rightButton.getY() + 120.0f + n * 36);
                        }
                    }
                    break;
                case 2:
                    break;
            }
            // The glow is drawn after the children so that it covers the buttons.
            super.draw(batch, parentAlpha);
            batch.draw(this.glowTexture, this.leftButton.getX(), this.leftButton.getY() + this.leftOffset);
            batch.draw(this.glowTexture, this.rightButton.getX(), this.rightButton.getY() + this.rightOffset);
        }
    }
}
