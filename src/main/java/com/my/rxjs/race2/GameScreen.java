/*
 * Screen for this race mode, started in two stages. loadRoles works out which roles run today from
 * ScheduleData.currentDay, creates or reuses the level group, menu, shared effects actor and
 * guide, and queues avatar atlases. enterGame then fetches those atlases, builds everything, adds
 * it to the shared MainGame stage and routes input through a multiplexer. render acts and draws
 * that stage only after LoadingScreen reports loading is done, and hide disposes the screen. The
 * static instance and effects fields let actors in this package reach the guide and the effect
 * layer.
 */
package com.my.rxjs.race2;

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

public final class GameScreen implements Screen {
    public GameLevelGroup stage;

    public GameMenu gameMenu;

    public static EffectActor effects;

    public InputMultiplexer inputMultiplexer;

    public int[] roleStats;

    public int[] roleIds;

    public GuideActor guide;

    /**
     * Each constructor call overwrites this, so it refers to the most recently created screen.
     */
    public static GameScreen instance;

    public GameScreen() {
        instance = this;
    }

    public final void loadRoles() {
        // currentDay is split as month = currentDay / 30 % 12 and day = currentDay % 30; for example 395 gives
        // month 1, day 5.
        this.roleStats = Schedule.findGroupIds(ScheduleData.currentDay / 30 % 12, ScheduleData.currentDay % 30);
        // Both schedule lookups receive the same month and day pair.
        this.roleIds = Schedule.getRoundIds(ScheduleData.currentDay / 30 % 12, ScheduleData.currentDay % 30);
        // Prints each role id that needs to be loaded.
        for (int i = 0; i < this.roleIds.length; i++) System.out.println("需要载入角色的 ID=" + this.roleIds[i]);
        // A new multiplexer is made on every load, while the parts below are created only once and
        // then reused.
        this.inputMultiplexer = new InputMultiplexer();
        if (this.stage == null) this.stage = new GameLevelGroup();
        this.stage.load();
        if (this.gameMenu == null) this.gameMenu = new GameMenu();
        GameMenu.loadAssets();
        if (effects == null) effects = new EffectActor();
        effects.init();
        if (this.guide == null) this.guide = new GuideActor(2);
        this.guide.createTextActor();
        // Copies the first four HeroData.heroStats values of each role into one row per role,
        // giving AvatarResources.preloadAtlases a table of roles by 4; this local hides the
        // roleIds field inside the method.
        int[][] roleIds = new int[this.roleIds.length][4];
        for (int i = 0; i < this.roleIds.length; i++) {
            System.out.println("一个角色");
            for (int j = 0; j < 4; j++) {
                roleIds[i][j] = HeroData.heroStats[this.roleIds[i]][j];
                System.out.print(" ," + roleIds[i][j]);
            }
            System.out.println();
        }
        AvatarResources.preloadAtlases(roleIds);
    }

    public final void enterGame() {
        // Depends on loadRoles having run first: it uses the atlases loadRoles queued and the
        // multiplexer and parts it created.
        AvatarResources.fetchAtlases();
        this.gameMenu.build();
        this.gameMenu.setSelected(2);
        this.stage.enter();
        effects.loadTextures();
        this.guide.buildWindow();
        // Actors are added in this order, so the guide and Textures.effects draw on top of the
        // level and the menu.
        MainGame.getStage().addActor(this.stage);
        MainGame.getStage().addActor(effects);
        MainGame.getStage().addActor(this.gameMenu);
        MainGame.getStage().addActor(this.guide);
        MainGame.getStage().addActor(Textures.effects);
        // The multiplexer is cleared before the stage is added, so calling enterGame again does
        // not register the stage twice.
        this.inputMultiplexer.clear();
        this.inputMultiplexer.addProcessor(MainGame.getStage());
        Gdx.input.setInputProcessor(this.inputMultiplexer);
        SoundManager.getInstance().switchMusic(2);
    }

    @Override
    public final void dispose() {
        System.out.println("200raceJump_Dispose");
        this.stage.dispose();
        this.gameMenu.dispose();
        this.inputMultiplexer.clear();
        // Clearing the shared MainGame stage removes every actor on it, including the effects
        // layer and guide that this method does not dispose itself.
        MainGame.getStage().clear();
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void render(float delta) {
        // Frames before loading finishes are skipped entirely rather than queued.
        if (LoadingScreen.isLoaded()) {
            MainGame.getStage().act();
            MainGame.getStage().draw();
        }
    }

    @Override
    public final void hide() {
        dispose();
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void show() {
    }
}
