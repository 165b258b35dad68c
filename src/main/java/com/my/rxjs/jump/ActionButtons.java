/*
 * Shows a pair of on-screen buttons that the player must hold down together. Each listener sets
 * its own pressed flag. The press that completes the pair records a jump hit on the selected
 * racer, spawns effects and hides both buttons. `show` and `hide` switch the `active` flag, which
 * gates updating, drawing and listener handling. `init` must run first because it creates the
 * buttons. During the tutorial, `show` advances the guide on even blink counts and a completed
 * double press advances it on odd ones.
 */
package com.my.rxjs.jump;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

public final class ActionButtons extends Group implements Disposable {
    /**
     * The dual-press buttons on screen. `active` controls whether the buttons are updated and drawn.
     */
    ImageButton leftButton;
    ImageButton rightButton;
    /** True if each button is currently held down. */
    boolean leftPressed;
    boolean rightPressed;
    /**
     * Set true only by `show`; `init` and `hide` clear it, and both listeners ignore presses while
     * it is false.
     */
    boolean active = false;

    /**
     * Makes `show` run once per appearance. `hide` does not clear it, so the listeners reset it
     * before hiding; a caller that only calls `hide` leaves the next `show` doing nothing.
     */
    public boolean shown = false;

    public ActionButtons() {
    }

    public final void init() {
        this.active = false;
        TextureRegionDrawable upSkin = new TextureRegionDrawable(Textures.upText);
        // Both drawables wrap the same texture region, so the two buttons look identical.
        TextureRegionDrawable downSkin = new TextureRegionDrawable(Textures.upText);
        this.leftButton = new ImageButton(upSkin);
        this.rightButton = new ImageButton(downSkin);
        this.leftPressed = false;
        this.rightPressed = false;
        this.leftButton.setPosition(78.0F, 100.0F);
        // Mirrors the left button: its right edge sits at x = 722, as the left button's left edge
        // sits at 78. With a 100-wide texture this gives x = 622.
        this.rightButton.setPosition(
                722.0F - this.rightButton.getWidth(),
                100.0F
        );
        this.leftButton.addListener(new LeftButtonListener(this));
        this.rightButton.addListener(new RightButtonListener(this));
        this.addActor(this.leftButton);
        this.addActor(this.rightButton);
        // The buttons start invisible; `show` reveals them.
        this.leftButton.setVisible(false);
        this.rightButton.setVisible(false);
        this.shown = false;
    }

    @Override
    public final void act(float deltaTime) {
        // Only update buttons if they are showing.
        if (this.active) {
            super.act(deltaTime);
        }
    }

    public final void show() {
        if (!this.shown) {
            this.shown = true;
            this.active = true;
            // Clears the flags so a touch left over from an earlier showing cannot complete the
            // pair.
            this.leftPressed = false;
            this.rightPressed = false;
            this.leftButton.setVisible(true);
            this.rightButton.setVisible(true);
            // Tutorial steps 0, 2 and 4 are reached by the buttons appearing. Steps 1, 3 and 5 are
            // reached by the double press in the listeners.
            if (MessageTable.pauseEnabled) {
                if (MessageTable.blinkCount == 0) {
                    GameScreen.instance.guide.handleChoice(0);
                } else if (MessageTable.blinkCount == 2) {
                    GameScreen.instance.guide.handleChoice(2);
                } else if (MessageTable.blinkCount == 4) {
                    GameScreen.instance.guide.handleChoice(4);
                }
            }
        }
    }

    public final void hide() {
        // Clears both held flags. A touch still down when the buttons reappear does not count.
        this.active = false;
        this.leftPressed = false;
        this.rightPressed = false;
        this.leftButton.setVisible(false);
        this.rightButton.setVisible(false);
    }

    public final void dispose() {
    }

    /**
     * While inactive, nothing in the group is drawn, whatever the buttons' visibility.
     */
    public final void draw(SpriteBatch batch, float parentAlpha) {
        // Do not draw buttons if they are not showing.
        if (this.active) {
            super.draw(batch, parentAlpha);
        }
    }
}
