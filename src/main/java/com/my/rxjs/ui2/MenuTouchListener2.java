package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

/**
 * Touch listener that switches the rest menu to the shop panel and plays sound 2 on every touch
 * down.
 */
final class MenuTouchListener2 extends InputListener {
    final RestMenuScreen owner;

    MenuTouchListener2(RestMenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        owner.showShopPanel();
        SoundManager.getInstance().playSound(2);
        // Returning the base result keeps the listener from claiming the touch, so later listeners
        // still see it.
        return super.touchDown(event, x, y, pointer, button);
    }
}
