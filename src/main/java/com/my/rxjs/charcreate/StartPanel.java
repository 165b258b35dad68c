/*
 * Draws the background and name art and holds the two navigation images. build takes the regions
 * from the creatplayer atlas, places the back-button image top-right and the next image
 * bottom-right, and attaches their listeners. draw paints the background first, then the child
 * images, then an animated frame over the next image.
 */
package com.my.rxjs.charcreate;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.ui.Textures;
import com.my.rxjs.engine.GameSettings;

public final class StartPanel extends Group
        implements Disposable
{
    private TextureRegion backgroundRegion;
    private TextureRegion[] startFrames;
    private TextureRegion nameRegion;
    private Image nextImage;
    private int frameIndex = 0;
    Image startImage;

    public static void preload()
    {
    }

    public final void build()
    {
        this.backgroundRegion = CreatePlayerScreen.instance.creatplayerAtlas.findRegion("bj");
        this.nameRegion = CreatePlayerScreen.instance.creatplayerAtlas.findRegion("name");
        // Regions come from the indexed name start with indices 0 to 6, and the count 7 must match
        // the modulo in draw. There, a frame counter of 30 gives 30 / 4 = 7 and 7 % 7 = 0, so the
        // cycle restarts every 28 ticks.
        this.startFrames = new TextureRegion[7];
        for (int i = 0; i < 7; i++)
            this.startFrames[i] = CreatePlayerScreen.instance.creatplayerAtlas
                    .findRegion("start", i);
        this.startImage = new Image(Textures.backButton);
        // Subtracting the region size from 800 and 480 puts the image's top-right corner at the
        // corner of an 800 by 480 area.
        this.startImage
                .setPosition(800 - Textures.backButton.getRegionWidth(), 480 - Textures.backButton.getRegionHeight());
        this.nextImage = new Image(this.startFrames[0]);
        // The next image shows frame 0 as a static base; the animated frame drawn in draw covers
        // it at the same position.
        this.nextImage.setPosition(800 - this.startFrames[0].getRegionWidth(), 0.0F);
        addActor(this.startImage);
        addActor(this.nextImage);
        this.startImage.addListener(new StartButtonListener(this));
        this.nextImage.addListener(new NextButtonListener(this));
    }

    public final void act(float delta)
    {
        super.act(delta);
    }

    public final void dispose()
    {
        this.startFrames = null;
        this.startImage.clearActions();
        this.startImage.remove();
        this.nextImage.clearActions();
        this.nextImage.remove();
        clearActions();
        remove();
    }

    public final void draw(SpriteBatch batch,
                           float parentAlpha)
    {
        // The background and name are drawn before the children, so the images and the animation
        // end up on top of them.
        batch.draw(this.backgroundRegion, 0.0F, 0.0F);
        batch.draw(this.nameRegion, 134.0F, 352.0F);
        super.draw(batch, parentAlpha);
        // animated frame drawn over the next button, advancing every 4 ticks
        batch.draw(this.startFrames[(GameSettings.frameCounter / 4 % 7)],
                this.nextImage.getX(), this.nextImage.getY());
    }
}
