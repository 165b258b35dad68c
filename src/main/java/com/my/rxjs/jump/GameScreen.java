/*
 * Sets up the jump scene in two phases. `init` works out this round's racer ids from the current
 * day, asks every layer to queue its assets and preloads the racers' avatar atlases. `start` runs
 * once loading has finished: it builds actors from the loaded assets, puts them on the shared
 * stage, routes input to it and switches music. `render` acts and draws the stage only while the
 * loading screen reports loaded. The static `instance` and `effects` let listeners elsewhere in
 * the package reach the guide and spawn effects.
 */
package com.my.rxjs.jump;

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
 * Screen used for the Jump game scene.
 * 
 * Builds the layers, menu and guide and preloads the avatars of the racers in the current round.
 */
public final class GameScreen implements Screen {

	/** Unique instance of the jump game screen. */
	public static GameScreen instance;

	/**
	 * Shared by the button listeners and `SwitchActor`. It is created once and re-initialised on
	 * each `init`.
	 */
	public static EffectActor effects;

	public InputMultiplexer inputs;
	public MainLayer menu;

	public GameMenu gameMenu;
	/** Guide actor that appears during tutorial mode. */
	public GuideActor guide;

	/**
	 * Both lists are indexed from `currentDay`: currentDay / 30 % 12 is the first key and currentDay % 30 the
	 * second, so currentDay 95 gives (3, 5).
	 */
	public int[] unlockedIds;
	public int[] loadIds;

	public GameScreen() {
		// Each new screen replaces the static reference, so listeners always reach the most
		// recently built screen.
		instance = this;
	}

	/**
	 * The menu, game menu, effects and guide are created only once and reused; each call
	 * re-initialises them and queues their assets again.
	 */
	public final void init() {
		this.unlockedIds = Schedule.findGroupIds(ScheduleData.currentDay / 30 % 12, ScheduleData.currentDay % 30);
		this.loadIds = Schedule.getRoundIds(ScheduleData.currentDay / 30 % 12, ScheduleData.currentDay % 30);
		for (int i = 0; i < loadIds.length; i++) {
			// Logs every racer id that will be loaded.
			System.out.println("需要载入角色的 ID=" + loadIds[i]);
		}
		this.inputs = new InputMultiplexer();
		if (this.menu == null) {
			this.menu = new MainLayer();
		}
		this.menu.initLayers();
		if (this.gameMenu == null) {
			this.gameMenu = new GameMenu();
		}
		GameMenu.loadAssets();

		if (effects == null) {
			effects = new EffectActor();
		}
		effects.init();

		if (guide == null) {
			guide = new GuideActor(4);
		}
		guide.createTextActor();

		// Copies the first four stat columns of each racer's hero row into an n×4 table; three
		// racers give a 3×4 table. Each `heroStats` row needs at least four entries.
		int[][] loadTierList = new int[loadIds.length][4];
		for (int i = 0; i < loadIds.length; i++) {
			for (int id = 0; id < 4; id++) {
				loadTierList[i][id] = HeroData.heroStats[loadIds[i]][id];
			}
		}
		AvatarResources.preloadAtlases(loadTierList);
	}

	/**
	 * Must follow `init` and the loading phase, because it fetches the atlases and textures queued
	 * there.
	 */
	public final void start() {
		AvatarResources.fetchAtlases();
		gameMenu.build();
		gameMenu.setSelected(4);
		this.menu.resetLayers();
		effects.loadTextures();
		this.guide.buildWindow();
		// The stage draws children in the order they are added. The menu is at the back, then
		// effects, game menu and guide, with `Textures.effects` on top.
		MainGame.getStage().addActor(this.menu);
		MainGame.getStage().addActor(effects);
		MainGame.getStage().addActor(gameMenu);
		MainGame.getStage().addActor(this.guide);
		MainGame.getStage().addActor(Textures.effects);
		// Clearing first keeps processors from piling up when the screen is started again.
		this.inputs.clear();
		this.inputs.addProcessor(MainGame.getStage());
		Gdx.input.setInputProcessor(this.inputs);
		SoundManager.getInstance().switchMusic(2);
	}

	/**
	 * Clearing the stage also detaches the guide and effects. They stay referenced and are reused
	 * by the next `init`.
	 */
	public final void dispose() {
		System.out.println("Jump3_Dispose");
		this.menu.dispose();
		this.gameMenu.dispose();
		this.inputs.clear();
		MainGame.getStage().clear();
	}

	public final void hide() {
		// Leaving the screen tears it down, and `show` is empty, so coming back needs `init` and
		// `start` again.
		this.dispose();
	}

	public final void pause() {
	}

	public final void render(float deltaTime) {
		if (LoadingScreen.isLoaded()) {
			// The no-argument `act` reads the frame time from libGDX itself, so `deltaTime` is not
			// passed on.
			MainGame.getStage().act();
			MainGame.getStage().draw();
		}
	}

	public final void resize(int width, int height) {
	}

	public final void resume() {
	}

	public final void show() {
	}
}
