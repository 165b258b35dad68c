/*
 * Shows a single action button while the current racer is in state 2 and retires it for good once
 * the racer reaches state 3. The state field moves from 0 (hidden, waiting) to 1 (shown, live) to
 * 2 (removed). ActionButtonListener reads it to decide whether a touch counts. build must run
 * before act so that the button exists.
 */
package com.my.rxjs.race2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.ui.Textures;

public final class ActionButtonGroup extends Group implements Disposable {
    ImageButton button;

    /**
     * 0 before the button is shown, 1 while it is shown and touchable, 2 after it is removed;
     * reset returns to 0 but does not re-add the button or its listener.
     */
    int state;

    public final void reset() {
        this.state = 0;
    }

    @Override
    public final void act(float delta) {
        // State only moves forward. The step to 1 happens once per reset, and the step to 2 needs
        // state 1, so a racer that reaches state 3 without ever being in state 2 leaves the group
        // hidden at 0.
        if (RaceStage.instance.currentRacer().state == 2) {
            if (this.state == 0) {
                setVisible(true);
                this.state = 1;
            }
        } else if (RaceStage.instance.currentRacer().state == 3 &&
                this.state == 1) {
            // Removing the button and clearing its listeners stops any later touch from reaching
            // ActionButtonListener.
            this.button.remove();
            this.button.getListeners().clear();
            setVisible(false);
            this.state = 2;
        }
        super.act(delta);
    }

    public final void build() {
        this.button = new ImageButton(new TextureRegionDrawable(Textures.footAlt));
        this.button.setPosition(600.0F, 100.0F);
        this.button.addListener(new ActionButtonListener(this));
        addActor(this.button);
        setVisible(false);
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
