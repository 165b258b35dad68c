/*
 * Sets up and runs the javelin play screen. setup() must run before start(), because start() uses
 * the input multiplexer, score board, menu, effects and guide that setup() creates or reuses.
 * setup() picks the round's group and role IDs from the schedule day and preloads avatar atlases
 * for those roles. start() fetches the atlases, builds each component, adds them to the main stage
 * in a fixed order and routes all input through that stage. render() only updates and draws once
 * loading is done, and hide() tears everything down through dispose().
 */
package com.my.rxjs.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.my.rxjs.MainGame;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.avatar.AvatarResources;
import com.my.rxjs.gamemenu.GameMenu;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.GuideActor;
import com.my.rxjs.ui.EffectActor;
import com.my.rxjs.ui.Textures;

/**
 * 标枪：投掷游戏主屏幕类
 *
 * 【类简介】
 * 本类是投掷挑战玩法的核心场景，包括场景初始化、资源加载、舞台切换、输入分发等。
 * 主要职责是创建标枪界面（积分板、侧边菜单、特效、引导）并启动主界面渲染流程。
 *
 */
public final class GameScreen implements Screen {

    /** 单例引用 */
    public static GameScreen instance;

    /** 效果资源（投掷特效、粒子） */
    public static EffectActor effects;

    /** 输入多路复用器 */
    public InputMultiplexer inputs;

    /** 积分板（分数、积分列表等） */
    public ScoreBoard scoreBoard;

    /** 侧边菜单 */
    public GameMenu gameMenu;

    /** 教学引导 */
    public GuideActor guide;

    /** 本轮分组 ID */
    public int[] playerIds;
    /** 需要载入的角色 ID */
    public int[] roleIds;

    /**
     * 构造函数：注册自身为静态 instance 以全局访问
     */
    public GameScreen() {
        // Each new GameScreen overwrites the static reference, so ThrowPanel and
        // ThrowButtonListener reach the guide of whichever screen was built last.
        instance = this;
    }

    /**
     * 初始化游戏标枪（资源加载、组件构建）
     */
    public final void setup() {
        // 根据当前赛季获取本轮分组与需要载入的角色
        playerIds = Schedule.findGroupIds((ScheduleData.currentDay / 30) % 12, ScheduleData.currentDay % 30);
        // currentDay is split into two parts, (currentDay / 30) % 12 and currentDay % 30. For example, 95
        // gives 3 and 5.
        roleIds = Schedule.getRoundIds((ScheduleData.currentDay / 30) % 12, ScheduleData.currentDay % 30);
        // 表达输出
        for (int i = 0; i < roleIds.length; i++){
            // Both schedule lookups above use the same month and day pair, so the group IDs and
            // role IDs always describe the same round.
            System.out.println("需要载入角色的 ID=" + roleIds[i]);
        }
        // 创建输入多路复用器（用于分发事件）
        this.inputs = new InputMultiplexer();

        // 初始化积分板
        if (this.scoreBoard == null) this.scoreBoard = new ScoreBoard();
        // Components are created only while null, so a second setup() reuses the same objects, but
        // their init or load methods run again every time.
        this.scoreBoard.init();

        // 加载侧边菜单资源
        if (this.gameMenu == null) this.gameMenu = new GameMenu();
        this.gameMenu.loadAssets();

        // 初始化效果资源
        if (effects == null) effects = new EffectActor();
        effects.init();

        // 初始化引导面板
        if (this.guide == null) this.guide = new GuideActor(5);
        this.guide.createTextActor();

        // 提前向内存加载资源
        int[][] assets = new int[roleIds.length][4];
        // Builds one row per role holding that hero's first four stat columns. These are the same
        // four values Javelin passes to its FrameAnimator. Every role ID from the schedule must
        // index HeroData.heroStats, or this throws.
        for (int i = 0; i < roleIds.length; i++){
            for (int j = 0; j < 4; j++) {
                    assets[i][j] = HeroData.heroStats[roleIds[i]][j];
            }
        }
        // start() calls AvatarResources.fetchAtlases() after this preload, which is another reason
        // setup() has to come first.
        AvatarResources.preloadAtlases(assets);
    }

    /**
     * 正式启动标枪（添加到Stage并绑定输入）
     */
    public final void start() {
        AvatarResources.fetchAtlases();
        // 构建侧边菜单结构
        this.gameMenu.build();
        this.gameMenu.setSelected(5);
        // 重置积分板状态
        this.scoreBoard.reset();
        // 加载纹理（特效/图层纹理）
        effects.loadTextures();
        // 构建引导面板
        this.guide.buildWindow();

        // 将组件添加至主 Stage
        MainGame.getStage().addActor(this.scoreBoard);
        // The stage draws actors in the order they are added, so effects cover the score board,
        // and the guide and Textures.effects, added last, draw over the menu.
        MainGame.getStage().addActor(effects);
        MainGame.getStage().addActor(this.gameMenu);
        MainGame.getStage().addActor(this.guide);
        MainGame.getStage().addActor(Textures.effects);

        // 设置输入处理器
        this.inputs.clear();
        // Clearing first keeps repeated start() calls from registering the stage twice; the stage
        // is the multiplexer's only processor.
        this.inputs.addProcessor(MainGame.getStage());
        Gdx.input.setInputProcessor(this.inputs);

        // 播放标枪背景音乐（ID为2）
        SoundManager.getInstance().switchMusic(2);
    }

    /**
     * 当场景被隐藏时触发（等效于 dispose 释放资源）
     */
    @Override
    public final void hide() {
        // Hiding runs the full teardown, so setup() and start() must run again before this screen
        // is shown.
        this.dispose();
    }

    /**
     * 场景资源清理，清空输入与舞台
     */
    @Override
    public final void dispose() {
        System.out.println("Javelin_Dispose");
        this.scoreBoard.dispose();
        this.gameMenu.dispose();
        this.inputs.clear();
        // Removes every actor added in start(); nothing is visible again until start() re-adds
        // them.
        MainGame.getStage().clear();
    }

    /**
     * 屏幕暂停（保留空实现）
     */
    @Override
    public final void pause() {
        // No operation
    }

    /**
     * 游戏主循环，加载完成后执行 Stage 更新与绘制
     *
     * @param deltaTime 时间增量（秒）
     */
    @Override
    public final void render(float deltaTime) {
        // Nothing is updated or drawn until loading finishes. The no-argument act() takes its
        // frame time from Gdx.graphics, not from deltaTime.
        if (LoadingScreen.isLoaded()) {
            MainGame.getStage().act();
            MainGame.getStage().draw();
        }
    }

    /**
     * 屏幕尺寸变化（未实现响应式布局）
     *
     * @param width 新宽度
     * @param height 新高度
     */
    @Override
    public final void resize(int width, int height) {
        // No operation
    }

    /**
     * 恢复渲染（空实现）
     */
    @Override
    public final void resume() {
        // No operation
    }

    /**
     * 屏幕显示时调用（空实现）
     */
    @Override
    public final void show() {
        // No operation
    }
}
