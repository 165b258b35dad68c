/*
 * Draws a side-scrolling race track as parallax layers, all moved by one static scroll offset
 * derived from how far the followed racer has run. init queues the atlases and creates the track
 * stage; loadRegions then takes regions from the loaded atlases and adds the track as a child;
 * reset clears the scroll for a new race. Each act passes the scroll to the track, recomputes it
 * from the followed racer's distance and flips a two-frame ground animation. draw paints every
 * layer back to front at its own fraction of the scroll, with the racers drawn between them.
 */
package com.my.rxjs.battle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.ui.Raindrops;
import com.my.rxjs.ui.FrameAnimator;
import com.my.rxjs.ui.Textures;

/**
 * 赛跑地图，按滚动偏移分层绘制天空、背景、广告、护栏与跑道
 */
public final class RaceMap extends Group implements Disposable {
	// 地标角标索引 
	private static final int[] tileOrder = { 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2 };
	// 地图元素槽位 
	private final int[] guidaoSlots;
	/**
	 * groundSlots and guidaoSlots are read only for their length, which sets how many copies of
	 * each strip are tiled (35 and 26). barrierSlots holds indexes into barrierRegions, all zero,
	 * so the one barrier region repeats three times.
	 */
	private final int[] groundSlots;
	private final int[] barrierSlots;
	// 广告元素槽位 
	private final int[][] bannerFrames;
	/**
	 * Each row lists, tile by tile, which region a strip uses; adRow picks the row for ads and
	 * banners, crowdRow the row for the crowd. Crowd entries run 0 to 2 to match the three crowd
	 * regions; ad and banner rows are all zero, so they repeat their first region.
	 */
	private final int[][] crowdFrames;
	private final int[][] adFrames;

	private TextureAtlas bgAtlas;
	private TextureAtlas adAtlas;
	private TextureAtlas mapAtlas;

	private TextureRegion skyRegion;
	private TextureRegion[] groundRegions;
	private TextureRegion cp1Region;
	private TextureRegion cp0Region;
	private TextureRegion cameraRegion;
	private TextureRegion[] crowdRegions;
	private TextureRegion[] bannerRegions;
	private TextureRegion guidaoRegion;
	private TextureRegion[] barrierRegions;
	private TextureRegion[] mapTiles;
	public FrameAnimator scoreboard;
	private TextureRegion[] caipanRegions;
	private TextureRegion[] adRegions;
	private Racer focusRacer;
	/**
	 * The eleven tile slots give (11 - 1) * 800 = 8000, the scroll reached when the followed racer
	 * is 100 distance units past the track limit.
	 */
	public static float totalWidth = (tileOrder.length - 1) * 800;
	// 按领先距离算出的地图滚动偏移 
	private static float scrollOffset = 0.0F;
	private Raindrops effects;
	float frameTimer;
	float lastLeadDistance;
	/**
	 * Alternates 0 and 1, so only the first two of the four ground regions are ever shown.
	 */
	private int frameIndex;

	private int adRow;
	private int crowdRow;
	private BattleStage track;

	public RaceMap() {
		adFrames = new int[][] { new int[21], new int[21], new int[21],
				new int[21] };

		crowdFrames = new int[][] {
				new int[] { 1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 1, 1, 0, 0,
						0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 2 },
				new int[] { 1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 1, 1, 0, 0,
						0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 2 },
				new int[] { 1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 1, 1, 0, 0,
						0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 2 },
				new int[] { 1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 1, 1, 0, 0,
						0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 2 }, };

		bannerFrames = new int[][] { new int[31], new int[31], new int[31],
				new int[31] };

		guidaoSlots = new int[26];

		groundSlots = new int[] { 0, 1, 2, 1, 2, 0, 1, 2, 0, 1, 2, 1, 2, 0, 0,
				1, 2, 1, 2, 0, 1, 2, 0, 1, 2, 1, 2, 0, 2, 0, 1, 2, 1, 2, 0 };

		barrierSlots = new int[3];
		frameIndex = 0;
		frameTimer = 0;
		lastLeadDistance = 0;
	}

	@Override
	public void act(float delta) {
		// 使舞台跟着领先角色后退或前进  
		track.update(scrollOffset);
		Racer lead = this.track.currentPlayer();
		if (focusRacer == null) { // 锁定第一次取到的领先角色
			focusRacer = lead;
		}

		lastLeadDistance = this.focusRacer.getDistance();
		// Scrolling starts once the followed racer passes the leader's lane limit; for example,
		// limit 5 and distance 30 give 8000 * 25 / 100 = 2000 pixels.
		if (lastLeadDistance > lead.getTrackLimit()) {  
			scrollOffset = totalWidth * (lastLeadDistance - lead.getTrackLimit())  
					/ 100.0F;
			if (scrollOffset < 1) {
				scrollOffset = 0;
			}
			if (lastLeadDistance > 100 && scrollOffset > totalWidth) {
				scrollOffset = totalWidth;
			}
		}

		this.scoreboard.advance();
		super.act(delta);
		frameTimer += delta;
		// The timer resets to 0 instead of subtracting 0.1, so leftover time is dropped.
		if (frameTimer > 0.1F) {
			frameTimer = 0;
			frameIndex++;
			if (frameIndex > 1) {
				frameIndex = 0;
			}
		}
		this.effects.update();
	}

	/**
	 * 初始化地图，排队载入地图与背景资源
	 */
	public void init() {
		// Loads are only queued here; loadRegions may run only after the asset manager has
		// finished them.
		LoadingScreen.assetManager.load("map/map0.pack", TextureAtlas.class);// 载入单独地图皮肤资源
		LoadingScreen.assetManager.load("map/map1.pack", TextureAtlas.class);// 载入单独地图皮肤资源
		LoadingScreen.assetManager.load("ad/mapother.pack", TextureAtlas.class);// 这些共享的地图元素
		LoadingScreen.assetManager.load("ad/bj0.pack", TextureAtlas.class);// 背景资源
		LoadingScreen.assetManager.load("ad/bj1.pack", TextureAtlas.class);// 背景资源
		track = new BattleStage();
		track.init();// 初始化跑道地图信息
		// 特效
		effects = new Raindrops();
		scoreboard = new FrameAnimator();
	}

	/**
	 * 取出地图贴图区域，随机选用一套地图与背景
	 */
	public void loadRegions() {
		// AssetManager.get throws for an asset that has not finished loading.
		adAtlas = LoadingScreen.assetManager.get("ad/mapother.pack", TextureAtlas.class);
		// MathUtils.random(100) spans 0 to 100, so 50 of 101 rolls choose set 0; map and
		// background always come as a matched pair.
		if (MathUtils.random(100) < 50) {
			mapAtlas = LoadingScreen.assetManager.get("map/map0.pack", TextureAtlas.class);
			bgAtlas = LoadingScreen.assetManager.get("ad/bj0.pack", TextureAtlas.class);
		} else {
			mapAtlas = LoadingScreen.assetManager.get("map/map1.pack", TextureAtlas.class);
			bgAtlas = LoadingScreen.assetManager.get("ad/bj1.pack", TextureAtlas.class);

		}
		skyRegion = bgAtlas.findRegion("sky");
		caipanRegions = new TextureRegion[7];
		for (int i = 0; i < caipanRegions.length; i++) {
			this.caipanRegions[i] = adAtlas.findRegion("caipan" + (i + 1));
		}
		mapTiles = new TextureRegion[3];
		for (int i = 0; i < mapTiles.length; i++) {
			this.mapTiles[i] = mapAtlas.findRegion("map" + i);
		}

		bannerRegions = new TextureRegion[1];
		for (int i = 0; i < bannerRegions.length; i++) {
			this.bannerRegions[i] = adAtlas.findRegion("ad0", i);
		}

		crowdRegions = new TextureRegion[3];
		for (int i = 0; i < crowdRegions.length; i++) {
			this.crowdRegions[i] = adAtlas.findRegion("ad1", i);
		}

		adRegions = new TextureRegion[2];
		for (int i = 0; i < adRegions.length; i++) {
			this.adRegions[i] = adAtlas.findRegion("ad2", i);
		}

		cameraRegion = adAtlas.findRegion("shexiangji");
		guidaoRegion = adAtlas.findRegion("guidao");
		cp0Region = adAtlas.findRegion("cp0");
		cp1Region = adAtlas.findRegion("cp1");
		groundRegions = new TextureRegion[4];
		for (int i = 0; i < 4; i++) {
			groundRegions[i] = bgAtlas.findRegion("g", i);
		}

		barrierRegions = new TextureRegion[1];
		barrierRegions[0] = bgAtlas.findRegion("bj");

		// The track is added only now, so super.draw paints the racers between the map and the
		// foreground.
		this.track.loadPlayers();
		this.scoreboard.reset();
		this.scoreboard.setFrames(this.caipanRegions);
		this.addActor(track);

	}

	/**
	 * 重置滚动偏移与跟随的角色
	 */
	public void reset() {
		// scrollOffset is static, so this reset applies to every instance; clearing focusRacer
		// lets the next act lock onto the current player.
		scrollOffset = 0;
		lastLeadDistance = 0;
		focusRacer = null;
		this.track.reset();
	}

	@Override
	public void dispose() {
		track.dispose();
		this.getChildren().clear();
		this.remove();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		float posx = this.getX();
		float posy = this.getY();

		// 静态背景固定绘制

		float staticy = 430;
		float staticx = 0;

		// If the sky is shorter than 50 pixels, it is raised so that its top meets y 480.
		if (staticy < -skyRegion.getRegionHeight() + 480) {// 碰到顶底移动
			staticy = -skyRegion.getRegionHeight() + 480;
		}

		batch.draw(skyRegion, staticx, staticy);
		batch.draw(skyRegion, staticx + skyRegion.getRegionWidth(), staticy);

		// 加载远景背景层
		float rx = posx - (scrollOffset * 0.1f);
		float ry = posy + 480 - 66;

		float xx = 0;
		for (int i = 0; i < barrierSlots.length; i++) {
			// Strips wholly left of x 0 or starting past x 800 are skipped, but xx still advances,
			// so the later strips keep their place.
			if ((rx + xx) < -barrierRegions[barrierSlots[i]].getRegionWidth()) {
			} else if ((rx + xx) > 800) {
			} else {
				batch.draw(this.barrierRegions[barrierSlots[i]], rx + xx, ry);
			}
			xx += barrierRegions[barrierSlots[i]].getRegionWidth();
		}

		// 加载随帧切换的背景层
		ry = posy + 60 + 314;
		rx = posx - (scrollOffset * 0.25f);
		xx = 0;
		for (int i = 0; i < groundSlots.length; i++) {
			if ((rx + xx) < -this.groundRegions[frameIndex].getRegionWidth()) {
				// 移出左屏
			} else if ((rx + xx) > 800) {
				// 移出右屏
			} else {

				batch.draw(this.groundRegions[frameIndex], rx + xx, ry);
			}
			xx += this.groundRegions[frameIndex].getRegionWidth();
		}

		// These two overlays sit at fixed screen positions and do not scroll.
		batch.draw(cp0Region, 0, 30);
		batch.draw(cp1Region, 0, 240);
		// 加载背景前广告
		ry = posy + 60 + 295;
		rx = posx - (scrollOffset * 0.35F);
		xx = 0;

		for (int i = 0; i < adFrames[adRow].length; i++) {
			if ((rx + xx) < -this.adRegions[adFrames[adRow][i]]
					.getRegionWidth()) {
				// 移出左屏
			} else if ((rx + xx) > 800) {
				// 移出右屏
			} else {

				batch.draw(this.adRegions[adFrames[adRow][i]], rx + xx, ry);

			}
			xx += this.adRegions[adFrames[adRow][i]].getRegionWidth();
		}

		ry = posy + 60 + 188;
		rx = posx - (scrollOffset * 0.85F);
		xx = 0;

		for (int i = 0; i < crowdFrames[crowdRow].length; i++) {
			if ((rx + xx) < -this.crowdRegions[crowdFrames[crowdRow][i]]
					.getRegionWidth()) {
				// 移出左屏
			} else if ((rx + xx) > 800) {
				// 移出右屏
			} else {

				batch.draw(this.crowdRegions[crowdFrames[crowdRow][i]],
						rx + xx, ry);

			}
			xx += this.crowdRegions[crowdFrames[crowdRow][i]].getRegionWidth();
		}

		// 绘制护栏
		ry = ry - 4;
		rx = posx - (scrollOffset * 0.89F);
		xx = 0;
		for (int i = 0; i < guidaoSlots.length; i++) {
			if ((rx + xx) < -guidaoRegion.getRegionWidth()) {
			} else if ((rx + xx) > 800) {
			} else {
				batch.draw(this.guidaoRegion, rx + xx, ry);
			}
			xx += guidaoRegion.getRegionWidth();
		}

		// 绘制摄像机
		if (focusRacer != null) {
			// Centres the camera on the followed racer's drawn x, just below the rail line.
			batch.draw(cameraRegion,
					-(cameraRegion.getRegionWidth() / 2) + focusRacer.getX()
							+ focusRacer.getProgressX(), ry - 5);
		}

		// 绘制地图
		rx = posx - scrollOffset;
		ry = posy + 60;
		// Slot i sits at i * 800 - scrollOffset: tile 0 comes first, tile 1 fills the nine middle
		// slots and tile 2 comes last. Any slot from -800 to 800 is drawn.
		for (int i = 0; i < tileOrder.length; i++) {
			if ((i * 800 + rx) < -800) {
			} else if ((i * 800 + rx) > 800) {

			} else {
				batch.draw(mapTiles[tileOrder[i]], i * 800 + rx, ry);
			}
		}

		// Children, that is the track and its racers, are drawn after the map and before the
		// scoreboard, banners and effects that overlay them.
		super.draw(batch, parentAlpha);
		// The foreground moves at 1.3 times the scroll, and the scoreboard sits 380 pixels into
		// it.
		float cpx = posx - scrollOffset * 1.3f;
		this.scoreboard.draw(batch, cpx + 380, posy + 40);
		xx = 0;
		for (int i = 0; i < bannerFrames[adRow].length; i++) {
			if ((cpx + xx) < -bannerRegions[bannerFrames[adRow][i]]
					.getRegionWidth()) {
				// 移出左屏
			} else if ((cpx + xx) > 800) {

			} else {

				batch.draw(bannerRegions[bannerFrames[adRow][i]], cpx + xx,
						posy);

			}
			xx += bannerRegions[bannerFrames[adRow][i]].getRegionWidth();
		}
		// Weather effects and the sport title at y 450 are drawn last, above everything else.
		effects.draw(batch, 0);
		batch.draw(Textures.sportNames[0], 0, 450);
	}
}
