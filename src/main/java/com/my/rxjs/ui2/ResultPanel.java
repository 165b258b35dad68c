/*
 * Shows a full-screen panel for the top entry of Achievements.rankings. show() restarts a
 * zoom-and-spin animation and picks a head image, and act() advances the animation once per call.
 * draw() paints the background, meteors and turning frame, and adds the head and caption only once
 * the animation has settled. init() must run before the first show or draw, because it loads the
 * regions and builds the close button.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.MainGame;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.schedule.Achievements;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui.Textures;

public final class ResultPanel extends Group implements Disposable {
    Color tint;
    Image closeButton;
    private TextureRegion background;
    private TextureRegion frameRegion;
    private TextureRegion headRegion;
    /**
     * zoom climbs 0.02 per act from 0.1, so it reaches 1 after 45 calls.
     */
    private float zoom = 0.1F;
    /**
     * The angle in degrees climbs 20 per act from -1000, so it reaches 0 after 50 calls. That is 5
     * calls after zoom settles.
     */
    private int rotation = -1000;

    public final void init() {
        this.frameRegion = RestMenuScreen.instance.mvpAtlas.findRegion("mvp");
        this.background = RestMenuScreen.instance.tableBgAtlas.findRegion("bj");
        this.closeButton = new Image(Textures.backButton);
        // Puts the button flush with the top-right corner of an 800 by 480 layout.
        this.closeButton.setPosition(800.0F - this.closeButton.getWidth(), 480.0F - this.closeButton.getHeight());
        this.closeButton.addListener(new CloseButtonListener2(this));
        this.addActor(this.closeButton);
        this.setVisible(false);
    }

    @Override
    public final void act(float delta) {
        // zoom in and spin the frame until it comes to rest
        if(this.zoom < 1.0F) {
            this.zoom += 0.02F;
            // The clamp makes zoom exactly 1.0F, which draw() tests with ==.
            if(this.zoom > 1.0F) {
                this.zoom = 1.0F;
            }
        }

        if(this.rotation < 0) {
            this.rotation += 20;
            // The clamp makes rotation exactly 0, so draw()'s == 0 test can pass.
            if(this.rotation > 0) {
                this.rotation = 0;
            }
        }

        super.act(delta);
    }

    public final void show() {
        this.zoom = 0.1F;
        this.rotation = -1000;
        // The top-ranked index picks three hero stat values whose digits are joined into a region
        // name. For example, 1, 0 and 2 give "head102".
        int heroIndex = Achievements.rankings[0][0];
        int part0 = HeroData.heroStats[heroIndex][0];
        int part1 = HeroData.heroStats[heroIndex][1];
        int part2 = HeroData.heroStats[heroIndex][2];
        this.headRegion = RestMenuScreen.instance.mvpAtlas.findRegion("head" + part0 + part1 + part2);
        this.setVisible(true);
        SoundManager.getInstance().playSound(19);
    }

    @Override
    public final void dispose() {
        this.closeButton.clearActions();
        this.closeButton.remove();
        this.getActions().clear();
        this.getListeners().clear();
        this.clearActions();
        this.remove();
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        batch.draw(this.background, 0.0F, 0.0F);
        MainGame.meteors.draw(batch);
        // Centres the frame on (400, 240) with its origin at its own centre, so scaling and
        // rotation pivot on the middle.
        batch.draw(this.frameRegion, 400.0F - (float)(this.frameRegion.getRegionWidth() / 2), 240.0F - (float)(this.frameRegion.getRegionHeight() / 2), (float)(this.frameRegion.getRegionWidth() / 2), (float)(this.frameRegion.getRegionHeight() / 2), (float)this.frameRegion.getRegionWidth(), (float)this.frameRegion.getRegionHeight(), this.zoom, this.zoom, (float)this.rotation);
        if(this.zoom == 1.0F && this.rotation == 0) {
            batch.draw(this.headRegion, 458.0F, 159.0F);
            // Index 0 (the player) takes the selected title as caption; every other index uses the hero
            // name.
            if(Achievements.rankings[0][0] == 0) {
                Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(), Achievements.titles[Achievements.selected], 459.0F, 184.0F, 141.0F, this.tint);
            } else {
                Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(), HeroData.heroNames[Achievements.rankings[0][0]], 459.0F, 184.0F, 141.0F, this.tint);
            }
        }

        super.draw(batch, parentAlpha);
    }
}
