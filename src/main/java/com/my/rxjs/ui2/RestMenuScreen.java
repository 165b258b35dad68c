/*
 * Runs the rest menu screen, which switches the shared stage between a dozen panels. initAssets
 * queues the menu's texture atlases on the shared asset manager and creates any missing panel.
 * initLayout must come after those assets finish loading: it fetches the atlases, resets or
 * restores game state according to the mode given to setMode, builds every panel, saves, and opens
 * the first view. Each show method clears the stage, adds one panel and routes input through the
 * shared multiplexer. hide disposes the panels, so the screen must be initialised again before
 * reuse.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.my.rxjs.MainGame;
import com.my.rxjs.charcreate.CreatePlayerScreen;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.loading.LoadingScreen;
import savedata.GameSave;
import com.my.rxjs.schedule.Achievements;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.Events;
import com.my.rxjs.schedule.RaceSponsors;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.TutorialOverlay;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.DialogWindow;

/**
 * 休息界面
 */
public final class RestMenuScreen implements Screen {

    /**
     * Static, so it outlives any one screen. Only the new-game branch of initLayout clears it,
     * right after the first schedule build, and nothing in this class sets it back to true; a
     * later new game in the same run skips buildSchedules.
     */
    public static boolean firstEntry = true;
    /**
     * Set by the constructor, so it always refers to the most recently constructed screen.
     */
    public static RestMenuScreen instance;
    public TitlePanel titlePanel;

    //------------------------------窗口类-------------------------------------
    public HomeScene homeScene;

    /**
     * The constructor only publishes this object; panels and atlases stay null until initAssets
     * and initLayout run.
     */
    public RestMenuScreen() {
        instance = this;
    }

    //-----------------------------菜单窗口小界面-----------------------------------------
    public InputMultiplexer inputMultiplexer;
    public TextureAtlas restMenuAtlas, tableBgAtlas, showHeadAtlas, showBodyAtlas, showClothesAtlas,
            bannerLAtlas, gqSAtlas, guyongAtlas, richengbiaoAtlas, xinxiAtlas, yusuanAtlas, zanzhuAtlas,
            shopAtlas, zhuangbeiAtlas, nengliAtlas, chengjiAtlas, expAtlas, shopIconAtlas,
            xzxgAtlas, tableAtlas, mvpAtlas, renwuAtlas, jifeidianAtlas;
    /**
     * 显示详细信息的小窗口
     */
    public DialogWindow messageBox;
    //-------------------------------入场提示--------------------------
    /**
     * 入场提示
     */
    public TutorialOverlay tutorialOverlay;

    /**
     * 初始化窗口界面
     */
    public void initAssets() {

        // A fresh multiplexer on every call; each show method then reuses it, clearing it and
        // adding the stage as its only processor.
        inputMultiplexer = new InputMultiplexer();

        // AssetManager.load only queues these files. The get calls in initLayout need them fully
        // loaded, since libGDX's AssetManager.get fails for an asset that is not loaded yet.
        LoadingScreen.assetManager.load("player/showhead.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("player/showbody.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("player/showclothes.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("gq/bannerL.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("gq/gq_s.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("restmenu/geren/guyong.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("restmenu/richeng/richengbiao.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("restmenu/richeng/xinxi.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("bgs/tablebg.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("restmenu/restmenu.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("restmenu/caiwu/yusuan.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("restmenu/caiwu/zanzhu.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("restmenu/shangdian/shop.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("restmenu/zhuangbei/zhuangbei.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("restmenu/geren/nengli.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("restmenu/chengji/chengji.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("restmenu/exp/exp.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("restmenu/shopicon/shopicon.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("restmenu/xzxg.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("tables/table.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("restmenu/richeng/mvp.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("restmenu/renwu.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("restmenu/jifeidian.pack", TextureAtlas.class);

        // Each panel is created only when its field is null, but its setup method still runs on
        // every call, so a repeated initAssets reuses the same objects and sets them up again.
        if (titlePanel == null) {
            titlePanel = new TitlePanel();
        }
        titlePanel.noop();

        if (trainingPanel == null) {
            trainingPanel = new TrainingPanel();
        }
        trainingPanel.initBounds();

        if (coachPanel == null) {
            coachPanel = new TrainingPanel2();
        }
        coachPanel.openDialog();

        if (this.calendarPanel == null) {
            this.calendarPanel = new CalendarPanel();
        }
        calendarPanel.preload();

        if(shopPanel == null) {
            shopPanel = new ShopPanel();
        }
        shopPanel.warmUp();

        if (homeScene == null) {
            homeScene = new HomeScene();
        }
        homeScene.createPanels();

        if(inventoryScreen == null) {
            inventoryScreen = new InventoryScreen();
        }
        inventoryScreen.noop();

        if(matchScheduleView == null) {
            matchScheduleView = new MatchScheduleView();
        }
        matchScheduleView.initDetailPanel();

        if (statsPanel == null) {
            statsPanel = new StatsPanel();
        }
        statsPanel.noop();

        if(sponsorPanel == null) {
            sponsorPanel = new SponsorPanel();
        }
        sponsorPanel.init();

        if(calendarView == null) {
            calendarView = new CalendarView();
        }
        calendarView.initObjects();

        if (messageBox == null) {
            messageBox = new DialogWindow();
        }
        messageBox.initText();

        if (tutorialOverlay == null) {
            tutorialOverlay = new TutorialOverlay();
        }
        tutorialOverlay.createTextActor();

    }

    /**
     * The default -1 matches neither mode branch in initLayout and is not 2, so the state is left
     * untouched and the home scene opens.
     */
    private int pendingMode = -1;

    /**
     * Takes effect only if it is called before initLayout. The value is never cleared afterwards,
     * so the next initLayout reuses it unless it is set again.
     */
    public void setMode(int mode) {
        this.pendingMode = mode;
    }

    /**
     * Needs initAssets to have run and its queued atlases to have loaded: every panel field used
     * below is created there.
     */
    public void initLayout() {
        restMenuAtlas = LoadingScreen.assetManager.get("restmenu/restmenu.pack", TextureAtlas.class);
        tableBgAtlas = LoadingScreen.assetManager.get("bgs/tablebg.pack", TextureAtlas.class);
        showHeadAtlas = LoadingScreen.assetManager.get("player/showhead.pack", TextureAtlas.class);
        showBodyAtlas = LoadingScreen.assetManager.get("player/showbody.pack", TextureAtlas.class);
        showClothesAtlas = LoadingScreen.assetManager.get("player/showclothes.pack", TextureAtlas.class);
        bannerLAtlas = LoadingScreen.assetManager.get("gq/bannerL.pack", TextureAtlas.class);
        gqSAtlas = LoadingScreen.assetManager.get("gq/gq_s.pack", TextureAtlas.class);
        guyongAtlas = LoadingScreen.assetManager.get("restmenu/geren/guyong.pack", TextureAtlas.class);
        richengbiaoAtlas = LoadingScreen.assetManager.get("restmenu/richeng/richengbiao.pack", TextureAtlas.class);
        xinxiAtlas = LoadingScreen.assetManager.get("restmenu/richeng/xinxi.pack", TextureAtlas.class);
        yusuanAtlas = LoadingScreen.assetManager.get("restmenu/caiwu/yusuan.pack", TextureAtlas.class);
        zanzhuAtlas = LoadingScreen.assetManager.get("restmenu/caiwu/zanzhu.pack", TextureAtlas.class);
        shopAtlas = LoadingScreen.assetManager.get("restmenu/shangdian/shop.pack", TextureAtlas.class);
        zhuangbeiAtlas = LoadingScreen.assetManager.get("restmenu/zhuangbei/zhuangbei.pack", TextureAtlas.class);
        nengliAtlas = LoadingScreen.assetManager.get("restmenu/geren/nengli.pack", TextureAtlas.class);
        chengjiAtlas = LoadingScreen.assetManager.get("restmenu/chengji/chengji.pack", TextureAtlas.class);
        expAtlas = LoadingScreen.assetManager.get("restmenu/exp/exp.pack", TextureAtlas.class);
        shopIconAtlas = LoadingScreen.assetManager.get("restmenu/shopicon/shopicon.pack", TextureAtlas.class);
        xzxgAtlas = LoadingScreen.assetManager.get("restmenu/xzxg.pack", TextureAtlas.class);
        tableAtlas = LoadingScreen.assetManager.get("tables/table.pack", TextureAtlas.class);
        mvpAtlas = LoadingScreen.assetManager.get("restmenu/richeng/mvp.pack", TextureAtlas.class);
        renwuAtlas = LoadingScreen.assetManager.get("restmenu/renwu.pack", TextureAtlas.class);
        jifeidianAtlas = LoadingScreen.assetManager.get("restmenu/jifeidian.pack", TextureAtlas.class);

        // Mode 0 resets schedule, attributes, sponsors, bag, achievements, events and messages
        // before any panel is built, so the panels read fresh state.
        if (pendingMode == 0) {
            System.out.println("新的游戏---------------------------");
            ScheduleData.resetCurrentDay();
            Attributes.resetForNewGame();
            RaceSponsors.resetSchedule();
            BagData.reset();
            Achievements.reset();
            Events.reset();
            MessageTable.reset();
            if (firstEntry) {
                // Schedule index example: currentDay 59 gives (59 + 1) / 30 = 2, and 2 % 12 = 2; the
                // result always lies in 0..11.
                ScheduleData.buildSchedules((ScheduleData.currentDay + 1) / 30 % 12);
                firstEntry = false;
            }
        } else if (pendingMode == 1) {
            // Mode 1 copies the choices from character creation into row 0 of the hero stats:
            // gender in column 0, skin in 1, hair in 2 and colour in 4.
            System.out.println("存档游戏----------------------------");
            //基础属性
            HeroData.heroStats[0][0] = CreatePlayerScreen.genderIndex;
            HeroData.heroStats[0][1] = CreatePlayerScreen.skinIndex;
            HeroData.heroStats[0][2] = CreatePlayerScreen.hairIndex;

            // Gender index 1 shifts the equipped item id down by 6 before passing it on, e.g.
            // equipped id 8 passes 2; any other gender passes the id unchanged.
            if (HeroData.heroStats[0][0] == 1) {
                HeroData.setTableEntry(BagData.getEquipped(0) - 6);
                System.out.println("女性===服装ID=" + HeroData.heroStats[0][3]);
            } else {
                HeroData.setTableEntry(BagData.getEquipped(0));
                System.out.println("男性===服装ID=" + HeroData.heroStats[0][3]);
            }
            HeroData.heroStats[0][4] = CreatePlayerScreen.colorIndex;
            int todaysSchedule;
            // The row index wraps every 360, e.g. currentDay 725 reads row 5.
            todaysSchedule = ScheduleData.currentDay % 360;
            // Only a day whose row has a non-negative value in column 2 initialises its schedule;
            // a negative value skips it.
            if (ScheduleData.matchRows[todaysSchedule][2] >= 0) {
                Schedule.initSchedule(ScheduleData.currentDay);
            }
        }

        // Every mode reaches these loads, after the reset or restore above has run.
        titlePanel.load();
        trainingPanel.load();
        calendarPanel.loadRegions();
        shopPanel.loadAssets();
        homeScene.buildLayout();
        inventoryScreen.init();
        coachPanel.loadAssets();
        matchScheduleView.buildLayout();
        statsPanel.load();
        sponsorPanel.loadLayout();
        calendarView.loadTextures();
        messageBox.buildWindow();
        tutorialOverlay.buildWindow();

        // The save runs on every layout build, whatever the mode, once all panels are loaded.
        MainGame.meteors.setMirrored(true);
        GameSave.saveAll();

        // The home panel is the first view shown, with no message box. A match (mode 2) steps onto
        // the next day without the calendar; a settlement day is stepped onto again through it.
        if (pendingMode == 2 && ScheduleData.matchRows[ScheduleData.currentDay % 360][2] == -2) {
            // E.g. currentDay 361, whose row 1 holds -2 in column 2, becomes 360 before the
            // calendar view opens.
            ScheduleData.currentDay--;
            showCalendarView();
        } else {
            showHomeScene(null);
        }

        // Music switches only after the first view is on the stage.
        SoundManager.getInstance().switchMusic(1);
    }

    /**
     * 显示主界面
     */
    public void showTitlePanel() {
        // The same pattern runs in every show method: clearing the stage removes whatever panel
        // was there before, and resetting the multiplexer and handing it to Gdx.input makes the
        // stage the only input target, even if another screen had taken input over.
        MainGame.getStage().clear();
        MainGame.getStage().addActor(titlePanel);
        titlePanel.enter();
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(MainGame.getStage());
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    /**
     * 显示存档界面
     */
    public void showTrainingPanel() {
        MainGame.getStage().clear();
        MainGame.getStage().addActor(trainingPanel);
        // Unlike the title panel, this one enters with slideIn.
        trainingPanel.slideIn();
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(MainGame.getStage());
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    /**
     * 显示界面并设置详细模式
     */
    public void showCalendarPanel(boolean detailMode) {
        MainGame.getStage().clear();
        MainGame.getStage().addActor(calendarPanel);
        // The detail flag is applied after animateIn, so any state that animateIn sets is
        // overridden by detailMode.
        calendarPanel.animateIn();
        calendarPanel.setDetailMode(detailMode);
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(MainGame.getStage());
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    /**
     * 显示商店界面
     */
    public void showShopPanel() {
        MainGame.getStage().clear();
        MainGame.getStage().addActor(shopPanel);
        // Reached from MenuTouchListener2 on each touch down, which also plays sound 2.
        shopPanel.show();
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(MainGame.getStage());
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    /**
     * 显示技法界面
     */
    public void showInventoryScreen() {
        MainGame.getStage().clear();
        MainGame.getStage().addActor(inventoryScreen);
        // The panel is shown after it is added to the stage, the same order used by most of the
        // other views.
        inventoryScreen.show();
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(MainGame.getStage());
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    /**
     * 显示升阶界面
     */
    public void showCoachPanel() {
        MainGame.getStage().clear();
        MainGame.getStage().addActor(coachPanel);
        // The coach panel, created in initAssets as a TrainingPanel2, enters with slideIn.
        coachPanel.slideIn();
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(MainGame.getStage());
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    /**
     * 显示传送门界面
     */
    public void showStatsPanel() {
        MainGame.getStage().clear();
        MainGame.getStage().addActor(statsPanel);
        // Entered with enter(), the same call the title panel uses.
        statsPanel.enter();
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(MainGame.getStage());
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    /**
     * 显示商店界面
     */
    public void showSponsorPanel() {
        MainGame.getStage().clear();
        MainGame.getStage().addActor(sponsorPanel);
        // Entered with slideIn once it is on the stage.
        sponsorPanel.slideIn();
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(MainGame.getStage());
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    public void showCalendarView() {
        MainGame.getStage().clear();
        MainGame.getStage().addActor(calendarView);
        // Reset on every showing, including the settlement-day path from initLayout, which lowers
        // currentDay before calling here.
        calendarView.reset();
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(MainGame.getStage());
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    public MatchScheduleView matchScheduleView;

    /**
     * 显示玩家界面
     */
    public void showMatchScheduleView(int actionType, int mode, int pos) {
        MainGame.getStage().clear();
        MainGame.getStage().addActor(matchScheduleView);
        // The action type is set before the match mode and position.
        matchScheduleView.setActionType(actionType);
        matchScheduleView.setMatch(mode, pos);
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(MainGame.getStage());
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    /**
     * 显示个人界面
     */
    public void showHomeScene(String message) {
        // Unlike the other views, the home scene is reset and entered before it is added to the
        // stage.
        MainGame.getStage().clear();
        homeScene.resetAndEnter();
        MainGame.getStage().addActor(homeScene);
        // A null message, as passed by initLayout, skips the dialog.
        if (message != null) {
            messageBox.show(MainGame.getStage(), message);
        }
        // Runs after the optional message box has been shown.
        homeScene.resumeTutorial();
        inputMultiplexer.clear();
        inputMultiplexer.addProcessor(MainGame.getStage());
        Gdx.input.setInputProcessor(inputMultiplexer);
    }


    /**
     * Empty: all setup happens in initAssets and initLayout, which the caller must invoke itself.
     */
    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        // Nothing is updated or drawn until the loading screen reports that loading is finished.
        // Stage.act() with no argument uses libGDX's own frame delta, capped at 1/30 s, while the
        // overlay receives the raw delta. The overlay must already exist, so initAssets must have
        // run.
        if (LoadingScreen.isLoaded()) {
            MainGame.getStage().act();
            MainGame.getStage().draw();
            tutorialOverlay.act(delta);
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // Leaving the screen tears everything down, so showing it again needs initAssets and
        // initLayout to run again.
        dispose();
    }

    /**
     * 关闭资源
     */
    @Override
    public void dispose() {
        System.out.println("释放restMenu");
        titlePanel.dispose();
        trainingPanel.dispose();
        coachPanel.dispose();
        calendarPanel.dispose();
        matchScheduleView.dispose();
        shopPanel.dispose();
        homeScene.dispose();
        inventoryScreen.dispose();
        statsPanel.dispose();
        sponsorPanel.dispose();
        calendarView.dispose();
        // Clearing the multiplexer and stage leaves no listener from the disposed panels to
        // receive input or draw.
        inputMultiplexer.clear();
        MainGame.getStage().clear();
        // Of the atlases queued in initAssets, this one is unloaded here.
        LoadingScreen.assetManager.unload("restmenu/restmenu.pack");
    }

    /**
     * Created lazily in initAssets and released in dispose.
     */
    public TrainingPanel trainingPanel;
    public TrainingPanel2 coachPanel;
    public CalendarPanel calendarPanel;
    public ShopPanel shopPanel;
    public InventoryScreen inventoryScreen;
    public StatsPanel statsPanel;
    public SponsorPanel sponsorPanel;
    public CalendarView calendarView;

    /**
     * 保存游戏
     */
    public static void saveGame() {
        int todaysSchedule;
        // The event index is read before the save and passed to the loading screen as the second
        // argument of mode 2.
        todaysSchedule = Schedule.getEventIndex();
        GameSave.saveAll();
        LoadingScreen.startLoad(2, todaysSchedule);
    }

    /**
     * 显示已经保存的信息
     */
    public static void showSavedMessage() {
        // The load starts before the data is written, and the message is shown only after saveAll
        // returns.
        LoadingScreen.startLoad(1, 1);
        GameSave.saveAll();
        MainGame.showMessage("游戏已保存");
    }

}
