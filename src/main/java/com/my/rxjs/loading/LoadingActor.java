/*
 * Draws a loading indicator for a scene2d stage: a randomly chosen background and side piece from
 * one texture atlas, plus an outer sprite that spins over a centered inner sprite. The constructor
 * loads the atlas and lays out the sprites, randomizeRegions picks new regions and zeroes
 * progress, and draw renders everything each frame.
 */
package com.my.rxjs.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public final class LoadingActor extends Actor implements Disposable {

    private Sprite centerSprite;
    private Sprite outerSprite;

    private BitmapFont font;

    private TextureAtlas atlas;

    private TextureRegion bgRegion;
    private TextureRegion pieceRegion;

    float progress = 0;

    public LoadingActor() {
        atlas = new TextureAtlas(Gdx.files.internal("load/load.pack"));

        centerSprite = new Sprite(atlas.createSprite("load0"));
        outerSprite = new Sprite(atlas.createSprite("load1"));

        //position
        outerSprite.setX(0);
        outerSprite.setY(0);

        // Centers the inner sprite on the outer one by offsetting half the size difference, e.g.
        // outer 128 wide and inner 64 wide gives x = 64 - 32 = 32.
        centerSprite.setX(outerSprite.getWidth() / 2 - centerSprite.getWidth() / 2);
        centerSprite.setY(outerSprite.getHeight() / 2 - centerSprite.getHeight() / 2);

        font = new BitmapFont();
        randomizeRegions();
    }

    public void randomizeRegions() {
        progress = 0;

        // MathUtils.random(100) returns 0 to 100 inclusive, so 0–49 picks id 0 (50 of 101
        // outcomes) and 50–100 picks id 1.
        int chance = MathUtils.random(100);
        int bgId = chance < 50 ? 0 : 1;
        chance = MathUtils.random(100);
        int pieceId = chance < 50 ? 0 : 1;

        // Builds the names "bg0"/"bg1" and "p0"/"p1"; findRegion returns null for a name absent
        // from the atlas.
        bgRegion = atlas.findRegion("bg" + bgId);
        pieceRegion = atlas.findRegion("p" + pieceId);
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void dispose() {
        font.dispose();
        centerSprite.getTexture().dispose();
        outerSprite.getTexture().dispose();
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.draw(bgRegion, 0, 0);
        // Right-aligns the piece against x = 800, the width of the stage built in LoadingScreen.
        batch.draw(pieceRegion, 800 - pieceRegion.getRegionWidth(), 0);

        // Rotation accumulates by 5 degrees clockwise on every draw call, so spin speed follows
        // the frame rate rather than delta.
        outerSprite.rotate(-5);
        centerSprite.draw(batch);
        outerSprite.draw(batch);
    }
}
