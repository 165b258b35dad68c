/*
 * Draws a side-scrolling background in layers around the battle stage and follows the current
 * cannon. loadResources queues three atlases and builds the stage. Once the asset manager has
 * loaded them, initRegions fetches the regions, scatters the clouds at random, loads the players
 * and adds the stage as a child. Each act computes the static scrollX and scrollY from the tracked
 * cannon's travel and height, then passes them to the stage. draw paints the layers back to front,
 * each shifted by its own fraction of the scroll. The stage is drawn through super.draw, and the
 * foreground strip, weather and a fixed label go on top of it.
 */
package com.my.rxjs.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.ui.Raindrops;
import com.my.rxjs.ui.Textures;

public final class ParallaxMap extends Group implements Disposable {
	//小地图图片集
	private TextureRegion[] mapRegions;
	//草片集
	private TextureRegion[] grassFrames;
	//背景灌木片
	private TextureRegion[] bushRegions;
	//背景天空
	private TextureRegion skyRegion;
	//远处云朵
	private TextureRegion[] farCloudRegions;
	//中间云朵
	private TextureRegion[] midCloudRegions;
	//最近云朵
	private TextureRegion[] nearCloudRegions;
	
	private TextureAtlas mapAtlas;//小地图图集
	private TextureAtlas mapOtherAtlas;
	private TextureAtlas bgAtlas;//背景图集
	//下层广告图片集
	private TextureRegion[] lowAdRegions;
	//上层广告图片集
	private TextureRegion[] midAdRegions;
	//高层广告图片集
	private TextureRegion[] highAdRegions;
	//最前景  舞台
	private BattleStage stage;
	//camera
	private TextureRegion cameraRegion;
	//轨道
	private TextureRegion railRegion;
	//围栏
	private TextureRegion frontPillarRegion;
	private TextureRegion backPillarRegion;
	//场景中各瓦片图片队列
	//上层
	private int[][] topTileIndices = {new int[26], new int[26], new int[26], new int[26]};
	//中层
	private int[][] midTileIndices = {
	      {1, 0, 0, 0,
	       1, 0, 0,
	       1, 0, 0, 0,
	       1, 0,
	       1, 2},
	      {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	       0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2},
	      {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	       0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2},
	      {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	       0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2}
	  };
	//底层图片队列
	private int[][] bottomTileIndices = {new int[26], new int[26], new int[26], new int[26]};
	//轨道片队列
	private int[] railSegments = new int[26];
	//草片队列
	private int[] grassSegments = new int[26];
	//灌木片队列
	private int[] bushSegments = new int[3];
	
	/**
	 * Toggles between 0 and 1, so only the first two of the four grass frames are ever shown.
	 */
	private int grassFrame = 0;
	float frameTimer;
	//玩家角色坐标
	float playerPosX = 0, playerPosY = 0;
	//场景中卷轴地图片列队 取值0-4
	private static int[] tileLayout = {0, 1, 2, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};
	//小地图可卷轴距离
	public static float scrollLimit = (tileLayout.length - 1) * 800;
	//卷轴距离
	private static float scrollX = 0, scrollY = 0;
	//广告片队列的当前行索引
	private int upperRow, lowerRow;
	//云朵像素坐标
	private float[][] farCloudPositions;
	private float[][] midCloudPositions;
	private float[][] nearCloudPositions;
	public ParallaxMap() {}
	
	public final void loadResources() {
		// These calls only queue the atlases; initRegions may read them only after the asset
		// manager has finished loading.
		LoadingScreen.assetManager.load("map/map0.pack", TextureAtlas.class);
		LoadingScreen.assetManager.load("ad/mapother.pack", TextureAtlas.class);
		LoadingScreen.assetManager.load("ad/bj0.pack", TextureAtlas.class);
		//初始化战场
		this.stage = new BattleStage();
		this.stage.init();
		//初始天气
		this.effects = new Raindrops();
	}

	@Override
	public final void act(float delta) {
		// The stage gets the scroll computed on the previous frame, because the values are updated
		// further down.
		stage.updateScroll(scrollX, scrollY);
		/*
		   * 地图卷轴跟踪当前角色
		   * 每个小地图块宽度为800像素，角色越过起始位置后，开始卷轴滚屏。
		   */
		Cannon player = stage.currentPlayer();
		// The first current cannon is cached and followed until reset clears it, even if
		// currentPlayer changes.
		if (this.player == null) {
			this.player = player;
		}
		this.playerPosX = this.player.getTravel();
		this.playerPosY = this.player.getCurrentHeight();
		
		if (this.playerPosX > player.getScale()) {
			// Each unit of travel beyond getScale adds 15200 / 190 = 80 px. Example: a scale of 1
			// and a travel of 3 give scrollX = 2 * 80 = 160.
			scrollX = ((this.playerPosX - player.getScale()) * ParallaxMap.scrollLimit / (800 - 610));
			if (scrollX < 1.0F) {
				scrollX = 0.0F;
			}
			//最后一片地图块 不再卷轴滚屏
			if (this.playerPosX > 20 && scrollX > ParallaxMap.scrollLimit) {
				scrollX = ParallaxMap.scrollLimit;
			}
		}
		
		// 480 / 3 is the integer 160. When the height falls back below it, scrollY keeps its last
		// value.
		if (this.playerPosY > 480 / 3) {
			scrollY = this.playerPosY - 480 / 3;
		}
		
		super.act(delta);
		
		//天气及草的变化
		frameTimer += delta;
		if (frameTimer > 0.3f) {
			frameTimer = 0;
			grassFrame++;
			if (grassFrame > 1) {
				grassFrame = 0;
			}
		}
		
		effects.update();//更新天气
	}
	/**
	 * 读取地图图片
	 */
	public final void initRegions() {
		mapAtlas = LoadingScreen.assetManager.get("map/map0.pack", TextureAtlas.class);
		mapOtherAtlas = LoadingScreen.assetManager.get("ad/mapother.pack", TextureAtlas.class);
		bgAtlas = LoadingScreen.assetManager.get("ad/bj0.pack", TextureAtlas.class);
		//小地图
		mapRegions = new TextureRegion[5];
		mapRegions[0] = mapAtlas.findRegion("map5");
		mapRegions[1] = mapAtlas.findRegion("map1");
		mapRegions[2] = mapAtlas.findRegion("map10");
		mapRegions[3] = mapAtlas.findRegion("map11");
		mapRegions[4] = mapAtlas.findRegion("map12");
		//下广告带
		this.lowAdRegions = new TextureRegion[1];
		for (int i = 0; i < this.lowAdRegions.length; i++) {
			this.lowAdRegions[i] = this.mapOtherAtlas.findRegion("ad0", i);
		}
		//中广告带
		this.midAdRegions = new TextureRegion[3];
		for (int i = 0; i < this.midAdRegions.length; i++) {
			this.midAdRegions[i] = this.mapOtherAtlas.findRegion("ad1", i);
		}
		//高广告带
		this.highAdRegions = new TextureRegion[2];
		for (int i = 0; i < this.highAdRegions.length; i++) {
			this.highAdRegions[i] = this.mapOtherAtlas.findRegion("ad2", i);
		}
		//相机
		this.cameraRegion = this.mapOtherAtlas.findRegion("shexiangji");
		//轨道
		this.railRegion = this.mapOtherAtlas.findRegion("guidao");
		//围栏
		this.frontPillarRegion = this.mapOtherAtlas.findRegion("cp0");
		this.backPillarRegion = this.mapOtherAtlas.findRegion("cp1");
		//草片
		this.grassFrames = new TextureRegion[4];
		for (int i = 0; i < 4; i++) {
			this.grassFrames[i] = this.bgAtlas.findRegion("g", i);
		}
		//灌木片
		this.bushRegions = new TextureRegion[1];
		this.bushRegions[0] = this.bgAtlas.findRegion("bj");
		//背景天空
		this.skyRegion = this.bgAtlas.findRegion("sky");
		//云朵
		this.farCloudRegions = new TextureRegion[3];
		this.midCloudRegions = new TextureRegion[3];
	    this.nearCloudRegions = new TextureRegion[3];
		for (int i = 0; i < 3; i++) {
			this.farCloudRegions[i] = this.bgAtlas.findRegion("cl0",i);
			this.midCloudRegions[i] = this.bgAtlas.findRegion("cl1",i);
			this.nearCloudRegions[i] = this.bgAtlas.findRegion("cl2",i);
		}
		//初始化云朵散布
		this.farCloudPositions = new float[10][3];//创建10个云对象 x坐标，y坐标，使用云图片索引
		this.midCloudPositions = new float[10][3];
		this.nearCloudPositions = new float[10][3];
		// Ten clouds per layer. Column 2 uses MathUtils.random(2), which gives 0 to 2, one index
		// into each three-region cloud array.
		for (int i = 0; i < 10; i++) {
			/*随机x坐标，高度取240-1600*/
			this.farCloudPositions[i][0] = MathUtils.random(0, 1200);
			this.farCloudPositions[i][1] = MathUtils.random(240, 1600);
			this.farCloudPositions[i][2] = MathUtils.random(2);//使用云图片索引 增加随机性
			this.midCloudPositions[i][0] = MathUtils.random(0, 850);
			this.midCloudPositions[i][1] = MathUtils.random(240, 1600);
			this.midCloudPositions[i][2] = MathUtils.random(2);
			this.nearCloudPositions[i][0] = MathUtils.random(0, 850);
			this.nearCloudPositions[i][1] = MathUtils.random(240, 1600);
			this.nearCloudPositions[i][2] = MathUtils.random(2);
		}
		// Runs only after the atlases are fetched; adding the stage as a child lets super.act and
		// super.draw drive it.
		this.stage.loadPlayers();
		this.addActor(this.stage);
	}
	
	public final void reset() {
		ParallaxMap.scrollX = 0;
		ParallaxMap.scrollY = 0;
		this.playerPosX = 0;
		this.playerPosY = 0;
		// Clearing the cached cannon makes the next act track whichever cannon is then current.
		this.player = null;
		this.stage.resetState();
	}
	
	@Override
	public final void dispose() {
		this.stage.dispose();
		this.getChildren().clear();
		this.remove();
	}
	
	private Cannon player;
	private Raindrops effects;
	
	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		float groupX = this.getX();
		float groupY = this.getY();
		// Subtracting scrollY lifts every layer as the cannon climbs; each layer scales this
		// offset by a factor below 1, so it moves vertically more slowly.
		float skyOffsetY = groupY - scrollY;

		float layer0Y = skyOffsetY * 0.2F;
		// Keeps the sky's top edge at or above y 480. Example: a sky 1200 px high cannot drop
		// below -720. It is drawn twice side by side to cover the width.
		if (layer0Y < -skyRegion.getRegionHeight() + 480) layer0Y = -skyRegion.getRegionHeight() + 480;
		batch.draw(skyRegion, 0, layer0Y);
		batch.draw(skyRegion, 0 + skyRegion.getRegionWidth(), layer0Y);

		// The cloud layers shift horizontally by 0.02, 0.03 and 0.1 of scrollX, so the later ones
		// slide faster.
		float layer1X = groupX - scrollX * 0.02F;
		float layer1Y = skyOffsetY * 0.22F;
		for (int i = 0; i < nearCloudPositions.length; i++) {
		   batch.draw(nearCloudRegions[(int)nearCloudPositions[i][2]], nearCloudPositions[i][0] + layer1X,
		            nearCloudPositions[i][1] + layer1Y);
		}

		float layer2X = groupX - scrollX * 0.03F;
		float layer2Y = skyOffsetY * 0.3F;
		for (int i = 0; i < midCloudPositions.length; i++) {
		   batch.draw(midCloudRegions[(int)midCloudPositions[i][2]], midCloudPositions[i][0] + layer2X,
		            midCloudPositions[i][1] + layer2Y);
		}

		float layer3X = groupX - scrollX * 0.1F;
		float layer3Y = skyOffsetY * 0.35F;
		for (int i = 0; i < farCloudPositions.length; i++) {
		   batch.draw(farCloudRegions[(int)farCloudPositions[i][2]], farCloudPositions[i][0] + layer3X,
		            farCloudPositions[i][1] + layer3Y);
		}

		float bushBaseX = groupX - scrollX * 0.1F;
		float vLayerBushY = 480 + skyOffsetY - 66;
		float bushOffsetAccum = 0;
		for (int i = 0; i < bushSegments.length; i++) {
		   // A tile is drawn only if its left edge lies between minus its width and 800, but the
		   // offset grows either way, so tiles stay contiguous. Example: with width 400 and base
		   // -900, tiles land at -900 and -500, both skipped, then -100, which is drawn.
		   if (!(bushBaseX + bushOffsetAccum < -bushRegions[bushSegments[i]].getRegionWidth())
		         && !(bushBaseX + bushOffsetAccum > 800)) {
		      batch.draw(bushRegions[bushSegments[i]], bushBaseX + bushOffsetAccum, vLayerBushY);
		   }
		   bushOffsetAccum += bushRegions[bushSegments[i]].getRegionWidth();
		}

		float VlayerGrassX = groupX - scrollX * 0.25F;
		float VlayerGrassY = 60 + skyOffsetY + 314;
		float grassOffsetAccum = 0;
		for (int i = 0; i < grassSegments.length; i++) {
		   if (!(VlayerGrassX + grassOffsetAccum < -grassFrames[grassFrame].getRegionWidth())
		         && !(VlayerGrassX + grassOffsetAccum > 800)) {
		      batch.draw(grassFrames[grassFrame], VlayerGrassX + grassOffsetAccum, VlayerGrassY);
		   }
		   grassOffsetAccum += grassFrames[grassFrame].getRegionWidth();
		}

		// The pillars follow the group but not scrollX, so they stay fixed horizontally.
		float pillarX = groupX - 0 * 800;
		float pillarY = 0 + skyOffsetY;
		batch.draw(frontPillarRegion, pillarX, pillarY);
		batch.draw(backPillarRegion, pillarX, pillarY + 240);

		// The ad strips and the rail scroll at 0.35, 0.85 and 0.89 of scrollX, close to the map's
		// full rate.
		float VlayerAdX = groupX - scrollX * 0.35F;
		float vLayerAdY = 60 + skyOffsetY + 295;
		float ad80Accum = 0;
		for (int i = 0; i < topTileIndices[lowerRow].length; i++) {
		   if (!(VlayerAdX + ad80Accum < -highAdRegions[topTileIndices[lowerRow][i]].getRegionWidth())
		         && !(VlayerAdX + ad80Accum > 800)) {
		      batch.draw(highAdRegions[topTileIndices[lowerRow][i]], VlayerAdX + ad80Accum, vLayerAdY);
		   }
		   ad80Accum += highAdRegions[topTileIndices[lowerRow][i]].getRegionWidth();
		}

		float midBaseX = groupX - scrollX * 0.85F;
		float midBaseY = 60 + skyOffsetY + 188;
		float midTotalWidth = 0;
		for (int i = 0; i < midTileIndices[upperRow].length; i++) {
		   if (!(midBaseX + midTotalWidth < -midAdRegions[midTileIndices[upperRow][i]].getRegionWidth())
		         && !(midBaseX + midTotalWidth > 800)) {
		      batch.draw(midAdRegions[midTileIndices[upperRow][i]], midBaseX + midTotalWidth, midBaseY);
		   }
		   midTotalWidth += midAdRegions[midTileIndices[upperRow][i]].getRegionWidth();
		}

		float railX = groupX - scrollX * 0.89F;
		float railY = midBaseY - 4;
		float railOffset = 0;
		for (int i = 0; i < railSegments.length; i++) {
		   if (!(railX + railOffset < -railRegion.getRegionWidth()) && !(railX + railOffset > 800)) {
		      batch.draw(railRegion, railX + railOffset, railY);
		   }
		   railOffset += railRegion.getRegionWidth();
		}

		if (this.player != null) {
		   // Centres the camera sprite on the tracked cannon's x plus its projected x, and places
		   // it 5 px below the rail.
		   float cameraX = -cameraRegion.getRegionWidth() / 2 + this.player.getX() + this.player.getProjectedX();
		   float cameraY = railY - 5;
		   batch.draw(cameraRegion, cameraX, cameraY);
		}

		float mapBaseX = groupX - scrollX;
		float mapY = skyOffsetY + 60;
		for (int i = 0; i < tileLayout.length; i++) {
		   // Map tiles move at the full scroll. Example: at scrollX 1000, tile 0 at -1000 is
		   // skipped, while tiles 1 and 2, at -200 and 600, are drawn.
		   if (i * 800 + mapBaseX < -800) continue;
		   if (i * 800 + mapBaseX > 800) continue;
		   batch.draw(mapRegions[tileLayout[i]], i * 800 + mapBaseX, mapY);
		}

		// Draws the stage and its cannons above the map but below the foreground strip.
		super.draw(batch, parentAlpha);

		// Scrolling at 1.3 times scrollX makes this bottom strip move faster than the map.
		float layer4X = groupX - scrollX * 1.3F;
		float ad90Accum = 0;
		for (int i = 0; i < bottomTileIndices[lowerRow].length; i++) {
		   if (!(layer4X + ad90Accum < -lowAdRegions[bottomTileIndices[lowerRow][i]].getRegionWidth())
		         && !(layer4X + ad90Accum > 800)) {
		      batch.draw(lowAdRegions[bottomTileIndices[lowerRow][i]], layer4X + ad90Accum, skyOffsetY);
		   }
		   ad90Accum += lowAdRegions[bottomTileIndices[lowerRow][i]].getRegionWidth();
		}

		effects.draw(batch, -scrollY);

		// Drawn at a fixed screen position after everything else, so scrolling does not move it.
		batch.draw(Textures.sportNames[5], 0, 450);
	}

}
