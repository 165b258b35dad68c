/*
 * Scrolling race background built as a scene2d Group. load queues the atlases and creates the
 * RaceStage; loadRegions, after assets finish loading, fetches regions, spawns racers and adds the
 * stage as a child; reset clears the scroll state. Each act advances the stage, derives a shared
 * static scroll offset from the tracked racer's distance and ticks the grass frame. draw paints
 * the sky, parallax layers at rising speed factors, the track tiles, the children, then the
 * foreground signs and effects.
 */
package com.my.rxjs.race2;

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

public final class ScrollingMap extends Group implements Disposable{
	/**
	 * Read by HurdleManager.load; there is one entry per 800-pixel tile, matching the 21 entries
	 * of tileIndices.
	 */
	public static int markers[] = { 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0 };//标志每个map上是否有一个全局符
	/**
	 * Picks a mapRegions index per tile: 0 for the first, 2 for the last, 1 between. Its length
	 * gives worldWidth = (21 - 1) * 800 = 16000.
	 */
	private static int tileIndices[] = { 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2 };//map的图片索引
	/**
	 * hillRows and signRows start all zero, so those layers repeat the first bush or sign region;
	 * billboardRows values 0..2 index the three billboardRegions.
	 */
	private int hillRows[][] = { new int[21], new int[21], new int[21], new int[21] },
		billboardRows[][] = {
			{ 1, 0, 0, 0, 1, 0, 0, 1, 0, 0,
			  0, 1, 0, 1, 0, 0, 1, 0, 0, 0,
			  1, 1, 1, 0, 0, 0, 1, 0, 0, 1,
			  0, 0, 0, 1, 0, 1, 0, 0, 0, 1,
			  0, 0, 1, 0, 0, 0, 0, 0, 0, 1,
			  0, 2, 1 },
			{ 1, 0, 0, 0, 1, 0, 0, 1, 0, 0,
			  0, 1, 0, 1, 0, 0, 1, 0, 0, 0,
			  1, 1, 1, 0, 0, 0, 1, 0, 0, 1,
			  0, 0, 0, 1, 0, 1, 0, 0, 0, 1,
			  0, 0, 1, 0, 0, 0, 0, 0, 0, 1,
			  0, 2, 1 },
			{ 1, 0, 0, 0, 1, 0, 0, 1, 0, 0,
			  0, 1, 0, 1, 0, 0, 1, 0, 0, 0,
			  1, 1, 1, 0, 0, 0, 1, 0, 0, 1,
			  0, 0, 0, 1, 0, 1, 0, 0, 0, 1,
			  0, 0, 1, 0, 0, 0, 0, 0, 0, 1,
			  0, 2, 1 },
			{ 1, 0, 0, 0, 1, 0, 0, 1, 0, 0,
			  0, 1, 0, 1, 0, 0, 1, 0, 0, 0,
			  1, 1, 1, 0, 0, 0, 1, 0, 0, 1,
			  0, 0, 0, 1, 0, 1, 0, 0, 0, 1,
			  0, 0, 1, 0, 0, 0, 0, 0, 0, 1,
			  0, 2, 1 }
		},
		signRows[][] = { new int[60], new int[60], new int[60], new int[60] },
		railSegments[] = { 
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0
		},
		grassSegments[]={
			0, 1, 2, 1, 2, 0, 1, 2, 0, 1,
			2, 1, 2, 0, 1, 2, 1, 2, 0, 2,
			0, 1, 2, 1, 2, 2, 0, 2, 0, 1,
			2, 1, 2, 0, 1, 2, 1, 2, 0, 1,
			0, 1 };
	private TextureRegion cp0Region, cp1Region;
	private TextureRegion mapRegions[], skyRegion;
	private TextureRegion signRegions[], billboardRegions[], bushRegions[];
	private TextureRegion cameraRegion, railRegion, grassRegions[], caipanRegions[];
	private TextureRegion backdropRegions[];
	private TextureAtlas mapAtlas, decorAtlas, bgAtlas;
	private RaceStage runner;
	private int hillRow = 0, billboardRow = 0, grassFrame = 0;
	private Racer player;
	private int backdropIndices[] = {0,0,0,0};
	float frameTimer = 0, playerHeight = 0.0f;
	public static float worldWidth = (float)((tileIndices.length - 1) * 800);
	/**
	 * Static, so other classes read it through getScrollOffset; reset puts it back to 0.
	 */
	private static float scrollOffset = 0.0f;
	public FrameAnimator decorations;
	private Raindrops effects;
	public static float getScrollOffset()
	{
		return scrollOffset;
	}
	public final void load()
	{
		LoadingScreen.assetManager.load("map/map0.pack", TextureAtlas.class);
		LoadingScreen.assetManager.load("map/map1.pack", TextureAtlas.class);
		LoadingScreen.assetManager.load("ad/mapother.pack", TextureAtlas.class);
		LoadingScreen.assetManager.load("ad/bj0.pack", TextureAtlas.class);
		LoadingScreen.assetManager.load("ad/bj1.pack", TextureAtlas.class);
		runner = new RaceStage();
		runner.setup();
		decorations = new FrameAnimator();
		effects = new Raindrops();
	}
	@Override
	public final void act(float deltaTime)
	{
		// The stage advances with the previous frame's offset, before this frame's value is
		// computed.
		runner.advance(scrollOffset);
		Racer currentPlayer = runner.currentRacer();
		// The first racer seen after reset is kept, and later frames keep measuring it even if
		// currentRacer returns another.
		if(player == null)
			player = currentPlayer;
		playerHeight = player.getDistance();
		if (playerHeight > currentPlayer.getFinishDistance())
		{
			// Each 200 units of distance past the finish distance covers the whole 16000-pixel
			// world, so 10 units past it give 10 * 16000 / 200 = 800 pixels.
			scrollOffset = (playerHeight - currentPlayer.getFinishDistance()) * ScrollingMap.worldWidth / 200.0f;
			if (scrollOffset < 1.0f)
			{
				scrollOffset = 0.0f;
			}
			// Clamped to worldWidth, but only once the distance exceeds 200.
			if (playerHeight > 200.0f && scrollOffset > ScrollingMap.worldWidth)
			{
				scrollOffset = ScrollingMap.worldWidth;
			}
		}
		decorations.advance();
		super.act(deltaTime);
		frameTimer += deltaTime;
		// Every 0.1 s the grass frame toggles between 0 and 1; time beyond 0.1 is dropped when the
		// timer resets.
		if(frameTimer > 0.1f)
		{
			frameTimer = 0;
			grassFrame++;
			if(grassFrame > 1)
				grassFrame = 0;
		}
		effects.update();
	}
	public final void loadRegions()
	{
		decorAtlas = LoadingScreen.assetManager.get("ad/mapother.pack", TextureAtlas.class);
		// MathUtils.random(100) returns 0..100 inclusive, so 50 of 101 outcomes pick the first map
		// and background pair.
		if (MathUtils.random(100) < 50)
		{
			mapAtlas = LoadingScreen.assetManager.get("map/map0.pack", TextureAtlas.class);
			bgAtlas = LoadingScreen.assetManager.get("ad/bj0.pack", TextureAtlas.class);
		} else
		{
			mapAtlas = LoadingScreen.assetManager.get("map/map1.pack", TextureAtlas.class);
			bgAtlas = LoadingScreen.assetManager.get("ad/bj1.pack", TextureAtlas.class);
		}
		skyRegion = bgAtlas.findRegion("sky");
		caipanRegions = new TextureRegion[7];
		for (int i = 0; i < caipanRegions.length; i++)
		{
			caipanRegions[i] = decorAtlas.findRegion("caipan" + (i + 1));
		}
		mapRegions = new TextureRegion[3];
		for (int i = 0; i < mapRegions.length; i++)
		{
			mapRegions[i] = mapAtlas.findRegion("map" + i);
		}
		signRegions = new TextureRegion[1];
		for (int i = 0; i < signRegions.length; i++)
		{
			signRegions[i] = decorAtlas.findRegion("ad0", i);
		}
		billboardRegions = new TextureRegion[3];
		for (int i = 0; i < billboardRegions.length; i++)
		{
			billboardRegions[i] = decorAtlas.findRegion("ad1", i);
		}
		bushRegions = new TextureRegion[2];
		for (int i = 0; i < bushRegions.length; i++)
		{
			bushRegions[i] = decorAtlas.findRegion("ad2", i);
		}
		cameraRegion = decorAtlas.findRegion("shexiangji");
		railRegion = decorAtlas.findRegion("guidao");
		cp0Region = decorAtlas.findRegion("cp0");
		cp1Region = decorAtlas.findRegion("cp1");
		grassRegions = new TextureRegion[4];
		for(int i=0; i < 4; i++)
		{
			grassRegions[i] = bgAtlas.findRegion("g", i);
		}
		backdropRegions = new TextureRegion[1];
		backdropRegions[0] = bgAtlas.findRegion("bj");
		// act asks the stage for its current racer every frame, so the racers are spawned here
		// before the stage joins the group.
		runner.spawnRacers();
		decorations.reset();
		decorations.setFrames(caipanRegions);
		addActor(runner);
	}
	public final void reset()
	{
		scrollOffset = 0.0f;
		playerHeight = 0.0f;
		player = null;
		runner.resetState();
	}
	@Override
	public final void dispose()
	{
		runner.dispose();
		getChildren().clear();
		remove();
	}
	@Override
	public final void draw(SpriteBatch sb, float parentAlpha)
	{
		float cx;
		float cy;
		float adOffset = 1.3f;
		float ho, jy, a;
		cx = getX();
		cy = 430;
		// If 430 would leave the sky's top edge below 480, cy is raised to 480 minus the region
		// height, so the top edge lands at 480.
		if(cy < -skyRegion.getRegionHeight() + 480)
			cy = -skyRegion.getRegionHeight() + 480;
		sb.draw(skyRegion, 0, cy);
		sb.draw(skyRegion, skyRegion.getRegionWidth(), cy);
		// Each layer starts at getX() minus scrollOffset times its speed factor; with factor 0.1
		// an offset of 8000 moves the backdrop 800 pixels while the tiles move 8000.
		a = cx - ScrollingMap.scrollOffset * 0.1f;
		jy = getY() + 480 - 66;
		ho = 0;
		for(int i = 0;i < 4;i++)
		{
			// Regions fully left of 0 or starting past 800 are skipped, but ho still grows by the
			// region width, so later regions stay aligned.
			if (a + ho < -backdropRegions[backdropIndices[i]].getRegionWidth())
				{}
			else if (a + ho > 800)
				{}
			else
				sb.draw(backdropRegions[backdropIndices[i]], a + ho, jy);
			ho += backdropRegions[backdropIndices[i]].getRegionWidth();
		}
		a = cx - ScrollingMap.scrollOffset * 0.25f;
		jy = getY() + 60 + 314;
		ho = 0;
		for(int i = 0;i < grassSegments.length;i++)
		{
			if (a + ho < -grassRegions[grassFrame].getRegionWidth())
				{}
			else if (a + ho > 800)
				{}
			else
			{
				sb.draw(grassRegions[grassFrame], a + ho, jy);
			}
			ho += grassRegions[grassFrame].getRegionWidth();
		}
		sb.draw(cp0Region, 0, 30);
		sb.draw(cp1Region, 0, 240);
		a = cx - ScrollingMap.scrollOffset * 0.35f;
		jy = getY() + 60 + 295;
		ho = 0;
		for (int i = 0; i < hillRows[hillRow].length; i++)
		{
			if (a + ho < -bushRegions[hillRows[hillRow][i]].getRegionWidth())
			{
			} else if (a + ho > 800)
			{
			} else
			{
				sb.draw(bushRegions[hillRows[hillRow][i]], a + ho, jy);
			}
			ho += bushRegions[hillRows[hillRow][i]].getRegionWidth();
		}
		a = cx - ScrollingMap.scrollOffset * 0.85f;
		jy = getY() + 60 + 188;		
		ho = 0;
		for (int i = 0; i < billboardRows[billboardRow].length; i++)
		{
			if (a + ho < -billboardRegions[billboardRows[billboardRow][i]].getRegionWidth())
			{
			} else if (a + ho > 800)
			{
			} else
			{
				sb.draw(billboardRegions[billboardRows[billboardRow][i]], a + ho, jy);
			}
			ho += billboardRegions[billboardRows[billboardRow][i]].getRegionWidth();
		}
		a = cx - ScrollingMap.scrollOffset * 0.89f;
		// The rail sits 4 pixels below the billboard row, and the camera 5 below the rail.
		jy -= 4;
		ho = 0;
		for (int i = 0; i < railSegments.length; i++)
		{
			if (a + ho < -railRegion.getRegionWidth())
			{
			} else if (a + ho > 800)
			{
			} else
			{
				sb.draw(railRegion, a + ho, jy);
			}
			ho += railRegion.getRegionWidth();
		}
		if (player != null)
		{
			sb.draw(cameraRegion, -cameraRegion.getRegionWidth() / 2 + player.getX() + player.getScreenOffset(), jy-5);
		}
		a = cx - ScrollingMap.scrollOffset * 1.0f;
		jy = getY() + 60;
		// Tile i sits at x = i * 800 + a; tiles whose left edge lies within -800..800 are drawn,
		// which covers every tile overlapping the view.
		for (int i = 0; i < tileIndices.length; i++)
		{
			if (i * 800 + a < -800)
			{
			} else if (i * 800 + a > 800)
			{
			} else
			{
				sb.draw(mapRegions[tileIndices[i]], i * 800 + a, jy);
			}
		}
		// Children, including the race stage, paint after the tiles and before the foreground, so
		// the racers sit between those layers.
		super.draw(sb, parentAlpha);
		// The foreground moves 1.3 times as fast as the track, which makes it read as closer to
		// the camera.
		a = cx - ScrollingMap.scrollOffset * adOffset;
		decorations.draw(sb, a + 380, getY() + 40);
		ho = 0;
		for (int i = 0; i < signRows[hillRow].length; i++)
		{
			if (a + ho < -signRegions[signRows[hillRow][i]].getRegionWidth())
			{
			} else if (a + ho > 800)
			{
			} else
			{
				sb.draw(signRegions[signRows[hillRow][i]], a + ho, getY());
			}
			ho += signRegions[signRows[hillRow][i]].getRegionWidth();
		}
		effects.draw(sb, 0);
		sb.draw(Textures.sportNames[2], 0, 450);
	}
}
