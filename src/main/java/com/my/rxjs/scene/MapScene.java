/*
 * Renders and animates a scene in three phases, selected by the static stage field. Phase 0 shows
 * the sky, a scrolled backdrop, the map image and the player group. Phase 1 shows drifting cloud
 * layers while the lianqiu sprite flies along a parabola. Phase 2 shows the landing ground with
 * billboard rows, track and map tiles, and the sprite's drop and bounce. loadAssets must run first
 * to queue the atlases and build the PlayerManager; bindRegions follows once the asset manager has
 * finished loading. act moves phase 1 on to phase 2, draw branches on the same value, and reset
 * returns everything to phase 0.
 */
package com.my.rxjs.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.engine.AngleMath;
import com.my.rxjs.gamemenu.GameMenu;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.Raindrops;
import com.my.rxjs.ui.Textures;

public final class MapScene
  extends Group
  implements Disposable
{
  /**
   * Public and static, so every instance and other classes share it; act moves it from 1 to 2 and
   * reset sets it to 0, while nothing here sets it to 1.
   */
  public static int stage = 0;
  /**
   * Each entry indexes mapTiles for one 800-pixel slot in phase 2, so values must stay below 5;
   * every entry here is 4, so all five slots show the same tile.
   */
  private static int[] tileOrder = new int[] { 4, 4, 4, 4, 4 };
  /**
   * Span from the first tile slot to the last: with five slots this is 4 * 800 = 3200.
   */
  public static float mapWidth = (tileOrder.length - 1) * 800;
  /**
   * Scroll offset read only by the phase-0 draw, where the backdrop moves at a tenth of it and the
   * ground at a quarter; no code here changes it from 0.
   */
  private static float scrollX = 0.0F;
  private static float scrollBase = 0.0F;
  
  private TextureRegion skyRegion;
  private TextureRegion[] cloudNearRegions;
  private TextureRegion[] cloudMidRegions;
  private TextureRegion[] cloudFarRegions;
  /**
   * Each cloud row holds x, y and a variant 0 to 2 stored as a float, filled by initClouds.
   */
  private float[][] cloudNearPos;
  private float[][] cloudMidPos;
  private float[][] cloudFarPos;
  private TextureRegion mapRegion0;
  private TextureRegion lianqiuRegion;
  private TextureRegion lianqiuRegionShadow;
  private TextureRegion lianqiuRegion1;
  private TextureRegion lianqiuRegion2;
  private TextureRegion markRegion1;
  private TextureRegion markRegion2;
  private TextureAtlas mapOtherAtlas;
  private TextureAtlas backgroundAtlas;
  private TextureAtlas mapQqAtlas;
  private Raindrops raindrops;
  private TextureAtlas lianqiuAtlas;
  private int ad1Row;
  private PlayerManager playerManager;
  private int adRow;
  
  public MapScene()
  {
    // Each billboard layer has four layout rows, picked by adRow or ad1Row. Every stored value
    // indexes that layer's region array, so ad2 and ad0 rows stay all zero (two regions and one
    // region) and ad1 values stay within 0 to 2 for its three regions.
    this.ad2Indexes = new int[][] { new int[12], new int[12], new int[12], new int[12] };
    this.ad1Indexes = new int[][] { { 1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 1, 2 }, { 1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 1, 2 }, { 1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 1, 2 }, { 1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 1, 2 } };
    this.ad0Indexes = new int[][] { new int[15], new int[15], new int[15], new int[15] };
    // Only the lengths of these three arrays matter to the row drawers: 6 track pieces, 7 ground
    // pieces and 3 backdrop pieces; the backdrop values are all 0, matching its single region.
    this.guidaoIndexes = new int[6];
    this.groundIndexes = new int[7];
    this.bjIndexes = new int[3];
    this.frameIndex = 0;
    this.markState = 0;
    this.pathX = 0.0F;
    this.pathY = 0.0F;
    this.pathAngle = 0.0F;
    // The phase-2 descent begins at y 480 and x 80, which reset restores.
    this.liftY = 480.0F;
    this.markOffsetX = 80.0F;
    this.fallX = 0.0F;
    this.fallY = 0.0F;
    this.frameTimer = 0.0F;
    // Pixels per act call that the near cloud layer moves left in phase 1; the middle and far
    // layers move at half and three tenths of this.
    this.scrollSpeed = 12.0F;
  }
  
  /**
   * Draws two copies of the sky side by side from x 0. y is clamped so the image's top edge never
   * sits below 480; for a 600-high sky the floor is -120. Callers pass a fifth of the group's y
   * for slow parallax.
   */
  private void drawSky(SpriteBatch batch, float y)
  {
    if (y < -this.skyRegion.getRegionHeight() + 480) {
      y = -this.skyRegion.getRegionHeight() + 480;
    }
    batch.draw(this.skyRegion, 0.0F, y);
    batch.draw(this.skyRegion, this.skyRegion.getRegionWidth() + 0, y);
  }
  
  private int[][] ad2Indexes;
  private int[][] ad1Indexes;
  private int[][] ad0Indexes;
  
  private TextureRegion[] ad0Regions;
  
  private TextureRegion[] ad1Regions;
  private TextureRegion[] ad2Regions;
  private TextureRegion blockRegion_guidao;
  private TextureRegion blockRegion_cp0;
  private TextureRegion blockRegion_cp1;
  private int[] guidaoIndexes;
  private int[] groundIndexes;
  private int[] bjIndexes;
  /**
   * Lays the current ground frame end to end from x, once per groundIndexes entry, and skips any
   * piece wholly outside 0 to 800 horizontally. frameIndex only flips between 0 and 1, so just two
   * of the four ground frames ever show, swapping every tenth of a second.
   */
  private void drawGroundRow(SpriteBatch batch, float x, float y)
  {
    float offsetX = 0.0F;
    for (int i = 0; i < this.groundIndexes.length; i++)
    {
      if ((x + offsetX >= -this.groundRegions[this.frameIndex].getRegionWidth()) && (x + offsetX <= 800.0F)) {
        batch.draw(this.groundRegions[this.frameIndex], x + offsetX, y);
      }
      offsetX += this.groundRegions[this.frameIndex].getRegionWidth();
    }
  }
  
  /**
   * Uses the same culled end-to-end layout as the ground row, but takes each piece's region from
   * bjIndexes, so those values must be valid bjRegions indexes.
   */
  private void drawBjRow(SpriteBatch batch, float x, float y)
  {
    float offsetX = 0.0F;
    for (int i = 0; i < this.bjIndexes.length; i++)
    {
      if ((x + offsetX >= -this.bjRegions[this.bjIndexes[i]].getRegionWidth()) && (x + offsetX <= 800.0F)) {
        batch.draw(this.bjRegions[this.bjIndexes[i]], x + offsetX, y);
      }
      offsetX += this.bjRegions[this.bjIndexes[i]].getRegionWidth();
    }
  }
  
  /**
   * Scatters ten clouds per layer at random positions. The arrays are allocated only on the first
   * call, so reset reuses them. MathUtils.random(2) is inclusive and yields 0, 1 or 2, one per
   * cloud variant.
   */
  private void initClouds()
  {
    if (this.cloudNearPos == null)
    {
      this.cloudNearPos = new float[10][3];
      this.cloudMidPos = new float[10][3];
      this.cloudFarPos = new float[10][3];
    }
    for (int i = 0; i < 10; i++)
    {
      this.cloudNearPos[i][0] = MathUtils.random(0, 1200);
      this.cloudNearPos[i][1] = MathUtils.random(-100, 800);
      this.cloudNearPos[i][2] = MathUtils.random(2);
      this.cloudMidPos[i][0] = MathUtils.random(0, 850);
      this.cloudMidPos[i][1] = MathUtils.random(0, 800);
      this.cloudMidPos[i][2] = MathUtils.random(2);
      this.cloudFarPos[i][0] = MathUtils.random(0, 850);
      this.cloudFarPos[i][1] = MathUtils.random(0, 1600);
      this.cloudFarPos[i][2] = MathUtils.random(2);
    }
  }
  
  /**
   * Only queues the atlases; they are unusable until the asset manager finishes, which is why
   * region lookup lives in bindRegions. The PlayerManager built here must exist before
   * bindRegions, reset or dispose run.
   */
  public final void loadAssets()
  {
    LoadingScreen.assetManager.load("map/map0.pack", TextureAtlas.class);
    LoadingScreen.assetManager.load("ad/mapother.pack", TextureAtlas.class);
    LoadingScreen.assetManager.load("ad/bj0.pack", TextureAtlas.class);
    LoadingScreen.assetManager.load("map/mapqq.pack", TextureAtlas.class);
    LoadingScreen.assetManager.load("ad/lianqiu.pack", TextureAtlas.class);
    this.playerManager = new PlayerManager();
    this.playerManager.init();
    this.raindrops = new Raindrops();
  }
  
  private TextureRegion[] mapTiles;
  private TextureAtlas map0Atlas;
  private TextureRegion[] groundRegions;
  private TextureRegion[] bjRegions;
  private int frameIndex;
  private int markState;
  private float pathX;
  private float pathY;
  private float pathAngle;
  private float liftY;
  private float markOffsetX;
  private float fallX;
  private float fallY;
  private float frameTimer;
  float scrollSpeed;
  /**
   * Nothing advances while the game menu is open, not even the child player group, so the whole
   * scene freezes.
   */
  @Override
  public final void act(float delta)
  {
    if (!GameMenu.open)
    {
      super.act(delta);
      // Flips frameIndex between 0 and 1 once more than 0.1 s has built up; the timer is zeroed
      // rather than reduced, so any overshoot is dropped.
      this.frameTimer += delta;
      if (this.frameTimer > 0.1F)
      {
        this.frameTimer = 0.0F;
        this.frameIndex += 1;
        if (this.frameIndex > 1) {
          this.frameIndex = 0;
        }
      }
      switch (stage)
      {
      // Phase 1 moves the clouds left at full, half and three-tenths speed; a cloud past its left
      // limit is put back at a random x beyond the right edge, giving endless drift.
      case 1: 
        for (int i = 0; i < 10; i++)
        {
          float[] nearPos = this.cloudNearPos[i];
          nearPos[0] -= this.scrollSpeed;
          if (this.cloudNearPos[i][0] < -300.0F) {
            this.cloudNearPos[i][0] = MathUtils.random(800, 1200);
          }
          float[] midPos = this.cloudMidPos[i];
          midPos[0] -= this.scrollSpeed * 0.5F;
          if (this.cloudMidPos[i][0] < -200.0F) {
            this.cloudMidPos[i][0] = MathUtils.random(800, 1600);
          }
          float[] farPos = this.cloudFarPos[i];
          farPos[0] -= this.scrollSpeed * 0.3F;
          if (this.cloudFarPos[i][0] < -200.0F) {
            this.cloudFarPos[i][0] = MathUtils.random(800, 1200);
          }
        }
        float prevX = this.pathX;
        float prevY = this.pathY;
        // The sprite moves 5 px right per call along y = -0.0015(x-400)^2 + 360. It starts at (0,
        // 120), peaks at (400, 360) and is at y -375 by x 1100. Its angle runs from the previous
        // point to the new one, so it faces along its path.
        this.pathX += 5.0F;
        this.pathY = (-0.0015F * ((this.pathX - 400.0F) * (this.pathX - 400.0F)) + 360.0F);
        this.pathAngle = ((float)AngleMath.angleBetween(prevX, prevY, this.pathX, this.pathY));
        prevX = this.pathX;
        prevY = this.pathY;
        // After 221 calls pathX reaches 1105 and the scene switches to phase 2.
        if (this.pathX > 1100.0F) {
          stage = 2;
        }
        break;
      case 2: 
        switch (this.markState)
        {
        // Descent moves the sprite 10 px down and 8 px right per call. From y 480 it takes 34
        // calls to reach 140, leaving markOffsetX at 80 + 34 * 8 = 352. It then clamps, enters the
        // bounce state and plays sound 22.
        case 0: 
          if (this.liftY > 140.0F)
          {
            this.markOffsetX += 8.0F;
            this.liftY -= 10.0F;
            if (this.liftY <= 140.0F)
            {
              this.liftY = 140.0F;
              this.markState = 1;
              SoundManager.getInstance().playSound(22);
            }
          }
          break;
        case 1: 
          // fallY = -0.004938272(fallX-90)^2 + 40 is 0 at fallX 0, peaks at 40 at fallX 90 and
          // returns to about 0 near 180. The first negative value ends the bounce: it clamps to
          // the ground and plays the sound again.
          this.fallX += 5.0F;
          this.fallY = (-0.004938272F * ((this.fallX - 90.0F) * (this.fallX - 90.0F)) + 40.0F);
          if (this.fallY < 0.0F)
          {
            this.fallY = 0.0F;
            this.markState = 2;
            SoundManager.getInstance().playSound(22);
          }
          break;
        default: 
          break;
        }
        // Rain animates only in phase 2, the only phase that draws it.
        this.raindrops.update();
        break;
      default: 
        break;
      }
    }
  }
  
  /**
   * Must run after the asset manager has loaded the queue from loadAssets, or the get calls fail.
   * The array sizes set the index limits that the layout tables and tileOrder must keep: five map
   * tiles, one ad0, three ad1, two ad2 and three variants per cloud layer.
   */
  public final void bindRegions()
  {
    this.map0Atlas = LoadingScreen.assetManager.get("map/map0.pack", TextureAtlas.class);
    this.mapOtherAtlas = LoadingScreen.assetManager.get("ad/mapother.pack", TextureAtlas.class);
    this.backgroundAtlas = LoadingScreen.assetManager.get("ad/bj0.pack", TextureAtlas.class);
    this.mapQqAtlas = LoadingScreen.assetManager.get("map/mapqq.pack", TextureAtlas.class);
    this.lianqiuAtlas = LoadingScreen.assetManager.get("ad/lianqiu.pack", TextureAtlas.class);
    this.mapTiles = new TextureRegion[5];
    this.mapTiles[0] = this.map0Atlas.findRegion("map5");
    this.mapTiles[1] = this.map0Atlas.findRegion("map1");
    this.mapTiles[2] = this.map0Atlas.findRegion("map10");
    this.mapTiles[3] = this.map0Atlas.findRegion("map11");
    this.mapTiles[4] = this.map0Atlas.findRegion("map12");
    this.ad0Regions = new TextureRegion[1];
    for (int i = 0; i < this.ad0Regions.length; i++) {
      this.ad0Regions[i] = this.mapOtherAtlas.findRegion("ad0", i);
    }
    this.ad1Regions = new TextureRegion[3];
    for (int i = 0; i < this.ad1Regions.length; i++) {
      this.ad1Regions[i] = this.mapOtherAtlas.findRegion("ad1", i);
    }
    this.ad2Regions = new TextureRegion[2];
    for (int i = 0; i < this.ad2Regions.length; i++) {
      this.ad2Regions[i] = this.mapOtherAtlas.findRegion("ad2", i);
    }
    this.blockRegion_guidao = this.mapOtherAtlas.findRegion("guidao");
    this.blockRegion_cp0 = this.mapOtherAtlas.findRegion("cp0");
    this.blockRegion_cp1 = this.mapOtherAtlas.findRegion("cp1");
    this.groundRegions = new TextureRegion[4];
    for (int i = 0; i < 4; i++) {
      this.groundRegions[i] = this.backgroundAtlas.findRegion("g", i);
    }
    this.bjRegions = new TextureRegion[1];
    this.bjRegions[0] = this.backgroundAtlas.findRegion("bj");
    this.skyRegion = this.backgroundAtlas.findRegion("sky");
    this.cloudNearRegions = new TextureRegion[3];
    this.cloudMidRegions = new TextureRegion[3];
    this.cloudFarRegions = new TextureRegion[3];
    for (int i = 0; i < 3; i++)
    {
      this.cloudNearRegions[i] = this.backgroundAtlas.findRegion("cl0", i);
      this.cloudMidRegions[i] = this.backgroundAtlas.findRegion("cl1", i);
      this.cloudFarRegions[i] = this.backgroundAtlas.findRegion("cl2", i);
    }
    this.mapRegion0 = this.mapQqAtlas.findRegion("map");
    this.lianqiuRegion = this.lianqiuAtlas.findRegion("lianqiu");
    this.lianqiuRegionShadow = this.lianqiuAtlas.findRegion("lianqiuS");
    this.lianqiuRegion1 = this.lianqiuAtlas.findRegion("lq", 0);
    this.lianqiuRegion2 = this.lianqiuAtlas.findRegion("lq", 3);
    this.markRegion1 = Textures.pitLarge;
    this.markRegion2 = Textures.pitSmall;
    // Clouds and players are set up only after all regions exist; adding the player group as a
    // child lets act and the phase-0 draw reach it.
    initClouds();
    this.playerManager.loadPlayers();
    addActor(this.playerManager);
  }
  
  /**
   * Restores phase 0 and every flight, descent and bounce value to its starting value, reshuffles
   * the clouds and resets the players; frameIndex, scrollSpeed and the rain are left as they are.
   */
  public final void reset()
  {
    stage = 0;
    this.markState = 0;
    this.pathX = 0.0F;
    this.pathY = 0.0F;
    this.pathAngle = 0.0F;
    this.liftY = 480.0F;
    this.markOffsetX = 80.0F;
    this.fallX = 0.0F;
    this.fallY = 0.0F;
    initClouds();
    this.playerManager.reset();
  }
  
  /**
   * Disposes the player group, then detaches all children and removes this group from its parent;
   * the atlases are not unloaded here.
   */
  @Override
  public final void dispose()
  {
    this.playerManager.dispose();
    getChildren().clear();
    remove();
  }
  
  @Override
  public final void draw(SpriteBatch batch, float parentAlpha)
  {
    switch (stage)
    {
    case 0: 
    {
      // Phase 0 draws the sky, then the backdrop and ground scrolled by fractions of scrollX, the
      // fixed map at the origin, and the active player's release with the shadow region. The child
      // player group goes on top, and only this phase draws children.
      float x = getX();
      float y = getY();
      drawSky(batch, 0.2F * y);
      drawBjRow(batch, x - scrollX * 0.1F, 480.0F + y - 66.0F);
      drawGroundRow(batch, x - scrollX * 0.25F, y + 60.0F + 314.0F);
      batch.draw(this.mapRegion0, 0.0F, 0.0F);
      this.playerManager.getActivePlayer().drawRelease(batch, this.lianqiuRegionShadow);
      super.draw(batch, parentAlpha);
      break;
    }
    case 1: 
    {
      // Phase 1 draws the sky unscrolled and the clouds far to near, so nearer ones cover farther
      // ones. The sprite is centred on its path point and rotated about its centre; half sizes use
      // integer division, so odd sizes lose half a pixel.
      float x = getX();
      float y = getY();
      batch.draw(this.skyRegion, 0.0F, 0.0F);
      batch.draw(this.skyRegion, this.skyRegion.getRegionWidth(), 0.0F);
      for (int i = 0; i < this.cloudFarPos.length; i++) {
        batch.draw(this.cloudFarRegions[((int)this.cloudFarPos[i][2])], x + this.cloudFarPos[i][0], y + this.cloudFarPos[i][1]);
      }
      for (int i = 0; i < this.cloudMidPos.length; i++) {
        batch.draw(this.cloudMidRegions[((int)this.cloudMidPos[i][2])], x + this.cloudMidPos[i][0], y + this.cloudMidPos[i][1]);
      }
      for (int i = 0; i < this.cloudNearPos.length; i++) {
        batch.draw(this.cloudNearRegions[((int)this.cloudNearPos[i][2])], x + this.cloudNearPos[i][0], y + this.cloudNearPos[i][1]);
      }
      batch.draw(this.lianqiuRegion, this.pathX - this.lianqiuRegion.getRegionWidth() / 2, this.pathY - this.lianqiuRegion.getRegionHeight() / 2, this.lianqiuRegion.getRegionWidth() / 2, this.lianqiuRegion.getRegionHeight() / 2, this.lianqiuRegion.getRegionWidth(), this.lianqiuRegion.getRegionHeight(), 1.0F, 1.0F, this.pathAngle);
      break;
    }
    case 2: 
    {
      // Phase 2 builds back to front: sky, backdrop and ground, the two cp blocks 240 px apart,
      // the ad2 row, the ad1 row, the track 4 px below it, the tiles, the pits, the sprite, then
      // the ad0 row and rain in front.
      float x = getX();
      float y = getY();
      drawSky(batch, 0.2F * y);
      drawBjRow(batch, x, 480.0F + y - 66.0F);
      drawGroundRow(batch, x, 60.0F + y + 314.0F);
      float cpX = x - 0.0F;
      float cpY = 0.0F + y;
      batch.draw(this.blockRegion_cp0, cpX, cpY);
      batch.draw(this.blockRegion_cp1, cpX, cpY + 240.0F);
      float rowY = 60.0F + y + 295.0F;
      float offsetX = 0.0F;
      for (int i = 0; i < this.ad2Indexes[this.adRow].length; i++)
      {
        if ((x + offsetX >= -this.ad2Regions[this.ad2Indexes[this.adRow][i]].getRegionWidth()) && (x + offsetX <= 800.0F)) {
          batch.draw(this.ad2Regions[this.ad2Indexes[this.adRow][i]], x + offsetX, rowY);
        }
        offsetX += this.ad2Regions[this.ad2Indexes[this.adRow][i]].getRegionWidth();
      }
      rowY = 60.0F + y + 188.0F;
      offsetX = 0.0F;
      for (int i = 0; i < this.ad1Indexes[this.ad1Row].length; i++)
      {
        if ((x + offsetX >= -this.ad1Regions[this.ad1Indexes[this.ad1Row][i]].getRegionWidth()) && (x + offsetX <= 800.0F)) {
          batch.draw(this.ad1Regions[this.ad1Indexes[this.ad1Row][i]], x + offsetX, rowY);
        }
        offsetX += this.ad1Regions[this.ad1Indexes[this.ad1Row][i]].getRegionWidth();
      }
      rowY -= 4.0F;
      offsetX = 0.0F;
      for (int i = 0; i < this.guidaoIndexes.length; i++)
      {
        if ((x + offsetX >= -this.blockRegion_guidao.getRegionWidth()) && (x + offsetX <= 800.0F)) {
          batch.draw(this.blockRegion_guidao, x + offsetX, rowY);
        }
        offsetX += this.blockRegion_guidao.getRegionWidth();
      }
      // Each tile sits at i * 800 + x and is drawn only if its left edge lies within -800 to 800;
      // at x -800, slots 0, 1 and 2 at -800, 0 and 800 all pass.
      float tileY = y + 60.0F;
      for (int i = 0; i < tileOrder.length; i++) {
        if ((i * 800 + x >= -800.0F) && (i * 800 + x <= 800.0F)) {
          batch.draw(this.mapTiles[tileOrder[i]], i * 800 + x, tileY);
        }
      }
      // Once the sprite lands, the large pit marks the landing point. After the bounce, the small
      // pit marks the resting point, and both are drawn under the sprite.
      if (this.markState > 0)
      {
        batch.draw(this.markRegion1, 0.0F - this.markRegion1.getRegionWidth() / 2 + this.markOffsetX, 0.0F - this.markRegion1.getRegionHeight() / 2 + this.liftY);
        if (this.markState > 1) {
          batch.draw(this.markRegion2, this.fallX + 0.0F - this.markRegion2.getRegionWidth() / 2 + this.markOffsetX, this.fallY + 0.0F - this.markRegion2.getRegionHeight() / 2 + this.liftY);
        }
      }
      // During descent the sprite shows the shadow region tilted -60 degrees at the descent point.
      // While bouncing and at rest it shows lq frame 0 and then lq frame 3, offset from the
      // landing point by the bounce position.
      switch (this.markState)
      {
      case 0: 
        batch.draw(this.lianqiuRegionShadow, this.markOffsetX + (0.0F - this.lianqiuRegionShadow.getRegionWidth() / 2), this.liftY + (0.0F - this.lianqiuRegionShadow.getRegionHeight() / 2), this.lianqiuRegionShadow.getRegionWidth() / 2, this.lianqiuRegionShadow.getRegionHeight() / 2, this.lianqiuRegionShadow.getRegionWidth(), this.lianqiuRegionShadow.getRegionHeight(), 1.0F, 1.0F, -60.0F);
        break;
      case 1: 
        batch.draw(this.lianqiuRegion1, this.fallX + 0.0F - this.lianqiuRegion1.getRegionWidth() / 2 + this.markOffsetX, this.fallY + 0.0F - this.lianqiuRegion1.getRegionHeight() / 2 + this.liftY);
        break;
      case 2: 
        batch.draw(this.lianqiuRegion2, this.fallX + 0.0F - this.lianqiuRegion2.getRegionWidth() / 2 + this.markOffsetX, this.fallY + 0.0F - this.lianqiuRegion2.getRegionHeight() / 2 + this.liftY);
        break;
      default: 
        break;
      }
      float frontOffsetX = 0.0F;
      for (int i = 0; i < this.ad0Indexes[this.adRow].length; i++)
      {
        if ((x + frontOffsetX >= -this.ad0Regions[this.ad0Indexes[this.adRow][i]].getRegionWidth()) && (x + frontOffsetX <= 800.0F)) {
          batch.draw(this.ad0Regions[this.ad0Indexes[this.adRow][i]], x + frontOffsetX, y);
        }
        frontOffsetX += this.ad0Regions[this.ad0Indexes[this.adRow][i]].getRegionWidth();
      }
      this.raindrops.draw(batch, 0.0F);
      break;
    }
    default: 
      break;
    }
    // Drawn after the switch, so this label appears at (0, 450) in every phase, including unknown
    // stage values.
    batch.draw(Textures.sportNames[6], 0.0F, 450.0F);
  }
}
