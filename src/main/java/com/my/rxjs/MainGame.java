/*
 * Acts as the libGDX game entry point: it owns one instance of each screen and switches between
 * them. create builds the shared 800x480 stages, the camera and the global assets, sets the static
 * instance field, and starts on the splash screen. Level screens are built lazily and share one
 * level index from 0 to 6: showLevel builds and prepares a screen, switchScreen(2, level) makes it
 * current, updateLevel starts it, and leaveLevel shows its reward panel. render clears to white,
 * applies a brief random camera shake, draws the current screen, then draws the overlay stage on
 * top.
 */
package com.my.rxjs;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.charcreate.CreatePlayerScreen;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.engine.NumberRenderer;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.longjump.LongJumpScreen;
import com.my.rxjs.menu.MenuScreen2;
import com.my.rxjs.savedata.SplashScreen;
import com.my.rxjs.ui.FontActor;
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui.Meteors;
import com.my.rxjs.ui.OverlayRenderer;
import com.my.rxjs.ui.SlideBanner;
import com.my.rxjs.ui.Textures;
import com.my.rxjs.ui2.RestMenuScreen;

/**
 * 游戏入口
 */
@SuppressWarnings("all")
public final class MainGame extends Game {

    /**
     * Assigned in create, so it is null until libGDX has called create.
     */
    public static MainGame instance;

    /**
     * Drawn after the current screen in every render call, so its actors (the font actor and the
     * slide banner) appear above any screen.
     */
    public static Stage overlayStage;

    /**
     * Created once in create and exposed statically; this class itself never draws it.
     */
    public static Meteors meteors;
    
    /**
     * Lives on overlayStage; showMessage forwards to it, so showMessage must not be called before
     * create.
     */
    private static SlideBanner banner;
    
    /**
     * Uses the camera that render shakes; render adds the exit dialog window here.
     */
    private static Stage stage;

    /**
     * Set by switchScreen before the screen changes; 0 splash, 1 menu, 2 level, 3 loading, 5 rest
     * menu, 6 character creation. 4 has no case.
     */
    public static int screenId = 0;

    /**
     * The level screens stay null until showLevel builds the one for the matching index.
     * updateLevel and leaveLevel use them without null checks, so showLevel must run first for the
     * same index.
     */
    public com.my.rxjs.race.GameScreen levelTwoScreen;
    
    public com.my.rxjs.race2.GameScreen levelThreeScreen;
    
    public com.my.rxjs.battle.GameScreen levelOneScreen;
    
    public LongJumpScreen levelFourScreen;
    
    public com.my.rxjs.jump.GameScreen levelFiveScreen;
    
    public com.my.rxjs.actor.GameScreen levelSixScreen;
    
    public com.my.rxjs.scene.GameScreen levelSevenScreen;
   
    /**
     * Built once in create; render adds its window to stage while back or escape is held.
     */
    public com.my.rxjs.dialog.ExitDialog exitDialog;
    
    /**
     * Created in create and shown first; switchScreen(0, ...) returns to it.
     */
    private SplashScreen splashScreen;
    
    /**
     * Built lazily by showMainMenu; switchScreen(1, ...) and resetMainMenu expect that to have
     * happened.
     */
    private MenuScreen2 mainMenuScreen;
    
    /**
     * Built lazily by showRestMenu; refreshRestMenu and switchScreen(5, ...) expect that to have
     * happened.
     */
    private RestMenuScreen restMenuScreen;
    
    private CreatePlayerScreen createPlayerScreen;
    
    private LoadingScreen loadingScreen;
    
    private OrthographicCamera camera;

    private int pauseTicks = 0;
    
    /**
     * Frames of shake left: startShake sets it to 5 and render counts it down to 0.
     */
    private int shakeTicks = 0;
    
    /**
     * Camera offset in world units; render picks shakeX and shakeY from -10 to 10 on every second
     * shake frame and zeroes them when the shake ends.
     */
    private int shakeX = 0;
    
    private int shakeY = 0;

    public static void showMessage(String message){ banner.show(message); }
    
    public static Stage getStage() { return stage; }
    
    public static void exitGame() { Gdx.app.exit(); }
    
public final void resetMainMenu(){ mainMenuScreen.enter(); }

/**
 * Creates the menu only on the first call, then reinitialises it and applies state on every call.
 * It does not make the menu current; switchScreen(1, ...) does that.
 */
public final void showMainMenu(int state)
{
  if (mainMenuScreen == null)
  {
    mainMenuScreen = new MenuScreen2();
  }  
  mainMenuScreen.initialize();
  mainMenuScreen.setState(state);
}

/**
 * screenId is set before any case is checked. An index with no case, such as 4, or an unknown
 * sub-index leaves the current screen as it is, but screenId still takes the new value. For index
 * 2, subIndex uses the same 0 to 6 numbering as showLevel.
 */
public final void switchScreen(int index, int subIndex)
{
  screenId = index;
  switch (index) {
      case 0:
        setScreen(splashScreen);
        break;

      case 1:
        setScreen(mainMenuScreen);
        break;
            
      case 2: //子级界面
        switch (subIndex) {
            case 0: setScreen(levelOneScreen); break;
            case 1: setScreen(levelTwoScreen); break;
            case 2: setScreen(levelThreeScreen); break;
            case 3: setScreen(levelFourScreen); break;
            case 4: setScreen(levelFiveScreen); break;
            case 5: setScreen(levelSixScreen); break;
            case 6: setScreen(levelSevenScreen); break;
        }
        break;

      case 3:
        setScreen(loadingScreen);
        break;

      case 5:
        setScreen(restMenuScreen);
        break;

      case 6: 
        setScreen(createPlayerScreen);
        break;
    }
}
  
/**
 * Creates the character creation screen once, then reloads its panels on every call.
 */
public final void showCreatePlayerScreen(){
    if (createPlayerScreen == null) {
      createPlayerScreen = new CreatePlayerScreen();
    }
    createPlayerScreen.loadPanels();
}

/**
 * Creates the rest menu once, reloads its assets on every call and passes newOrContinue to
 * setMode; the println only traces to the console.
 */
public final void showRestMenu(int newOrContinue) {
    if (restMenuScreen == null) {
      restMenuScreen = new RestMenuScreen();
    }
    restMenuScreen.initAssets();
    System.out.println("进入休息菜单 NewOrContinue=" + newOrContinue);
    restMenuScreen.setMode(newOrContinue);
}

/**
 * Expects showCreatePlayerScreen to have run first, since createPlayerScreen starts null.
 */
public final void refreshCreatePlayerScreen(){  createPlayerScreen.setupStage(); }

/**
 * For an index from 0 to 6, builds the level screen on first use and runs that screen's own
 * preparation method on every call. Any other value does nothing.
 */
public final void showLevel(int level) {
    switch (level) {
        case 0:
            if (levelOneScreen == null){ levelOneScreen = new com.my.rxjs.battle.GameScreen(); }
            levelOneScreen.setup();
            break;

        case 1:
            if (levelTwoScreen == null) { levelTwoScreen = new com.my.rxjs.race.GameScreen(); }
            levelTwoScreen.setup();
            break;

        case 2:
            if (levelThreeScreen == null) { levelThreeScreen = new com.my.rxjs.race2.GameScreen(); }
            levelThreeScreen.loadRoles();
            break;
            
        case 3:
            if (levelFourScreen == null) { levelFourScreen = new LongJumpScreen(); }
            levelFourScreen.init();
            break;
            
        case 4:
            if (levelFiveScreen == null) { levelFiveScreen = new com.my.rxjs.jump.GameScreen(); }
            levelFiveScreen.init();
            break;
            
        case 5:
            if (levelSixScreen == null) { levelSixScreen = new com.my.rxjs.actor.GameScreen(); }
            levelSixScreen.setup();
            break;
            
        case 6:
            if (levelSevenScreen == null) { levelSevenScreen = new com.my.rxjs.scene.GameScreen(); }
            levelSevenScreen.load();
            break;
    }
}

    /**
     * 初始化
     */
    @Override
    public final void create()
    {
      float screenWidth = Gdx.graphics.getWidth();
      float screenHeight = Gdx.graphics.getHeight();
      // Maps the 800x480 design size to the real window; for example, a 1600x960 window gives
      // scaleX 2 and scaleY 2.
      GameSettings.scaleX = screenWidth / 800.0F;
      GameSettings.scaleY = screenHeight / 480.0F;
      instance = this; 
      stage = new Stage(800.0F, 480.0F, false);
      overlayStage = new Stage(800.0F, 480.0F, false);
      camera = new OrthographicCamera(800.0F, 480.0F);
      // Only the main stage gets this camera, so the overlay stage stays still while render shakes
      // the camera.
      stage.setCamera(camera);
      overlayStage.addActor(new FontActor());
      if (loadingScreen == null) {loadingScreen = new LoadingScreen();}
      if (splashScreen == null) { splashScreen = new SplashScreen(); }
      OverlayRenderer.load();
      new Textures();
      new Fonts();
      new NumberRenderer();
      exitDialog = new com.my.rxjs.dialog.ExitDialog();
      meteors = new Meteors();
      // setScreen is called directly here, so screenId keeps its initial 0, which already matches
      // the splash screen.
      setScreen(splashScreen);
      SoundManager.getInstance();
      // Catches the Android back key so it reaches the exit dialog check in render and does not
      // close the app.
      Gdx.input.setCatchBackKey(true);
    banner = new SlideBanner();
    banner.reset();
    overlayStage.addActor(banner);
    }
    
/**
 * Requires showRestMenu to have run, because restMenuScreen starts null.
 */
public final void refreshRestMenu()
{
  restMenuScreen.initLayout();
}

/**
 * Starts the level that showLevel prepared, calling each screen's own entry method; a level index
 * with no case does nothing.
 */
public final void updateLevel(int level)
{
  switch (level)
  {
  case 0: 
    levelOneScreen.start(); 
    break;
    
  case 1: 
    levelTwoScreen.enterScene(); 
    break;
    
  case 2:
     levelThreeScreen.enterGame();
     break;
     
  case 3:
     levelFourScreen.enter();
     break;
     
  case 4:
     levelFiveScreen.start();
     break;
     
  case 5:
     levelSixScreen.start();
     break;
     
  case 6:
     levelSevenScreen.enter();
  }
}

@Override
public final void dispose()
{
  super.dispose();
  // Ends the whole process right after the base Game disposal runs.
  System.exit(0);
}

public final void startShake()
{
  // Starts a shake only when none is running, so calls made during a shake do not extend it.
  if (shakeTicks == 0) shakeTicks = 5;
}

public final void leaveLevel(int level)
{
  // The sound plays for any level value, including values with no case. For levels 0 to 6 the
  // in-game menu button is then hidden and that level's panel object shows its reward panel.
  SoundManager.getInstance().playSound(23);
  switch (level)
  {
  default: 
    break;
    
  case 0: 
    levelOneScreen.gameMenu.setMenuButtonVisible(false);
    levelOneScreen.panel.showRewardPanel();break;
    
  case 1: 
    levelTwoScreen.gameMenu.setMenuButtonVisible(false);
    levelTwoScreen.battleGroup.showRewardPanel();break;
    
  case 2: 
    levelThreeScreen.gameMenu.setMenuButtonVisible(false);
    levelThreeScreen.stage.showRewardPanel();break;
    
  case 3: 
    levelFourScreen.gameMenu.setMenuButtonVisible(false);
    levelFourScreen.gameRoot.showRewardPanel();break;
    
  case 4: 
    levelFiveScreen.gameMenu.setMenuButtonVisible(false);
    levelFiveScreen.menu.showRewardPanel();break;
    
  case 5: 
    levelSixScreen.gameMenu.setMenuButtonVisible(false);
    levelSixScreen.scoreBoard.showRewardPanel();break;
    
  case 6: 
    levelSevenScreen.gameMenu.setMenuButtonVisible(false);
    levelSevenScreen.gameLayer.showRewardPanel();
  }
}

@Override
public final void pause() {
    super.pause();
}

    /**
     * 渲染
     */
    @Override
    public final void render()
  {
    Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);//设置背景
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    // With shakeTicks at 5, successive frames leave 4, 3, 2, 1 and 0. New offsets are picked at 4
    // and 2, kept at 3 and 1, and reset at 0.
    if (shakeTicks > 0)
    {
      shakeTicks -= 1;
      if (shakeTicks % 2 == 0)
      {
        shakeX = MathUtils.random(-10, 10);
        shakeY = MathUtils.random(-10, 10);
      }
      if (shakeTicks == 0)
      {
        shakeX = 0;
        shakeY = 0;
      }
    }
    camera.update();
    // Centres the camera on the stage centre, 400 by 240, moved by the current shake offset.
    camera.position.set(shakeX + 400, shakeY + 240, 0.0F);
    camera.viewportWidth = 800.0F;
    camera.viewportHeight = 480.0F;
    // Draws the current screen; the exit dialog check and the overlay come after it, so they
    // appear on top.
    super.render();
    // The back key (ESC on the desktop) shows the exit dialog over the screen, once.
    if ((Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE)) && exitDialog.window.getStage() == null) {
      stage.addActor(exitDialog.window);
    }
    overlayStage.act();
    overlayStage.draw();
    GameSettings.frameCounter++;
    // Wraps back to 0 after passing one million, so the counter never nears the int limit.
    if (GameSettings.frameCounter > 1000000) { GameSettings.frameCounter = 0; }
  }

    @Override
    public final void resize(int width, int height) {
      // Ignores the real window size and passes 800x480 on, so screens always get the design size.
      super.resize((int)800.0F, (int)480.0F);
    }

    @Override
    public final void resume() {
      super.resume();
    }
	
}
