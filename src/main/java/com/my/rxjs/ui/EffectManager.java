/*
 * Runs rising score numbers. spawn adds a FlashItem at a given height. update holds each item for
 * one second of summed delta, then shrinks it by 0.05 and lifts it 1 unit per call. drawItems
 * renders living items through NumberRenderer.drawExpNumber using each item's kind and scale. init
 * must run before any other call.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * effect manager
 */
public final class EffectManager implements Disposable {

    private Array items;

    public final void init() {
        items = new Array();
    }

    /**
     * @param delta   time
     */
    public final void update(float delta) {
        for (int i = 0; i < items.size; i++) {
            FlashItem item = (FlashItem) items.get(i);
            if (item.alive) {
                if (item.timer < 1.0F) {
                    item.timer += delta;
                } else {
                    if (item.scale > 0.0F) {
                        // Starting from scale 1.0, about 20 calls after the one-second hold bring
                        // the item to zero, and it is then marked dead.
                        item.scale = (float) (item.scale - 0.050000000000000003D);
                        if (item.scale < 0.0F) {
                            item.scale = 0.0F;
                            item.alive = false;
                        }
                        item.posY += 1.0F;
                    }
                }
            }
            if (!((FlashItem) items.get(i)).alive) items.removeIndex(i);
        }
    }

    /**
     * @param type   type
     * @param posY   posY
     */
    public final void spawn(int type, float posY) {
        items.add(new FlashItem(this, type, posY));
    }

    public final void drawItems(SpriteBatch g) {
        for (int i = 0; i < items.size; i++) {
            FlashItem item = (FlashItem) items.get(i);
            if (item.alive) com.my.rxjs.engine.NumberRenderer.drawExpNumber(g, item.kind, item.posX, item.posY, item.scale);
        }
    }

    public final void clearItems() {
        items.clear();
    }
    
    @Override
    public void dispose() {
        items.clear();
    }
}
