/*
 * Draws the race backdrop as horizontal strips of tiles. Each strip scrolls by its own fraction of
 * a shared scroll offset, so nearer strips move faster. `act` derives that offset from the
 * followed racer's distance, clamps it and advances a two-frame gear animation. The race stage, a
 * child group, is drawn between the map tiles and the foreground row. `loadAssets` queues the
 * atlases and creates the race stage; `bindRegions` must follow once loading is done; `reset`
 * returns the view to the start.
 */
package com.my.rxjs.jump;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.ui.Raindrops;
import com.my.rxjs.ui.Textures;

/**
 * Scrolling background implementation used by the Jump game.
 */
public final class ScrollingBackground extends Group implements Disposable {

    /**
     * One entry per 800-pixel screen; each value indexes `nodeRegions`.
     */
    private static int[] mapTiles;
    /**
     * Offset in pixels for the nearest layer, shared by all instances. It is also passed to the
     * race stage to place racers.
     */
    private static float scrollX;

    /**
     * Set to (7 − 1) × 800 = 4800, the left edge of the last map tile. At this offset the last
     * tile exactly fills the view.
     */
    public static float width;

    private RaceStage mapLayer;

    private Raindrops effects;

    /**
     * Racer the view follows. It is picked up lazily on the first `act` after `reset`.
     */
    private Racer target;

    /** Row of adLayout1 that is drawn. */
    private int adRow1;
    /** Row of adLayout0 and adLayout2 that is drawn. */
    private int adRow;

    private TextureRegion[] nodeRegions;
    private TextureAtlas mainAtlas;
    private TextureRegion[] adRegions0;
    private TextureRegion[] adRegions1;
    private TextureRegion[] adRegions2;

    private TextureRegion cameraRegion;
    private TextureRegion trackRegion;

    private TextureRegion cp0Region;
    private TextureRegion cp1Region;

    private TextureRegion[] gearRegions;
    private TextureRegion[] groundRegions;
    private TextureAtlas otherAtlas;
    private TextureAtlas bgAtlas;

    /**
     * Every value indexes `adRegions2`, so each must stay below 2. All zeros draws the first
     * region 26 times.
     */
    private int[][] adLayout2 = {new int[26], new int[26], new int[26], new int[26]};
    private int[][] adLayout1;
    private int[][] adLayout0;
    private int[] trackTiles;
    private int[] gearTiles;
    private int[] groundTiles;
    /**
     * Alternates between 0 and 1 every 0.1 s, so only gear regions 0 and 1 of the four are ever
     * drawn.
     */
    private int frame;
    /**
     * Seconds since the last gear frame change.
     */
    float elapsed;
    /**
     * Distance of the followed racer, read each `act`.
     */
    float progress;

    static {
    	mapTiles = new int[7];
    	// Index 0 keeps the default 0, giving the map order 0, 1, 1, 1, 2, 3, 4 into
    	// `nodeRegions`.
    	mapTiles[1] = 1;
        mapTiles[2] = 1;
        mapTiles[3] = 1;
        mapTiles[4] = 2;
        mapTiles[5] = 3;
        mapTiles[6] = 4;
        ScrollingBackground.width = (ScrollingBackground.mapTiles.length - 1) * 800;
        ScrollingBackground.scrollX = 0.0F;
    }

    public ScrollingBackground() {
        super();
        // Values index `adRegions1`, which holds three regions, so entries must stay within 0–2.
        this.adLayout1 = new int[][]{
                {1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 1, 2},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2}
        };
        // All zeros, matching `adRegions0`, which holds one region.
        this.adLayout0 = new int[][]{new int[26], new int[26], new int[26], new int[26]};
        // Only the length is read: 26 track segments are drawn.
        this.trackTiles = new int[26];
        // Only the length, 18, is read; every gear tile draws the current `frame` region.
        this.gearTiles = new int[]{0, 1, 2, 1, 2, 0, 1, 2, 0, 0, 1, 2, 1, 2, 0, 1, 2, 0};
        // Three zeros draw the single ground image three times side by side.
        this.groundTiles = new int[3];
        this.frame = 0;
        this.elapsed = 0F;
        this.progress = 0F;
    }

    public final void loadAssets() {
        // Only queues the loads. The atlases are fetched in `bindRegions` after the loading screen
        // finishes.
        LoadingScreen.assetManager.load("map/map0.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("ad/mapother.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("ad/bj0.pack", TextureAtlas.class);
        // A fresh race stage is built on every call.
        this.mapLayer = new RaceStage();
        this.mapLayer.init();
        this.effects = new Raindrops();
    }

    public final void act(float deltaTime) {
        this.mapLayer.updateRacers(ScrollingBackground.scrollX);
        Racer player = this.mapLayer.selectedRacer();
        if (this.target == null) {
            this.target = player;
        }

        this.progress = this.target.getDistance();
        // Scrolling starts only once the followed distance passes the selected racer's position
        // bonus. Sixty distance units beyond it span the whole width: with progress 30 and bonus
        // 0, the offset is 30 × 4800 / 60 = 2400.
        if (this.progress > player.getPositionBonus()) {
            ScrollingBackground.scrollX = (this.progress - player.getPositionBonus()) * ScrollingBackground.width / 60F;
            // Offsets under one pixel snap to zero.
            if (ScrollingBackground.scrollX < 1.0F) {
                ScrollingBackground.scrollX = 0F;
            }

            // Past 60 distance units the offset is capped at the last tile's position.
            if (this.progress > 60.0F && ScrollingBackground.scrollX > ScrollingBackground.width) {
                ScrollingBackground.scrollX = ScrollingBackground.width;
            }
        }

        // Runs child actions after the racers have been repositioned for this frame.
        super.act(deltaTime);
        this.elapsed = this.elapsed + deltaTime;
        // The gear animation is timed in seconds, unlike the per-frame fades elsewhere.
        if (this.elapsed > 0.1F) {
            this.elapsed = 0F;
            ++this.frame;
            if (this.frame > 1) {
                this.frame = 0;
            }
        }

        this.effects.update();
    }

    /**
     * Valid only after the atlases queued in `loadAssets` have finished loading.
     */
    public final void bindRegions() {
        this.mainAtlas = LoadingScreen.assetManager.get("map/map0.pack", TextureAtlas.class);
        this.otherAtlas = LoadingScreen.assetManager.get("ad/mapother.pack", TextureAtlas.class);
        this.bgAtlas = LoadingScreen.assetManager.get("ad/bj0.pack", TextureAtlas.class);
        this.nodeRegions = new TextureRegion[5];
        this.nodeRegions[0] = this.mainAtlas.findRegion("map5");
        this.nodeRegions[1] = this.mainAtlas.findRegion("map1");
        this.nodeRegions[2] = this.mainAtlas.findRegion("map8");
        this.nodeRegions[3] = this.mainAtlas.findRegion("map7");
        this.nodeRegions[4] = this.mainAtlas.findRegion("map9");
        this.adRegions0 = new TextureRegion[1];

        int i;
        for (i = 0; i < this.adRegions0.length; ++i) {
            this.adRegions0[i] = this.otherAtlas.findRegion("ad0", i);
        }

        this.adRegions1 = new TextureRegion[3];

        for (i = 0; i < this.adRegions1.length; ++i) {
            this.adRegions1[i] = this.otherAtlas.findRegion("ad1", i);
        }

        this.adRegions2 = new TextureRegion[2];

        for (i = 0; i < this.adRegions2.length; ++i) {
            this.adRegions2[i] = this.otherAtlas.findRegion("ad2", i);
        }

        this.cameraRegion = this.otherAtlas.findRegion("shexiangji");
        this.trackRegion = this.otherAtlas.findRegion("guidao");
        this.cp0Region = this.otherAtlas.findRegion("cp0");
        this.cp1Region = this.otherAtlas.findRegion("cp1");
        this.gearRegions = new TextureRegion[4];

        // Four gear regions are fetched, though `frame` only reaches indices 0 and 1.
        for (i = 0; i < 4; ++i) {
            this.gearRegions[i] = this.bgAtlas.findRegion("g", i);
        }

        this.groundRegions = new TextureRegion[1];
        this.groundRegions[0] = this.bgAtlas.findRegion("bj");
        // Adding the race stage here makes `super.draw` render it above the map tiles.
        this.mapLayer.loadRacers();
        this.addActor(this.mapLayer);
    }

    public final void reset() {
        ScrollingBackground.scrollX = 0.0F;
        this.progress = 0.0F;
        // Clearing the target makes the next `act` follow whichever racer is selected then.
        this.target = null;
        this.mapLayer.reset();
    }

    public final void dispose() {
        // Disposes the race stage, then detaches all children and this group from its parent.
        this.mapLayer.dispose();
        this.getChildren().clear();
        this.remove();
    }

    /**
     * Draws back to front. Each strip multiplies the offset by its own factor: ground 0.1, gears
     * 0.25, second ads 0.35, first ads 0.85, track 0.89, map 1.0, foreground 1.3.
     */
    public final void draw(SpriteBatch batch, float parentAlpha) {
        float x = this.getX();
        float y = this.getY();
        float u = x - ScrollingBackground.scrollX * 0.1F;
        float v = y + 480F - 66F;
        float xOffset = 0F;

        int i;
        for (i = 0; i < this.groundTiles.length; ++i) {
            // A tile is skipped when it lies wholly left of the 800-wide view or starts right of
            // it. The running offset still advances, so later tiles keep their place.
            if (!(u + xOffset < -this.groundRegions[this.groundTiles[i]].getRegionWidth())
                    && !(u + xOffset > 800.0F)) {
                batch.draw(this.groundRegions[this.groundTiles[i]], u + xOffset, v);
            }

            xOffset += (float) this.groundRegions[this.groundTiles[i]].getRegionWidth();
        }

        u = x - ScrollingBackground.scrollX * 0.25F;
        v = y + 60F + 314F;
        xOffset = 0F;

        for (i = 0; i < this.gearTiles.length; ++i) {
            if (!(u + xOffset < -this.gearRegions[this.frame].getRegionWidth())
                    && !(u + xOffset > 800.0F)) {
                batch.draw(this.gearRegions[this.frame], u + xOffset, v);
            }

            xOffset += (float) this.gearRegions[this.frame].getRegionWidth();
        }

        // These two regions are fixed on screen and do not scroll.
        batch.draw(this.cp0Region, 0F, 30F);
        batch.draw(this.cp1Region, 0F, 240F);
        u = x - ScrollingBackground.scrollX * 0.35F;
        v = y + 60F + 295F;
        xOffset = 0F;

        for (i = 0; i < this.adLayout2[this.adRow].length; ++i) {
            if (!(u + xOffset < -this.adRegions2[this.adLayout2[this.adRow][i]].getRegionWidth())
                    && !(u + xOffset > 800.0F)) {
                batch.draw(this.adRegions2[this.adLayout2[this.adRow][i]], u + xOffset, v);
            }

            xOffset += (float) this.adRegions2[this.adLayout2[this.adRow][i]].getRegionWidth();
        }

        u = x - ScrollingBackground.scrollX * 0.85F;
        v = y + 60F + 188F;
        xOffset = 0F;

        for (i = 0; i < this.adLayout1[this.adRow1].length; ++i) {
            if (!(u + xOffset < -this.adRegions1[this.adLayout1[this.adRow1][i]].getRegionWidth())
                    && !(u + xOffset > 800.0F)) {
                batch.draw(this.adRegions1[this.adLayout1[this.adRow1][i]], u + xOffset, v);
            }

            xOffset += (float) this.adRegions1[this.adLayout1[this.adRow1][i]].getRegionWidth();
        }

        u = x - ScrollingBackground.scrollX * 0.89F;
        // The track sits 4 pixels below the first ad row.
        v -= 4F;
        xOffset = 0F;

        for (i = 0; i < this.trackTiles.length; ++i) {
            if (!(u + xOffset < -this.trackRegion.getRegionWidth())
                    && !(u + xOffset > 800.0F)) {
                batch.draw(this.trackRegion, u + xOffset, v);
            }

            xOffset += (float) this.trackRegion.getRegionWidth();
        }

        if (this.target != null) {
            // Centres the camera image on the followed racer's x plus its screen offset, 5 pixels
            // below the track.
            batch.draw(this.cameraRegion, (-this.cameraRegion.getRegionWidth() / 2) + this.target.getX() + this.target.getScreenX(), v - 5F);
        }

        u = x - ScrollingBackground.scrollX;
        v = y + 60F;

        // Map tiles are a fixed 800 wide. At offset 2400, tiles 2, 3 and 4 sit at x = −800, 0 and
        // 800 and all pass the bounds test.
        for (i = 0; i < ScrollingBackground.mapTiles.length; ++i) {
            if (!((float) (i * 800) + u < -800.0F)
                    && !((float) (i * 800) + u > 800.0F)) {
                batch.draw(this.nodeRegions[ScrollingBackground.mapTiles[i]], (float) (i * 800) + u, v);
            }
        }

        // Draws the race stage over the map but under the foreground row that follows.
        super.draw(batch, parentAlpha);
        u = x - ScrollingBackground.scrollX * 1.3F;
        xOffset = 0F;

        for (i = 0; i < this.adLayout0[this.adRow].length; ++i) {
            if (!(u + xOffset < -this.adRegions0[this.adLayout0[this.adRow][i]].getRegionWidth())
                    && !(u + xOffset > 800.0F)) {
                // The foreground row sits at the group's base y, without the 60-pixel lift of the
                // other strips.
                batch.draw(this.adRegions0[this.adLayout0[this.adRow][i]], u + xOffset, y);
            }

            xOffset += (float) this.adRegions0[this.adLayout0[this.adRow][i]].getRegionWidth();
        }

        this.effects.draw(batch, 0F);
        // Fixed label at (0, 450), drawn last so it stays on top.
        batch.draw(Textures.sportNames[4], 0.0F, 450.0F);
    }
}
