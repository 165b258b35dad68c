/*
 * Shows three skin buttons and marks the chosen one, following the same pattern as the gender
 * panel. build resets the shared skin index, takes the regions from the creatplayer atlas and
 * attaches one listener per button. draw reads the index on every frame to place the marker.
 * dispose clears and removes each button and then removes the panel itself.
 */
package com.my.rxjs.charcreate;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

public final class SkinPanel extends Group
        implements Disposable
{
    private Image skinButton0;
    private Image skinButton1;
    private Image skinButton2;
    private TextureRegion selectionMarker;

    public static void preload()
    {
    }

    public final void build()
    {
        // Resetting here means a rebuilt panel starts with the first skin marked.
        CreatePlayerScreen.skinIndex = 0;
        this.selectionMarker = CreatePlayerScreen.instance.creatplayerAtlas
                .findRegion("xz");
        this.skinButton0 = new Image(
                CreatePlayerScreen.instance.creatplayerAtlas.findRegion("skin0"));
        this.skinButton1 = new Image(
                CreatePlayerScreen.instance.creatplayerAtlas.findRegion("skin1"));
        this.skinButton2 = new Image(
                CreatePlayerScreen.instance.creatplayerAtlas.findRegion("skin2"));
        // The buttons sit 90 apart in one row, and draw depends on these x values to place the
        // marker.
        this.skinButton0.setPosition(116.0F, 190.0F);
        this.skinButton1.setPosition(206.0F, 190.0F);
        this.skinButton2.setPosition(296.0F, 190.0F);
        this.skinButton0.addListener(new SkinOption0Listener(this));
        this.skinButton1.addListener(new SkinOption1Listener(this));
        this.skinButton2.addListener(new SkinOption2Listener(this));
        addActor(this.skinButton0);
        addActor(this.skinButton1);
        addActor(this.skinButton2);
    }

    public final void dispose()
    {
        this.skinButton0.getListeners().clear();
        this.skinButton0.remove();
        this.skinButton0 = null;
        this.skinButton1.getListeners().clear();
        this.skinButton1.remove();
        this.skinButton1 = null;
        this.skinButton2.getListeners().clear();
        this.skinButton2.remove();
        this.skinButton2 = null;
        remove();
    }

    public final void draw(SpriteBatch batch,
                           float parentAlpha)
    {
        super.draw(batch, parentAlpha);
        // The marker's x is the button's x plus 63, so 116 gives 179, 206 gives 269 and 296 gives
        // 359. Any index above 1, or a negative one, falls into the last branch and marks the
        // third button.
        if (CreatePlayerScreen.skinIndex == 0)
            batch.draw(this.selectionMarker, 179.0F, 190.0F);
        else if (CreatePlayerScreen.skinIndex == 1)
            batch.draw(this.selectionMarker, 269.0F, 190.0F);
        else
            batch.draw(this.selectionMarker, 359.0F, 190.0F);
    }
}
