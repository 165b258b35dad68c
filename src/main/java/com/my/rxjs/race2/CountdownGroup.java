/*
 * Runs a one-second window during race phase 3 in which the player must hold the left and right
 * foot buttons at once. LeftHoldListener and RightHoldListener set the held flags, and act counts
 * time and checks them each frame. Either outcome removes the whole group from its parent: a
 * timeout plays miss effects and a sound, and holding both nudges the current racer and plays
 * success effects. Outside phase 3 the group neither acts nor draws, so time does not build up.
 */
package com.my.rxjs.race2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.Textures;

public final class CountdownGroup extends Group implements Disposable {
    /**
     * Set only during phase 3 by LeftHoldListener and cleared on any touch-up; rightHeld works the
     * same way for the right button.
     */
    boolean leftHeld;

    boolean rightHeld;

    private ImageButton leftButton;

    private ImageButton rightButton;

    /**
     * Seconds spent in phase 3 since init; only init resets it.
     */
    private float elapsed;

    public final void init() {
        this.leftButton = new ImageButton(new TextureRegionDrawable(Textures.leftFoot));
        this.rightButton = new ImageButton(new TextureRegionDrawable(Textures.rightFoot));
        this.leftHeld = false;
        this.rightHeld = false;
        this.elapsed = 0.0F;
        this.leftButton.setPosition(78.0F, 100.0F);
        // The right button is placed so its right edge sits at x 722, mirroring the left button at
        // 78.
        this.rightButton.setPosition(722.0F - this.rightButton.getWidth(), 100.0F);
        addActor(this.leftButton);
        addActor(this.rightButton);
        this.leftButton.addListener(new LeftHoldListener(this));
        this.rightButton.addListener(new RightHoldListener(this));
    }

    @Override
    public final void act(float delta) {
        if (RaceStage.phase == 3) {
            // Time is added before the checks. With 0.016-second frames the window closes on the
            // frame where elapsed passes 1.0, about the 63rd.
            this.elapsed += delta;
            // after one second without both buttons held the chance is gone
            if (this.elapsed > 1.0F) {
                GameScreen.effects.spawnEffect(0, this.leftButton.getX() + this.leftButton.getWidth() / 2.0F, this.leftButton.getY() + 150.0F);
                GameScreen.effects.spawnEffect(0, this.rightButton.getX() + this.rightButton.getWidth() / 2.0F, this.rightButton.getY() + 150.0F);
                setVisible(false);
                remove();
                SoundManager.getInstance().playSound(3);
            } else if (this.leftHeld && this.rightHeld) {
                this.leftButton.remove();
                this.rightButton.remove();
                // Listeners are cleared and the flags reset so that no later touch can set them
                // and this branch cannot run again.
                this.leftButton.getListeners().clear();
                this.rightButton.getListeners().clear();
                this.leftHeld = false;
                this.rightHeld = false;
                RaceStage.instance.nudgeCurrent();
                GameScreen.effects.spawnEffect(1, this.leftButton.getX() + this.leftButton.getWidth() / 2.0F, this.leftButton.getY() + 150.0F);
                GameScreen.effects.spawnEffect(1, this.rightButton.getX() + this.rightButton.getWidth() / 2.0F, this.rightButton.getY() + 150.0F);
                setVisible(false);
                remove();
                // Button coordinates are still valid after remove(), because detaching an actor
                // from its parent does not change its own position.
                Textures.effects.spawn(this.leftButton.getX() + this.leftButton.getWidth() / 2.0F, this.leftButton.getY() + this.leftButton.getWidth() / 2.0F);
                Textures.effects.spawn(this.rightButton.getX() + this.rightButton.getWidth() / 2.0F, this.rightButton.getY() + this.rightButton.getWidth() / 2.0F);
                SoundManager.getInstance().playSound(20);
            }
            super.act(delta);
        }
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        // Drawing uses the same phase-3 gate as act.
        if (RaceStage.phase == 3) super.draw(batch, parentAlpha);
    }
}
