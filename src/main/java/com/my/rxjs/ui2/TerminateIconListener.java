/*
 * Drives the panel's terminate button. A press shrinks it about its centre; a release restores its
 * size and opens the panel's dialog with yes and no images whose listeners act on this same panel.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.Textures;

final class TerminateIconListener extends ClickListener {
    final SponsorPanel panel;

    TerminateIconListener(SponsorPanel instance) {
        panel = instance;
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float x, float y, int pointer, int button) {
        panel.terminateButton.setOrigin(panel.terminateButton.getWidth() / 2.0F, panel.terminateButton.getHeight() / 2.0F);
        panel.terminateButton.setScale(0.8F);
        return super.touchDown(inputEvent, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float x, float y, int pointer, int button) {
        panel.terminateButton.setScale(1.0F);
        // New images and listeners are built on each release, so every showing of the dialog gets
        // its own pair bound to this panel.
        Image yesBtn = new Image(Textures.yesButton);
        Image noBtn = new Image(Textures.noButton);
        yesBtn.addListener(new ConfirmYesListener(panel));
        noBtn.addListener(new ConfirmNoListener(panel));
        panel.dialog.show(yesBtn, noBtn, "是否终止协议?", panel.getStage());
        SoundManager.getInstance().playSound(0);
        super.touchUp(inputEvent, x, y, pointer, button);
    }
}
