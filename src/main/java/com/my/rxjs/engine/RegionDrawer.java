/*
 * Draws a region flipped horizontally: a scaleX of -1 around origin (0,0) makes it extend leftward
 * from x rather than rightward.
 */
package com.my.rxjs.engine;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class RegionDrawer {
    public static void drawMirrored(SpriteBatch spriteBatch, TextureRegion textureRegion, float x, float y) {
    	spriteBatch.draw(textureRegion, x, y, 0.0f, 0.0f, (float)textureRegion.getRegionWidth(), 
    			(float)textureRegion.getRegionHeight(), -1.0f, 1.0f, 0.0f);
    }
}
