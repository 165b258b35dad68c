/*
 * Sets up and runs the match screen on MainGame's shared stage. load runs first: it resolves the
 * day's group and character ids, creates or reuses the stage layer, menu, effects and guide,
 * initialises them and preloads avatar atlases from each character's stats. enter then fetches
 * those atlases, builds the UI, adds the actors to the shared stage, routes input to it and
 * switches music. render only acts and draws once LoadingScreen reports loading done, and hide
 * tears everything down through dispose.
 */
package com.my.rxjs.scene;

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
 * Match screen; the static instance and effects let panels and listeners reach it without
 * references.
 */
public final class GameScreen implements Screen {

  public GameStage gameLayer;
  public GameMenu gameMenu;
  public GuideActor guide;
  public InputMultiplexer inputMux;
  public int[] formation;
  public int[] characterIds;
  public static EffectActor effects;
  public static GameScreen instance;

  public GameScreen() {
    instance = this;
  }

  public final void load() {
    // currentDay packs a month and day: currentDay / 30 % 12 picks the group and currentDay % 30 the round,
    // e.g. 95 gives month 3, day 5.
    formation = Schedule.findGroupIds(ScheduleData.currentDay / 30 % 12, ScheduleData.currentDay % 30);
    characterIds = Schedule.getRoundIds(ScheduleData.currentDay / 30 % 12, ScheduleData.currentDay % 30);
    // Logs each character id to be loaded.
    for (int i = 0; i < characterIds.length; i++) System.out.println("需要载入角色的 ID=" + characterIds[i]);
    // A new multiplexer on every load; enter fills it.
    inputMux = new InputMultiplexer();
    // Created once and reused across loads, but init runs on every load so assets are reloaded
    // after a dispose.
    if (gameLayer == null) {
      gameLayer = new GameStage();
    }
    gameLayer.init();
    if (gameMenu == null) gameMenu = new GameMenu();
    gameMenu.loadAssets();
    if (effects == null) {
      effects = new EffectActor();
    }
    effects.init();
    if (guide == null) {
      guide = new GuideActor(6);
    }
    guide.createTextActor();
    // Copies the first four stat columns of each character, in characterIds order, e.g. row i
    // holds HeroData.heroStats[characterIds[i]][0..3].
    int[][] stats = new int[characterIds.length][4];
    for (int i = 0; i < characterIds.length; i++) {
      for (int j = 0; j < 4; j++) {
        stats[i][j] = HeroData.heroStats[characterIds[i]][j];
      }
    }
    AvatarResources.preloadAtlases(stats);
  }

  public final void enter() {
    AvatarResources.fetchAtlases();
    gameMenu.build();
    gameMenu.setSelected(6);
    gameLayer.reset();
    effects.loadTextures();
    guide.buildWindow();
    // Adding order sets draw order on the shared stage: the game layer at the bottom, then
    // effects, menu, guide and Textures.effects on top.
    MainGame.getStage().addActor(gameLayer);
    MainGame.getStage().addActor(effects);
    MainGame.getStage().addActor(gameMenu);
    MainGame.getStage().addActor(guide);
    MainGame.getStage().addActor(Textures.effects);
    // Cleared first so that repeated enter calls do not stack the stage as a processor twice.
    inputMux.clear();
    inputMux.addProcessor(MainGame.getStage());
    Gdx.input.setInputProcessor(inputMux);
    SoundManager.getInstance().switchMusic(2);
  }

  @Override
  public final void dispose() {
    System.out.println("QianQiu_Dispose");
    // effects stays in the static field after disposal, and the next load calls init on the same
    // object.
    effects.dispose();
    gameLayer.dispose();
    gameMenu.clear();
    gameMenu.remove();
    inputMux.clear();
    // Removes every actor from the shared stage, including those added by enter.
    MainGame.getStage().clear();
  }

  @Override
  public final void hide() {
    // Leaving the screen fully tears it down; load and enter must run again before it is shown.
    dispose();
  }

  @Override
  public final void pause() {
  }

  @Override
  public final void render(float delta) {
    if (LoadingScreen.isLoaded()) {
      MainGame.getStage().act();
      MainGame.getStage().draw();
    }
  }

  @Override
  public final void resize(int width, int height) {
  }

  @Override
  public final void resume() {
  }

  @Override
  public final void show() {
  }

}
