package com.my.rxjs.battle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.my.rxjs.MainGame;
import com.my.rxjs.avatar.AvatarResources;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.gamemenu.GameMenu;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.GuideActor;
import com.my.rxjs.ui.EffectActor;
import com.my.rxjs.ui.Textures;

/**
 * 比赛屏幕页面
 */
public final class GameScreen implements Screen {
	public InputMultiplexer inputMultiplexer;
	public GameMenu gameMenu;//游戏菜单，同时预加载比赛资源
	public LevelGroup panel;//游戏页面组
	public static GameScreen instance;//此类唯一实例
	public static EffectActor effects;//背景特效演员
	public int[] roleIds;//需要加载的角色ID
	public GuideActor guide;
	public int[] lineupSlots;//参赛队员阵容槽ID
	public GameScreen() {
		instance = this;
	}

	public void setup() {
		inputMultiplexer = new InputMultiplexer();
		// The day counter packs a round and a slot: currentDay / 30 % 12 picks one of 12 rounds and
		// currentDay % 30 one of 30 slots, so currentDay 95 gives round 3, slot 5.
		lineupSlots = Schedule.findGroupIds(
				((ScheduleData.currentDay / 30) % 12), ScheduleData.currentDay % 30);

		roleIds = Schedule.getRoundIds(((ScheduleData.currentDay / 30) % 12),
				ScheduleData.currentDay % 30);
		for (int i = 0; i < roleIds.length; i++)
			System.out.println("需要载入角色的 ID=" + roleIds[i]);

		// Panel, menu, background and counter are created once and reused, but their init or load
		// step runs on every setup so assets are queued again for each race.
		if (panel == null) {
			panel = new LevelGroup();//初始化主游戏画面
		}
		panel.init();//加载主游戏画面素材
		if (gameMenu == null) {
			gameMenu = new GameMenu();
		}

		gameMenu.loadAssets();//预装载比赛对象的资源

		if (GameScreen.effects == null) {
			GameScreen.effects = new EffectActor();//实例化全局效果背景类
		}

		GameScreen.effects.init();//初始化全局背景图片资源
		if (this.guide == null) {
			this.guide = new GuideActor(0);
		}
		this.guide.createTextActor();
		// Only the first four hero stats are copied per role, matching the four arguments a
		// FrameAnimator is built from in Racer.
		int[][] paths = new int[roleIds.length][4];//每个需要载入的角色取前四项数据
		for (int i = 0; i < roleIds.length; i++) {
			for (int j = 0; j < 4; j++) {
				paths[i][j] = HeroData.heroStats[roleIds[i]][j];
			}
		}
		AvatarResources.preloadAtlases(paths);//按照需求角色的ID来预装载这人物的皮肤资源

	}

	/**
	 * Call only after the asset manager has finished loading what setup queued; fetchAtlases and
	 * build read those assets.
	 */
	public void start() {
		AvatarResources.fetchAtlases();//所有人物的皮肤资源获取
		gameMenu.build();
		gameMenu.setSelected(0);//选取第一个角色为默认索引
		panel.restart();//主游戏界面开始装载地图
		GameScreen.effects.loadTextures();//全局背景资源加载
		this.guide.buildWindow();
		// Actors are added back to front, so the map is drawn first and the shared effects
		// layer last, on top.
		MainGame.getStage().addActor(panel);
		MainGame.getStage().addActor(GameScreen.effects);
		MainGame.getStage().addActor(gameMenu);
		MainGame.getStage().addActor(guide);
		MainGame.getStage().addActor(Textures.effects);
		// Cleared before adding so a second start does not register the stage twice and deliver
		// each event twice.
		inputMultiplexer.clear();
		inputMultiplexer.addProcessor(MainGame.getStage());// 组合自身stage到复用复合器上

		// 先让复合器监听输入
		Gdx.input.setInputProcessor(inputMultiplexer);
		SoundManager.getInstance().switchMusic(2);//切换到比赛阶段的声音素材
	}
  
	/**
	 * Clears the shared stage, so any actor added by another screen is removed as well.
	 */
	@Override
	public void dispose() {
		System.out.println("100race_Dispose");
		panel.dispose();
		gameMenu.dispose();
		inputMultiplexer.clear();
		MainGame.getStage().clear();
	}

	@Override
	public void hide() {
		this.dispose();

	}

	@Override
	public void pause() {

	}

	@Override
	public void render(final float delta) {
		// Nothing is acted or drawn until loading finishes, so actors never touch regions that are
		// not yet fetched.
		if (LoadingScreen.isLoaded()) {
			MainGame.getStage().act();// 驱动舞台动画产生
			MainGame.getStage().draw();// 开启舞台动画渲染
		}

	}

	@Override
	public void resize(final int width, final int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {
	}

}
