/*
 * Handles InventoryScreen's close button. A press shrinks it to 0.9 about its centre. A release
 * restores it, switches RestMenuScreen to its home scene and plays sound 7.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

final class HomeButtonListener extends ClickListener {
    final InventoryScreen screen;

    HomeButtonListener(InventoryScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // With the origin centred, the 0.9 press scale shrinks the button evenly around its
        // middle.
        this.screen.closeButton.setOrigin(this.screen.closeButton.getWidth() / 2.0F, this.screen.closeButton.getHeight() / 2.0F);
        this.screen.closeButton.setScale(0.9F);
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The one-argument setScale sets both axes at once.
        this.screen.closeButton.setScale(1.0F);
        RestMenuScreen.instance.showHomeScene(null);
        SoundManager.getInstance().playSound(7);
        super.touchUp(event, x, y, pointer, button);
    }
}
