/*
 * Long-jump event screen. init picks role ids from ScheduleData.currentDay, creates the group,
 * menu, effects actor and guide once, and queues avatar atlases for those heroes. enter fetches
 * the atlases, builds everything, puts the actors on the shared stage and sends input there.
 * render acts and draws the stage only after LoadingScreen reports that loading is done, and hide
 * disposes the screen.
 */
package com.my.rxjs.longjump;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.my.rxjs.MainGame;
import com.my.rxjs.avatar.AvatarResources;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.GuideActor;
import com.my.rxjs.gamemenu.GameMenu;
import com.my.rxjs.ui.EffectActor;
import com.my.rxjs.ui.Textures;

public final class LongJumpScreen implements Screen {
    /**
     * Static so that JumpMarker and the touch listeners can spawn effects without a screen
     * reference; it is created only once and reused by later screens.
     */
    public static EffectActor effects;
    /**
     * Set by the constructor, so the most recently built screen is the one the panel and listeners
     * reach for guide.
     */
    public static LongJumpScreen instance = null;
    public LongJumpGroup gameRoot;
    public GameMenu gameMenu;
    public GuideActor guide;
    public int[] roleKeys;
    public int[] loadedRoleIds;
    public InputMultiplexer inputs;

    public LongJumpScreen() {
        instance = this;
    }

    @Override
    public final void show() {
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void hide() {
        this.dispose();
    }

    public final void init() {
        // currentDay packs a month and a day: currentDay/30%12 gives the month, currentDay%30 the day; for
        // example, 95 gives month 3, day 5.
        this.roleKeys = Schedule.findGroupIds(ScheduleData.currentDay / 30 % 12, ScheduleData.currentDay % 30);
        this.loadedRoleIds = Schedule.getRoundIds(ScheduleData.currentDay / 30 % 12, ScheduleData.currentDay % 30);
        // Logs each role id that must be loaded.
        for (int i = 0; i < this.loadedRoleIds.length; ++i) {
            System.out.println("需要载入角色的 ID=" + this.loadedRoleIds[i]);
        }
        // A new multiplexer on every init discards processors left from a previous run.
        this.inputs = new InputMultiplexer();
        if (this.gameRoot == null) {
            this.gameRoot = new LongJumpGroup();
        }
        this.gameRoot.init();
        if (this.gameMenu == null) {
            this.gameMenu = new GameMenu();
        }
        GameMenu.loadAssets();
        if (effects == null) {
            effects = new EffectActor();
        }
        effects.init();
        if (this.guide == null) {
            this.guide = new GuideActor(3);
        }
        this.guide.createTextActor();
        // Each loaded role id picks a row of HeroData.heroStats, and the first four values of that
        // row are copied; for example, ids {5, 9} give a 2x4 array for preloading.
        int[][] roleEntries = new int[this.loadedRoleIds.length][4];
        for (int k = 0; k < this.loadedRoleIds.length; ++k) {
            for (int j = 0; j < 4; ++j) {
                roleEntries[k][j] = HeroData.heroStats[this.loadedRoleIds[k]][j];
            }
        }
        AvatarResources.preloadAtlases(roleEntries);
    }

    /**
     * Requires init first: it uses gameMenu, gameRoot, inputs and effects, which init creates.
     */
    public final void enter() {
        AvatarResources.fetchAtlases();
        this.gameMenu.build();
        this.gameMenu.setSelected(3);
        this.gameRoot.enter();
        effects.loadTextures();
        this.guide.buildWindow();
        MainGame.getStage().addActor(this.gameRoot);
        MainGame.getStage().addActor(effects);
        MainGame.getStage().addActor(this.gameMenu);
        MainGame.getStage().addActor(this.guide);
        // The shared effects actor from Textures is added last, so it draws above everything else.
        MainGame.getStage().addActor(Textures.effects);
        // Clearing first keeps a repeated enter from registering the stage twice.
        this.inputs.clear();
        this.inputs.addProcessor(MainGame.getStage());
        Gdx.input.setInputProcessor(this.inputs);
        SoundManager.getInstance().switchMusic(2);
    }

    @Override
    public final void render(float delta) {
        // Before loading finishes, nothing acts or draws, so game state stays frozen.
        if (LoadingScreen.isLoaded()) {
            MainGame.getStage().act();
            MainGame.getStage().draw();
        }
    }

    @Override
    public final void dispose() {
        System.out.println("LongJump_Dispose");
        // The effects actor and guide are not disposed here; clearing the stage only detaches
        // them.
        this.gameRoot.dispose();
        this.gameMenu.dispose();
        this.inputs.clear();
        MainGame.getStage().clear();
    }
}
