/*
 * Handles InventoryScreen's sortButton. A press shrinks it to 0.9 about its centre. A release
 * restores it, calls BagData.resetBag, resets the screen's selection and plays sound 0.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.sound.SoundManager;

final class PlayButtonListener extends ClickListener {
    final InventoryScreen screen;

    PlayButtonListener(InventoryScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.screen.sortButton.setOrigin(this.screen.sortButton.getWidth() / 2.0F, this.screen.sortButton.getHeight() / 2.0F);
        this.screen.sortButton.setScale(0.9F);
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.screen.sortButton.setScale(1.0F);
        // The bag is reset before resetSelection runs, so the selection is reset against the bag's
        // new contents.
        BagData.resetBag();
        this.screen.resetSelection();
        SoundManager.getInstance().playSound(0);
        super.touchUp(event, x, y, pointer, button);
    }
}
