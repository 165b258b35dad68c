/*
 * Shows the two gender buttons and marks the chosen one. build resets the shared gender index,
 * takes the regions from the creatplayer atlas and attaches one listener per button. draw reads
 * the index on every frame to place the marker, so a listener only has to change the index for the
 * marker to move.
 */
package com.my.rxjs.charcreate;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

public final class GenderPanel extends Group
        implements Disposable
{
    private Image maleButton;
    private Image femaleButton;
    private TextureRegion selectionMarker;

    public static void preload()
    {
    }

    public final void build()
    {
        // Resetting here means every fresh build starts with the first option marked.
        CreatePlayerScreen.genderIndex = 0;
        this.selectionMarker = CreatePlayerScreen.instance.creatplayerAtlas
                .findRegion("xz");
        this.maleButton = new Image(
                CreatePlayerScreen.instance.creatplayerAtlas.findRegion("sex0"));
        this.femaleButton = new Image(
                CreatePlayerScreen.instance.creatplayerAtlas.findRegion("sex1"));
        this.maleButton.setPosition(116.0F, 272.0F);
        this.femaleButton.setPosition(250.0F, 272.0F);
        this.maleButton.addListener(new GenderOption0Listener(this));
        this.femaleButton.addListener(new GenderOption1Listener(this));
        addActor(this.maleButton);
        addActor(this.femaleButton);
    }

    public final void dispose()
    {
        this.maleButton.getListeners().clear();
        this.maleButton.remove();
        this.maleButton = null;
        this.femaleButton.getListeners().clear();
        this.femaleButton.remove();
        this.femaleButton = null;
        remove();
    }

    public final void draw(SpriteBatch batch,
                           float parentAlpha)
    {
        super.draw(batch, parentAlpha);
        // The marker sits 100 to the right of the chosen button's x, so 116 gives 216 and 250
        // gives 350. Any index other than 0 marks the second button.
        if (CreatePlayerScreen.genderIndex == 0)
        {
            batch.draw(this.selectionMarker, 216.0F, 272.0F);
            return;
        }
        batch.draw(this.selectionMarker, 350.0F, 272.0F);
    }
}
