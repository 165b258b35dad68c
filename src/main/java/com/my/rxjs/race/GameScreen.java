/*
 * Race screen that prepares one day's contest and then shows it. setup reads the scheduled ids for
 * ScheduleData.currentDay, creates the battle group, effects, menu and guide, and starts their
 * asset loading, including avatar atlases built from four stats per role. enterScene runs after
 * loading: it builds those components, stacks them on the shared stage and routes input to it.
 * render only acts and draws once LoadingScreen reports loading done, and hide tears everything
 * down through dispose.
 */
package com.my.rxjs.race;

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

    /**
     * Set by the constructor, so it points to the most recently created screen.
     */
    public static GameScreen instance;
    public InputMultiplexer inputMultiplexer;
    /**
     * Static, so the effect actor outlives a single screen and is reused by later instances.
     */
    public static EffectActor effects;
    public int[] characterIds;
    public int[] roleIds;
    public BattleGroup battleGroup;
    public GameMenu gameMenu;
    public GuideActor guide;


    public GameScreen() {
        instance = this;
    }

    public final void setup() {
        // The currentDay value is split into two parts: currentDay / 30 % 12 and currentDay % 30. For example,
        // currentDay 75 gives 2 and 15.
        characterIds = Schedule.findGroupIds(ScheduleData.currentDay / 30 % 12, ScheduleData.currentDay % 30);
        // Uses the same two values as the line above, so both arrays come from one schedule slot.
        roleIds = Schedule.getRoundIds(ScheduleData.currentDay / 30 % 12, ScheduleData.currentDay % 30);
        for (int m=0;m<roleIds.length;m++){
            System.out.println("需要载入角色的 ID="+roleIds[m]);
        }
        // A fresh multiplexer is created on each setup; enterScene fills it.
        inputMultiplexer = new InputMultiplexer();
        if (battleGroup == null) {
            battleGroup = new BattleGroup();
        }
        battleGroup.init();
        if (effects == null)
            effects = new EffectActor();
        effects.init();
        if (gameMenu == null)
            gameMenu = new GameMenu();
        gameMenu.loadAssets();
        if (guide == null)
            guide = new GuideActor(1);
        guide.createTextActor();


        //每个参赛角色取四项数据
        int gsizeB[][] = new int[roleIds.length][4];
        for (int i = 0; i < roleIds.length; i++) {
            System.out.println("一个角色");
            for (int k = 0; k < 4; k++) {
                // Copies the first four columns of the role's heroStats row. With roleIds {3, 7}
                // the result holds heroStats[3][0..3] and heroStats[7][0..3].
                gsizeB[i][k]= HeroData.heroStats[roleIds[i]][k];
                System.out.print(" ,"+gsizeB[i][k]);
            }
            System.out.println();
        }
        AvatarResources.preloadAtlases(gsizeB);
    }

    public final void enterScene() {
        // Pairs with preloadAtlases at the end of setup and runs once loading has finished.
        AvatarResources.fetchAtlases();
        gameMenu.build();
        gameMenu.setSelected(1);
        battleGroup.attachActors();

        effects.loadTextures();
        guide.buildWindow();

        // Stage draw order follows insertion: the battle group lies beneath effects, menu, guide
        // and the shared Textures.effects.
        MainGame.getStage().addActor(battleGroup);
        MainGame.getStage().addActor(effects);
        MainGame.getStage().addActor(gameMenu);
        MainGame.getStage().addActor(guide);
        MainGame.getStage().addActor(Textures.effects);
        // Clearing first keeps the stage as the multiplexer's single processor if enterScene runs
        // again.
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(MainGame.getStage());
        Gdx.input.setInputProcessor(inputMultiplexer);
        SoundManager.getInstance().switchMusic(2);
    }

    @Override
    public final void dispose() {
        System.out.println("200race_Dispose");
        this.battleGroup.dispose();

        this.gameMenu.dispose();
        this.inputMultiplexer.clear();
        // Stage.clear removes every actor, including those enterScene added.
        MainGame.getStage().clear();
    }

    @Override
    public final void hide() {
        // Leaving the screen frees its resources, so showing it again needs setup and enterScene
        // anew.
        dispose();
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void render(float f) {
        if (LoadingScreen.isLoaded()) {
            MainGame.getStage().act();
            MainGame.getStage().draw();
        }
    }

    @Override
    public final void resize(int i, int j) {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void show() {
    }
}
