/*
 * Holds one feedback sprite's state for EffectActor. The sprite is centred on the spawn point,
 * with its origin in the middle so scaling grows it in place. It starts at scale 0.1, in phase 0
 * and fully opaque.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * effect item
 */
final class EffectItem {

    final EffectActor owner;

    boolean active;

    Sprite sprite;

    float scale;

    int phase;

    float fadeAmount;

    int type;

    EffectItem(EffectActor owner, TextureRegion texRegion, int type, float x, float y) {
        this.owner = owner;
        active = false;
        phase = 0;
        sprite = new Sprite(texRegion);
        sprite.setOrigin(sprite.getWidth() / 2.0F, sprite.getHeight() / 2.0F);
        sprite.setPosition(x - sprite.getWidth() / 2.0F, y - sprite.getHeight() / 2.0F);
        active = true;
        fadeAmount = 1.0F;
        scale = 0.1F;
        this.type = type;
    }
}
