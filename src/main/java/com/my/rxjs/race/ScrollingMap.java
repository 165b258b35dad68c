/*
 * Draws a side-scrolling race track as parallax layers around the race manager's racers.
 * loadAtlases queues five texture atlases and creates the race manager, plate animator and rain
 * effect. After loading, loadRegions picks one of two map and background atlas sets, resolves all
 * regions and adds the race manager as the only child. act turns the scroll target's progress into
 * a static scroll offset. draw paints sky, backdrop, grass, ads, near row, rail, camera, track
 * tiles, racers, plate animation and front row, each shifted by its own fraction of that offset.
 */
package com.my.rxjs.race;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.ui.FrameAnimator;
import com.my.rxjs.ui.Raindrops;
import com.my.rxjs.ui.Textures;

public final class ScrollingMap extends Group implements Disposable {

    /**
     * Each entry picks the mapTiles region for one 800-wide track tile: entry 0 uses map0, entries
     * 1 to 9 use map1 and the last uses map2. mapWidth counts length minus one, so 10 × 800 =
     * 8000, the offset at which the last tile starts at x 0.
     */
    private static int[] tileCounts = new int[]{0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2};
    private TextureRegion[] mapTiles;

    private TextureRegion[] adTiles1;
    private TextureRegion[] adTiles0;
    /**
     * All 21 entries are zero, so every slot in this ad row draws adTiles2[0]; stageIndex picks
     * the row.
     */
    private int[][] adRows = new int[][]{new int[21], new int[21], new int[21], new int[21]};
    private TextureRegion[] adTiles2;
    /**
     * Values 0 to 2 index adTiles1; the four rows are identical and rowIndex chooses one.
     */
    private int[][] rowLayouts = new int[][]{
            new int[]{1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 1, 1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 2},
            new int[]{1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 1, 1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 2},
            new int[]{1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 1, 1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 2},
            new int[]{1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 1, 1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 2}
    };
    /**
     * Zero-filled, so each of the 31 front-row slots draws adTiles0[0].
     */
    private int[][] adRows2 = new int[][]{new int[31], new int[31], new int[31], new int[31]};
    /**
     * draw uses only the length, giving 26 rail copies.
     */
    private int[] railRow = new int[26];
    /**
     * draw uses only the length, giving 25 copies of the current grass frame.
     */
    private int[] grassRow = {0, 1, 2, 1, 2, 0, 1, 2, 0, 1, 2, 1, 2, 0, 2, 0, 1, 2, 1, 2, 0, 2, 1, 2, 0};
    /**
     * Three zeros, each drawing backdropRegions[0].
     */
    private int[] overlayRow = new int[3];
    /**
     * rowIndex and stageIndex are never assigned in this class, so both stay 0 and pick the first
     * row.
     */
    private int rowIndex;
    private TextureRegion skyRegion, railRegion, cameraRegion, plateRegion0, plateRegion1;
    private int stageIndex;
    private int grassIndex = 0;
    public static float mapWidth = (tileCounts.length - 1) * 800;
    /**
     * Static, so every instance scrolls together; reset sets it back to 0.
     */
    private static float scrollOffset = 0.0F;
    private TextureAtlas mapOtherAtlas;
    private RaceManager mapRoot;
    public FrameAnimator backgroundLayer;

    private TextureAtlas mapAtlas;
    private TextureAtlas bgAtlas;
    /**
     * Seconds accumulated since the last grass frame switch.
     */
    float mapTime = 0.0F;
    private Raindrops effects;
    /**
     * The first racer returned by the race manager, kept until reset clears it; its progress
     * drives the scrolling.
     */
    private Racer scrollTarget;

    public ScrollingMap() {
    }


    /**
     * Only queues the loads; the atlases are fetched in loadRegions once the asset manager has
     * finished.
     */
    public final void loadAtlases() {
        LoadingScreen.assetManager.load("map/map0.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("map/map1.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("ad/mapother.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("ad/bj0.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("ad/bj1.pack", TextureAtlas.class);
        mapRoot = new RaceManager();
        mapRoot.create();
        backgroundLayer = new FrameAnimator();
        effects = new Raindrops();
    }

    /**
     * The scroll target's progress from the latest act; reset zeroes it.
     */
    float lastHeight = 0.0F;

    @Override
    public final void act(float f) {
        // Hands over the offset computed in the previous frame, before this frame's update.
        mapRoot.setOffsetX(scrollOffset);
        Racer fastestRacer = mapRoot.getCurrentRacer();
        if (scrollTarget == null)
            scrollTarget = fastestRacer;

        lastHeight = scrollTarget.getProgress();
        // Scrolls only while the target's progress exceeds the current racer's lane score;
        // otherwise the offset keeps its last value. For progress 30 and lane score 20 the offset
        // is (30 - 20) × 8000 / 100 = 800.
        if (lastHeight > fastestRacer.getLaneScore()) {
            scrollOffset = (lastHeight - fastestRacer.getLaneScore()) * mapWidth / 100.0F;

            // Offsets under one pixel snap to 0; a gap of 0.01 gives 0.8 and becomes 0.
            if (scrollOffset < 1.0F)
                scrollOffset = 0.0F;

            // The cap at mapWidth applies only after progress passes 100; below that the offset is
            // not capped.
            if (lastHeight > 100.0F && scrollOffset > mapWidth)
                scrollOffset = mapWidth;
        }

        backgroundLayer.advance();
        super.act(f);
        mapTime = mapTime + f;
        // Toggles grassIndex between 0 and 1 about every tenth of a second, so only the first two
        // grass frames are shown. Resetting the timer to 0 drops any time over 0.1.
        if (mapTime > 0.1F) {
            mapTime = 0.0F;
            grassIndex++;
            if (grassIndex > 1)
                grassIndex = 0;
        }
        effects.update();
    }

    public final void loadRegions() {
        // AssetManager.get throws if the atlas has not finished loading, so this must follow
        // loadAtlases and the loading phase.
        mapOtherAtlas = LoadingScreen.assetManager.get("ad/mapother.pack", TextureAtlas.class);

        //随机一套
        if (MathUtils.random(100) < 50) {
            // MathUtils.random(100) returns 0 to 100 inclusive, so this pair wins for 50 of 101
            // values. The map and background atlases are always chosen as a matching pair.
            mapAtlas = LoadingScreen.assetManager.get("map/map0.pack", TextureAtlas.class);
            bgAtlas = LoadingScreen.assetManager.get("ad/bj0.pack", TextureAtlas.class);
        } else {
            mapAtlas = LoadingScreen.assetManager.get("map/map1.pack", TextureAtlas.class);
            bgAtlas = LoadingScreen.assetManager.get("ad/bj1.pack", TextureAtlas.class);
        }



        skyRegion = bgAtlas.findRegion("sky");
        plateRegions = new TextureRegion[7];
        for (int i = 0; i < plateRegions.length; i++) {
            // caipan1 to caipan7 become the seven frames of the plate animation set at the end of
            // this method.
            plateRegions[i] = mapOtherAtlas.findRegion("caipan" + (i + 1));
        }
        mapTiles = new TextureRegion[3];
        for (int i = 0; i < mapTiles.length; i++) {
            mapTiles[i] = mapAtlas.findRegion("map" + i);
        }
        adTiles0 = new TextureRegion[1];
        for (int i = 0; i < adTiles0.length; i++) {
            // findRegion with an index looks up the numbered region of that name: ad0 entry 0, ad1
            // entries 0 to 2 and ad2 entries 0 to 1.
            adTiles0[i] = mapOtherAtlas.findRegion("ad0", i);
        }
        adTiles1 = new TextureRegion[3];
        for (int i = 0; i < adTiles1.length; i++) {
            adTiles1[i] = mapOtherAtlas.findRegion("ad1", i);
        }

        adTiles2 = new TextureRegion[2];
        for (int i = 0; i < adTiles2.length; i++) {
            adTiles2[i] = mapOtherAtlas.findRegion("ad2", i);
        }
        cameraRegion = mapOtherAtlas.findRegion("shexiangji");
        railRegion = mapOtherAtlas.findRegion("guidao");
        plateRegion0 = mapOtherAtlas.findRegion("cp0");
        plateRegion1 = mapOtherAtlas.findRegion("cp1");


        grassRegions = new TextureRegion[4];
        for (int i = 0; i < 4; i++) {
            // Four grass frames are loaded, though act only cycles frames 0 and 1.
            grassRegions[i] = bgAtlas.findRegion("g", i);
        }

        backdropRegions = new TextureRegion[1];
        backdropRegions[0] = bgAtlas.findRegion("bj");
        // Racers are loaded before the manager is added as a child, so super.draw in draw paints
        // them.
        mapRoot.loadRacers();
        backgroundLayer.reset();
        backgroundLayer.setFrames(plateRegions);
        addActor(mapRoot);
    }

    private TextureRegion[] backdropRegions;
    private TextureRegion[] grassRegions;
    private TextureRegion[] plateRegions;

    /**
     * Needs mapRoot, which loadAtlases creates. Clearing scrollTarget makes the next act adopt the
     * current racer again.
     */
    public final void reset() {
        scrollOffset = 0.0f;
        lastHeight = 0;
        scrollTarget = null;
        mapRoot.resetPhase();
    }

    @Override
    public final void dispose() {
        mapRoot.dispose();
        getChildren().clear();
        remove();
    }


    @Override
    public final void draw(SpriteBatch spritebatch, float f) {
        float originX = getX();
        float originY = getY();

        //天空底边不高于屏幕顶端减去图高
        float skyPositionDelta = 430.0F;
        if (skyPositionDelta < -skyRegion.getRegionHeight() + 480) {
            skyPositionDelta = -skyRegion.getRegionHeight() + 480;
        }
        // The sky is drawn twice side by side and does not scroll.
        spritebatch.draw(skyRegion, 0, skyPositionDelta);
        spritebatch.draw(skyRegion, skyRegion.getRegionWidth() + 0, skyPositionDelta);

        //各层按不同系数随scrollOffset视差滚动，只画屏幕内的部分
        float lancePosX = originX - scrollOffset * 0.1F;
        float backdropPosY = 480.0F + originY - 66;
        float backdropOffsetX = 0.0F;

        for (int i = 0; i < overlayRow.length; i++) {
            // A tile is drawn only when its left edge lies between minus its width and 800. The
            // running offset still grows for skipped tiles, so later tiles keep their place.
            if (!(lancePosX + backdropOffsetX < -backdropRegions[overlayRow[i]].getRegionWidth())
                    && !(lancePosX + backdropOffsetX > 800.0F)) {
                spritebatch.draw(backdropRegions[overlayRow[i]], lancePosX + backdropOffsetX, backdropPosY);
            }
            backdropOffsetX += backdropRegions[overlayRow[i]].getRegionWidth();
        }

        float xPos2 = originX - scrollOffset * 0.25F;
        float yPos2 = 60.0F + originY + 314.0F;
        float xPos3 = 0.0F;
        for (int i = 0; i < grassRow.length; i++) {
            if (!(xPos2 + xPos3 < -grassRegions[grassIndex].getRegionWidth())
                    && !(xPos2 + xPos3 > 800.0F)) {
                spritebatch.draw(grassRegions[grassIndex], xPos2 + xPos3, yPos2);
            }
            xPos3 += grassRegions[grassIndex].getRegionWidth();
        }

        // Both plates stay fixed at x 0 and do not scroll.
        spritebatch.draw(plateRegion0, 0, 30);
        spritebatch.draw(plateRegion1, 0, 240);



        float adX = originX - scrollOffset * 0.35F;
        float adY = originY + 60.0F + 295.0F;
        float adOffsetX = 0.0F;

        for (int i = 0; i < adRows[stageIndex].length; i++) {
            if (!(adX + adOffsetX < -adTiles2[adRows[stageIndex][i]].getRegionWidth())
                    && !(adX + adOffsetX > 800.0F)) {
                spritebatch.draw(adTiles2[adRows[stageIndex][i]], adX + adOffsetX, adY);
            }
            adOffsetX += adTiles2[adRows[stageIndex][i]].getRegionWidth();
        }

        float backdropPosX = originX - scrollOffset * 0.85F;
        float nearY = originY + 60.0F + 188.0F;
        float nearOffsetX = 0.0F;

        for (int i = 0; i < rowLayouts[rowIndex].length; i++) {
            if (!(backdropPosX + nearOffsetX < -adTiles1[rowLayouts[rowIndex][i]].getRegionWidth())
                    && !(backdropPosX + nearOffsetX > 800.0F)) {
                spritebatch.draw(adTiles1[rowLayouts[rowIndex][i]], backdropPosX + nearOffsetX, nearY);
            }
            nearOffsetX += adTiles1[rowLayouts[rowIndex][i]].getRegionWidth();
        }

        float railPosX = originX - scrollOffset * 0.89F;
        float railY = nearY - 4;
        float railOffsetX = 0.0F;

        for (int i = 0; i < railRow.length; i++) {
            if (!(railPosX + railOffsetX < -railRegion.getRegionWidth())
                    && !(railPosX + railOffsetX > 800.0F)) {
                spritebatch.draw(railRegion, railPosX + railOffsetX, railY);
            }
            railOffsetX += railRegion.getRegionWidth();
        }

        if (scrollTarget != null) {
            // Centres the camera on the target's x plus its progress x, 5 below the rail, so it
            // follows the racer rather than the scroll offset.
            spritebatch.draw(cameraRegion, -cameraRegion.getRegionWidth() / 2 + scrollTarget.getX() + scrollTarget.getProgressX(), railY - 5);
        }


        // Track tiles scroll at the full offset, and the culling test uses 800 in place of a
        // region width. At offset 8000, tile 9 sits at -800 and tile 10 at 0, and both are drawn.
        float mapX = originX - scrollOffset;
        float mapY = originY + 60.0F;

        for (int i = 0; i < tileCounts.length; i++) {
            if (!(mapX + (float) i * 800.0F < -800.0F)
                    && !(mapX + (float) i * 800.0F > 800.0F)) {
                spritebatch.draw(mapTiles[tileCounts[i]], mapX + (float) i * 800.0F, mapY);
            }
        }
        //绘制地板


        super.draw(spritebatch, f);

        // The preceding super.draw paints the racers over the track. The layers from here on move
        // at 1.3 times the offset and cover them.
        float backgroundPosX = originX - scrollOffset * 1.3F;
        float backgroundY = originY + 40.0F;
        // Places the plate animation 380 to the right of the front layer's origin.
        backgroundLayer.draw(spritebatch, backgroundPosX + 380.0F, backgroundY);


        float frontOffsetX = 0.0F;


        for (int i = 0; i < adRows2[stageIndex].length; i++) {
            if (!(backgroundPosX + frontOffsetX < -adTiles0[adRows2[stageIndex][i]].getRegionWidth())
                    && !(backgroundPosX + frontOffsetX > 800.0F)) {
                // The front row sits at the group's own y, below the track's 60-pixel lift.
                spritebatch.draw(adTiles0[adRows2[stageIndex][i]], backgroundPosX + frontOffsetX, originY);
            }
            frontOffsetX += adTiles0[adRows2[stageIndex][i]].getRegionWidth();
        }
        // Rain and the sport name are drawn last and unscrolled, so they cover every layer.
        effects.draw(spritebatch, 0);
        spritebatch.draw(Textures.sportNames[1], 0, 450);
    }

}
