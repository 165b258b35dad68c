/*
 * Handles touches on the action button. While the group is in its live state 1, a press shrinks
 * the button image to 80% around its centre, releases the current racer through RaceStage, and
 * spawns effects and a sound above the button. Releasing restores full scale.
 */
package com.my.rxjs.race2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.Textures;

final class ActionButtonListener extends ClickListener {
    final ActionButtonGroup group;

    ActionButtonListener(ActionButtonGroup group) {
        super();
        this.group = group;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (this.group.state == 1) {
            // The origin is moved to the centre first so the 0.8 scale shrinks the image in place
            // instead of toward its lower-left corner.
            this.group.button.getImage().setOrigin(this.group.button.getWidth() / 2.0F, this.group.button.getHeight() / 2.0F);
            this.group.button.getImage().setScale(0.8F);
            RaceStage.instance.releaseCurrent();
            GameScreen.effects.spawnEffect(2, this.group.button.getX() + this.group.button.getWidth() / 2.0F, this.group.button.getY() + 150.0F);
            Textures.effects.spawn(this.group.button.getX() + this.group.button.getWidth() / 2.0F, this.group.button.getY() + this.group.button.getWidth() / 2.0F);
            SoundManager.getInstance().playSound(16);
        }
        // The superclass call runs in every state so ClickListener keeps its own press tracking.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Scale is only restored while state is 1, matching the condition under which the press
        // shrank it.
        if (this.group.state == 1) this.group.button.getImage().setScale(1.0F);
        super.touchUp(event, x, y, pointer, button);
    }
}
