/*
 * Holds one rising number for EffectManager: its kind, a fixed x of 743, the given y, scale 1 and
 * a hold timer that starts at 0.
 */
package com.my.rxjs.ui;

/**
 * flash item
 */
final class FlashItem {

    final EffectManager owner;

    float scale;

    float timer;

    boolean alive;

    float anchorX;

    float posY;

    float posX;

    int kind;

    /**
     * @param scoreType   type
     */
    FlashItem(EffectManager owner, int scoreType, float posY) {
        this.owner = owner;
        scale = 1.0F;
        timer = 0.0F;
        alive = false;
        kind = scoreType;
        scale = 1.0F;
        anchorX = 47.0F;
        posX = 743.0F;
        this.posY = posY;
        alive = true;
        timer = 0.0F;
    }
}
