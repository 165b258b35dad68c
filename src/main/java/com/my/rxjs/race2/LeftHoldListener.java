/*
 * Sets CountdownGroup.leftHeld when the left foot button is pressed during race phase 3 and clears
 * it on any release. This supplies the held state that the group's act checks each frame.
 */
package com.my.rxjs.race2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LeftHoldListener extends ClickListener {
    final CountdownGroup group;

    LeftHoldListener(CountdownGroup group) {
        super();
        this.group = group;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (RaceStage.phase == 3) this.group.leftHeld = true;
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The flag is cleared in every phase, so a press held across a phase change still ends on
        // release.
        this.group.leftHeld = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
