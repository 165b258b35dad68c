/*
 * Builds and draws the scrolling long-jump stadium: several background strips, the ground, the
 * race group and a foreground strip, each sliding left at its own rate. Setup happens in order:
 * loadAssets queues three atlases and creates the RaceManager and rain effect, then bindRegions,
 * once the asset manager has finished loading, fetches the regions, loads the runners and adds the
 * race as a child. Each frame, act turns the active runner's distance into scrollOffset. That
 * value is handed to the race on the following frame and drives every draw offset. reset returns
 * the scroll and the leader to the start.
 */
package com.my.rxjs.longjump;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.ui.Raindrops;
import com.my.rxjs.ui.Textures;

public final class MapScene extends Group implements Disposable {
	/**
	 * Each entry indexes mapRegions and covers one 800-pixel ground tile, so six entries span 4800
	 * pixels.
	 */
	private static int[] segments = {0, 1, 1, 1, 2, 3};
	/**
	 * Worked out as 5 × 800 = 4000. When the scroll is clamped to this value, the last ground tile
	 * sits exactly at x = 0. Runner also uses it as the pixel length of 50 distance units, which
	 * is 80 pixels per unit.
	 */
	public static float mapWidth = (segments.length - 1) * 800;
	/**
	 * Static, so every MapScene shares one scroll value; reset sets it back to 0.
	 */
	private static float scrollOffset = 0f;
	private TextureAtlas mapAtlas, adAtlas, backdropAtlas;
	private int bannerIndex, sequenceVariant;
	private Runner leader;
	/**
	 * Each row is one layout; its entries index adSignRegions, which holds 2 regions. An all-zero
	 * row repeats region 0 across the whole strip.
	 */
	private int[][] signSequences = (new int[][] { new int[26], new int[26], new int[26], new int[26] });
	/**
	 * Entries index adBannerRegions and must stay below 3. bannerIndex picks the row.
	 */
	private int[][] bannerSequences = (new int[][] { {1,0,0,0,1,0,0,1,0,0,0,1,0,1,2}, {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,2}, {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,2}, {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,2}});
	/**
	 * Entries index adPosterRegions, which has a single region, so every entry must be 0.
	 */
	private int[][] posterSequences = (new int[][] { new int[26], new int[26], new int[26], new int[26] });
	private int[] railSequence = new int[26];
	private int[] grassSequence = new int[26];
	private int[] backdropSequence = new int[3];
	
	private TextureRegion[] mapRegions;
	private TextureRegion[] adPosterRegions;
	private TextureRegion[] adBannerRegions;
	private TextureRegion[] adSignRegions;
	private TextureRegion cameraRegion;
	private TextureRegion railRegion;
	private TextureRegion cpRegionA;
	private TextureRegion cpRegionB;
	private TextureRegion[] grassRegions;
	private TextureRegion[] backdropRegions;
	/**
	 * Alternates between grass regions 0 and 1; it is advanced in act.
	 */
	private int grassFrame = 0;
	float frameTimer = 0f;
	private Raindrops effects;
	float leaderPosition = 0;
	private RaceManager race;

	/**
	 * Only queues the atlases. bindRegions must not run until the asset manager has finished
	 * loading them, or its get calls have nothing to return.
	 */
	public final void loadAssets() {
		LoadingScreen.assetManager.load("map/map0.pack", TextureAtlas.class);
		LoadingScreen.assetManager.load("ad/mapother.pack", TextureAtlas.class);
		LoadingScreen.assetManager.load("ad/bj0.pack", TextureAtlas.class);
		this.race = new RaceManager();
		this.race.setup();
		this.effects = new Raindrops();
	}

	@Override
	public final void act(float delta) {
		// Runners receive the offset worked out on the previous frame, because the new value is
		// computed below this call.
		this.race.updateAll(this.scrollOffset);
		Runner active = this.race.activeRunner();
		// The leader is latched on the first act after construction or reset, so later changes of
		// the active runner do not move the camera until reset clears it.
		if(this.leader == null) this.leader = active;
		this.leaderPosition = this.leader.getDistance();
		// scroll the map once the leader has passed the active runner's lead distance
		if(this.leaderPosition > active.getLeadDistance()) {
			// Example: with a lead distance of 5 and the leader at distance 10, the offset is 4000
			// × 5 / 50 = 400 pixels. Past the lead distance, every further unit adds 80 pixels of
			// scroll.
			this.scrollOffset = this.mapWidth * (this.leaderPosition - active.getLeadDistance()) / 50;
			if(this.scrollOffset < 1) this.scrollOffset = 0;
			// The upper clamp only applies once the leader has passed distance 40, the take-off
			// line used by Runner.
			if(this.leaderPosition > 40 && this.scrollOffset > this.mapWidth) this.scrollOffset = this.mapWidth;
		}
		super.act(delta);
		this.frameTimer += delta;
		// About every 0.1 s the grass flips between its two frames.
		if(this.frameTimer > 0.1f) {
			this.frameTimer = 0f;
			this.grassFrame++;
			if(this.grassFrame > 1) this.grassFrame = 0;
		}
		this.effects.update();
	}

	/**
	 * Needs loadAssets to have run, because it uses the race created there.
	 */
	public final void bindRegions() {
		this.mapAtlas = LoadingScreen.assetManager.get("map/map0.pack", TextureAtlas.class);
		this.adAtlas = LoadingScreen.assetManager.get("ad/mapother.pack", TextureAtlas.class);
		this.backdropAtlas = LoadingScreen.assetManager.get("ad/bj0.pack", TextureAtlas.class);

		this.mapRegions = (new TextureRegion[4]);
		mapRegions[0] = mapAtlas.findRegion("map5");
		mapRegions[1] = mapAtlas.findRegion("map1");
		mapRegions[2] = mapAtlas.findRegion("map6");
		mapRegions[3] = mapAtlas.findRegion("map7");
		
		this.adPosterRegions = (new TextureRegion[1]);
		for(int i = 0; i < adPosterRegions.length; ++i) adPosterRegions[i] = adAtlas.findRegion("ad0", i);
		this.adBannerRegions = (new TextureRegion[3]);
		for(int i = 0; i < adBannerRegions.length; ++i) adBannerRegions[i] = adAtlas.findRegion("ad1", i);
		this.adSignRegions = (new TextureRegion[2]);
		for(int i = 0; i < adSignRegions.length; ++i) adSignRegions[i] = adAtlas.findRegion("ad2", i);
		this.cameraRegion = adAtlas.findRegion("shexiangji");
		this.railRegion = adAtlas.findRegion("guidao");
		this.cpRegionA = adAtlas.findRegion("cp0");
		this.cpRegionB = adAtlas.findRegion("cp1");

		this.grassRegions = (new TextureRegion[4]);
		for(int i = 0; i < 4; ++i) grassRegions[i] = backdropAtlas.findRegion("g", i);
		this.backdropRegions = (new TextureRegion[1]);
		backdropRegions[0] = backdropAtlas.findRegion("bj");
		
		// Runners and panels are built only now, so the race must not act or draw before this
		// call.
		this.race.loadRunners();
		this.addActor(this.race);
	}

	/**
	 * Clearing leader makes the next act pick the active runner again.
	 */
	public final void reset() {
		this.scrollOffset = 0f;
		this.leaderPosition = 0f;
		this.leader = null;
		this.race.resetPhase();
	}

	@Override
	public final void dispose() {
		this.race.dispose();
		this.getChildren().clear();
		this.remove();
	}

	@Override
	public final void draw(SpriteBatch batch, float delta) {
		float x = getX();
		float y = getY();
		// parallax layers, each scrolled by its own factor of the scroll offset
		float startX = x - this.scrollOffset * 0.1f;
		float startY = y + 480 - 66;
		for (int i = 0, offset = 0; i < this.backdropSequence.length; ++i) {
			if(offset + startX < -this.backdropRegions[this.backdropSequence[i]].getRegionWidth()) {}
			else if(offset + startX > 800) {}
    		else batch.draw(this.backdropRegions[this.backdropSequence[i]], startX + offset, startY);
    		offset += this.backdropRegions[this.backdropSequence[i]].getRegionWidth();
		}
		startX = x - this.scrollOffset * 0.25f;
		startY = y + 60 + 314;
		for (int i = 0, offset = 0; i < this.grassSequence.length; ++i) {
			if(offset + startX < -this.grassRegions[this.grassFrame].getRegionWidth()) {}
			else if(offset + startX > 800) {}
    		else batch.draw(this.grassRegions[this.grassFrame], startX + offset, startY);
    		offset += this.grassRegions[this.grassFrame].getRegionWidth();
		}
		// These two regions use fixed screen coordinates and ignore both the group position and
		// the scroll.
		batch.draw(this.cpRegionA, 0, 30);
		batch.draw(this.cpRegionB, 0, 240);
		
		startX = x - this.scrollOffset * 0.35f;
		startY = y + 60 + 295;
		for (int i = 0, offset = 0; i < this.signSequences[sequenceVariant].length; ++i) {
			if(offset + startX < -this.adSignRegions[this.signSequences[sequenceVariant][i]].getRegionWidth()) {}
			else if(offset + startX > 800) {}
    		else batch.draw(this.adSignRegions[this.signSequences[sequenceVariant][i]], startX + offset, startY);
    		offset += this.adSignRegions[this.signSequences[sequenceVariant][i]].getRegionWidth();
		}
		startX = x - this.scrollOffset * 0.85f;
		startY = y + 60 + 188;
		for (int i = 0, offset = 0; i < this.bannerSequences[this.bannerIndex].length; ++i) {
			if(offset + startX < -this.adBannerRegions[this.bannerSequences[bannerIndex][i]].getRegionWidth()) {}
			else if(offset + startX > 800) {}
    		else batch.draw(this.adBannerRegions[this.bannerSequences[bannerIndex][i]], startX + offset, startY);
    		offset += this.adBannerRegions[this.bannerSequences[bannerIndex][i]].getRegionWidth();
		}
		startX = x - this.scrollOffset * 0.89f;
		// The rail runs 4 pixels below the banner strip and scrolls slightly faster.
		startY = startY - 4;
		for (int i = 0, offset = 0; i < this.railSequence.length; ++i) {
			if(offset + startX < -this.railRegion.getRegionWidth()) {}
			else if(offset + startX > 800) {}
    		else batch.draw(this.railRegion, startX + offset, startY);
    		offset += this.railRegion.getRegionWidth();
		}
		// Centred on the leader's on-screen x, 5 pixels under the rail.
		if(this.leader != null) batch.draw(this.cameraRegion, -this.cameraRegion.getRegionWidth() / 2 + this.leader.getX() + this.leader.getTrackX(), startY - 5);
		startX = x - this.scrollOffset;
		startY = y + 60;
		// Ground tiles scroll at the full offset. Tile i starts at i × 800 − scrollOffset, and the
		// region it uses is chosen through segments.
		for (int i = 0; i < this.segments.length; ++i) {
			if(i * 800 + startX < -800) {}
			else if(i * 800 + startX > 800) {}
    		else batch.draw(this.mapRegions[this.segments[i]], i * 800 + startX, startY);
		}
		// Draws the child race group here, so runners appear over the ground and under the
		// foreground posters and rain.
		super.draw(batch, delta);
		// A factor above 1 makes this front strip pass faster than the ground.
		startX = x - this.scrollOffset * 1.3f;
		startY = y;
		for (int i = 0, offset = 0; i < this.posterSequences[sequenceVariant].length; ++i) {
			if(offset + startX < -this.adPosterRegions[posterSequences[sequenceVariant][i]].getRegionWidth()) {}
			else if(offset + startX > 800) {}
    		else batch.draw(this.adPosterRegions[posterSequences[sequenceVariant][i]], startX + offset, startY);
    		offset += this.adPosterRegions[posterSequences[sequenceVariant][i]].getRegionWidth();
		}
		this.effects.draw(batch, 0);
		batch.draw(Textures.sportNames[3], 0, 480 - 30);
	}
}
