/*
 * Attached by SponsorPanel.loadLayout to its close button; the press and release handlers share
 * that one Image through the panel reference.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

/**
 * Pressing the close button shrinks it; releasing it opens the home scene.
 */
final class SponsorIconListener extends ClickListener {
    final SponsorPanel panel;

    SponsorIconListener(SponsorPanel instance) {
        panel = instance;
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float x, float y, int pointer, int button) {
        // The origin moves to the centre first so the 0.8 scale shrinks the button in place rather
        // than toward its lower-left corner.
        panel.closeButton.setOrigin(panel.closeButton.getWidth() / 2.0F, panel.closeButton.getHeight() / 2.0F);
        panel.closeButton.setScale(0.8F);
        return super.touchDown(inputEvent, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float x, float y, int pointer, int button) {
        // Scale returns to 1 before the scene changes, undoing the press effect.
        panel.closeButton.setScale(1.0F);
        RestMenuScreen.instance.showHomeScene(null);
        SoundManager.getInstance().playSound(7);
        super.touchUp(inputEvent, x, y, pointer, button);
    }
}
