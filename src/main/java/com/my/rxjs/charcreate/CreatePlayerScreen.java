/*
 * Runs the character-creation screen: it queues the texture atlases and creates the panels, then,
 * once loading is done, fetches the atlases, builds the panels and puts them on the shared stage.
 * Panels and listeners reach the atlases through the static instance and share the chosen
 * appearance through the static index fields. loadPanels must run before setupStage, and
 * setupStage only after the asset manager has finished loading. Either navigation button ends the
 * screen by starting a LoadingScreen load and then calling dispose.
 */
package com.my.rxjs.charcreate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.MainGame;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.data.HeroData;
import savedata.GameSave;
import com.my.rxjs.schedule.Shop;

public final class CreatePlayerScreen implements Screen, Disposable
{
  /**
   * Set by the constructor; panels and listeners read the atlases and preview through it, so it
   * must be assigned before any panel builds.
   */
  public static CreatePlayerScreen instance;
  /**
   * Static selection indices, written by the option listeners and read by the panel markers and by
   * finishCreation, so they outlive any one screen instance.
   */
  public static int genderIndex = 0;
  public static int skinIndex = 0;
  public static int hairIndex = 0;
  public static int colorIndex = 0;
  public TextureAtlas creatplayerAtlas;
  public TextureAtlas bannerAtlas;
  public InputMultiplexer inputMultiplexer;
  public GenderPanel genderPanel;
  public SkinPanel skinPanel;
  public AvatarPreview avatarPreview;
  public TextureAtlas bodyAtlas;
  public TextureAtlas clothesAtlas;
  public TextureAtlas headAtlas;
  private StartPanel startPanel;
  private ItemGrid clothesPanel;

  public CreatePlayerScreen()
  {
    instance = this;
  }

  public final void loadPanels()
  {
    this.inputMultiplexer = new InputMultiplexer();
    // These calls only queue the atlases; setupStage reads them with get, which fails if loading
    // has not finished.
    LoadingScreen.assetManager.load("creatplayer/creatplayer.pack", TextureAtlas.class);
    LoadingScreen.assetManager.load("gq/bannerL.pack", TextureAtlas.class);
    LoadingScreen.assetManager.load("player/showhead.pack", TextureAtlas.class);
    LoadingScreen.assetManager.load("player/showbody.pack", TextureAtlas.class);
    LoadingScreen.assetManager.load("player/showclothes.pack", TextureAtlas.class);
    // Each panel is created once and reused if loadPanels runs again, but its preparation step
    // runs every time.
    if (this.genderPanel == null) this.genderPanel = new GenderPanel();
    this.genderPanel.preload();
    if (this.skinPanel == null) this.skinPanel = new SkinPanel();
    this.skinPanel.preload();
    if (this.avatarPreview == null) this.avatarPreview = new AvatarPreview();
    this.avatarPreview.setup();
    if (this.clothesPanel == null) this.clothesPanel = new ItemGrid();
    this.clothesPanel.setup();
    if (this.startPanel == null) this.startPanel = new StartPanel();
    this.startPanel.preload();
  }

  public final void setupStage()
  {
    this.creatplayerAtlas = LoadingScreen.assetManager.get("creatplayer/creatplayer.pack", TextureAtlas.class);
    this.bannerAtlas = LoadingScreen.assetManager.get("gq/bannerL.pack", TextureAtlas.class);
    this.headAtlas = LoadingScreen.assetManager.get("player/showhead.pack", TextureAtlas.class);
    this.bodyAtlas = LoadingScreen.assetManager.get("player/showbody.pack", TextureAtlas.class);
    this.clothesAtlas = LoadingScreen.assetManager.get("player/showclothes.pack", TextureAtlas.class);
    this.genderPanel.build();
    this.skinPanel.build();
    this.avatarPreview.build();
    this.clothesPanel.build();
    this.startPanel.build();
    // The stage is cleared first, and the start panel is added before the others so that its
    // background is drawn beneath every other panel.
    MainGame.getStage().clear();
    MainGame.getStage().addActor(this.startPanel);
    MainGame.getStage().addActor(this.genderPanel);
    MainGame.getStage().addActor(this.skinPanel);
    MainGame.getStage().addActor(this.avatarPreview);
    MainGame.getStage().addActor(this.clothesPanel);
    // Clearing first keeps the stage from being registered twice when setup runs again.
    this.inputMultiplexer.clear();
    this.inputMultiplexer.addProcessor(MainGame.getStage());
    Gdx.input.setInputProcessor(this.inputMultiplexer);
    MainGame.meteors.setMirrored(true);
  }

  public final void finishCreation()
  {
    // the chosen appearance goes into the first hero's stats
    HeroData.heroStats[0][0] = genderIndex;
    HeroData.heroStats[0][1] = skinIndex;
    HeroData.heroStats[0][2] = hairIndex;
    // Slot 3 is written as 0 whatever the selection.
    HeroData.heroStats[0][3] = 0;
    HeroData.heroStats[0][4] = colorIndex;
    System.out.println("初始化角色性别为" + genderIndex);
    Shop.init();
    GameSave.instance.saveAll();
    LoadingScreen.startLoad(5, 0);
    dispose();
  }

  public final void openMainMenu()
  {
    LoadingScreen.startLoad(1, 1);
    dispose();
  }

  /**
   * Removes every panel and clears input, then unloads only the creatplayer atlas; the banner,
   * head, body and clothes atlases stay loaded. The panels must already be built, because their
   * dispose methods use the built images.
   */
  public final void dispose()
  {
    this.genderPanel.dispose();
    this.skinPanel.dispose();
    this.avatarPreview.dispose();
    this.clothesPanel.dispose();
    this.startPanel.dispose();
    this.inputMultiplexer.clear();
    LoadingScreen.assetManager.unload("creatplayer/creatplayer.pack");
  }

  public final void resize(int width, int height)
  {
  }

  public final void show()
  {
  }

  public final void render(float delta)
  {
    // Nothing is acted or drawn until loading is reported done, since the panels are not built
    // before then.
    if (LoadingScreen.isLoaded())
    {
      MainGame.getStage().act();
      MainGame.getStage().draw();
    }
  }

  public final void hide()
  {
  }

  public final void pause()
  {
  }

  public final void resume()
  {
  }
}
