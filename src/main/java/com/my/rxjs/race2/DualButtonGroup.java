/*
 * Holds two buttons that, once shown, wait for the player to press both together. The press
 * handling lives in LeftButtonListener and RightButtonListener, which write the pressed flags and
 * call hide on success. running gates acting, drawing and both listeners, while built lets show
 * take effect only once per init. init must run first to create the buttons.
 */
package com.my.rxjs.race2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

public final class DualButtonGroup extends Group implements Disposable {
    ImageButton leftButton;

    /**
     * Set on touch-down and cleared on touch-up of the left button while running; the listeners
     * test this flag together with rightPressed to detect a simultaneous hold.
     */
    boolean leftPressed;

    boolean rightPressed;

    private float elapsed;

    boolean running = false;

    /**
     * Only init clears this, so after one show and a hide, a second show does nothing until init
     * runs again.
     */
    public boolean built = false;

    ImageButton rightButton;

    public final void init() {
        this.running = false;
        this.leftButton = new ImageButton(new TextureRegionDrawable(Textures.upText));
        this.rightButton = new ImageButton(new TextureRegionDrawable(Textures.upText));
        this.leftPressed = false;
        this.rightPressed = false;
        this.elapsed = 0.0F;
        this.leftButton.setPosition(78.0F, 100.0F);
        this.rightButton.setPosition(722.0F - this.rightButton.getWidth(), 100.0F);
        this.leftButton.addListener(new LeftButtonListener(this));
        this.rightButton.addListener(new RightButtonListener(this));
        addActor(this.leftButton);
        addActor(this.rightButton);
        this.leftButton.setVisible(false);
        this.rightButton.setVisible(false);
        this.built = false;
    }

    public final void show() {
        if (!this.built) {
            this.built = true;
            this.running = true;
            this.leftPressed = false;
            this.rightPressed = false;
            this.leftButton.setVisible(true);
            this.rightButton.setVisible(true);
            // When MessageTable.soundCueEnabled is set and clickCount is still 0, the guide
            // receives choice 0 as soon as the buttons appear.
            if (MessageTable.soundCueEnabled && MessageTable.clickCount == 0)
                GameScreen.instance.guide.handleChoice(0);
        }
    }

    /**
     * Clears both pressed flags so a later show starts with neither button held; built stays true.
     */
    public final void hide() {
        this.running = false;
        this.leftPressed = false;
        this.rightPressed = false;
        this.leftButton.setVisible(false);
        this.rightButton.setVisible(false);
    }

    @Override
    public final void act(float delta) {
        // While not running, children neither act nor draw, though both buttons remain in the
        // group.
        if (this.running) super.act(delta);
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        if (this.running) super.draw(batch, parentAlpha);
    }
}
