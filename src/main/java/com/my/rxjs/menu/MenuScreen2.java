/*
 * Runs the help screen. initialize queues four atlases with the shared asset manager and creates
 * or reuses the menu, backdrop and dialog. enter is called once loading completes; it fetches the
 * atlases, builds those parts and shows the menu. showGameMenu and showBackground swap which group
 * sits on the shared stage and route input to that stage through the multiplexer. leave and
 * startGame request another load and then dispose this screen.
 */
package com.my.rxjs.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.my.rxjs.MainGame;
import com.my.rxjs.loading.LoadingScreen;
import savedata.GameSave;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.DialogWindow;

/**
 * 帮助系统主界面
 */
public final class MenuScreen2 implements Screen
{
	private MenuScreen 			gameMenu; 		    // 帮助系统主菜单
	private Backdrop    		background;			// 帮助背景图片
	private DialogWindow 		infoPanel;			// 提示对话框
	
	public InputMultiplexer multiplexer; 			// 输入处理器

	public TextureAtlas mainAtlas;				  	// 加载包
	
	public TextureAtlas backdropAtlas;
	public TextureAtlas helpAtlas;
	public TextureAtlas	renwuAtlas;
	
	/**
	 * Set in the constructor, so it points at the most recently created screen; the backdrop, its
	 * listeners and the intro icons reach the atlases and stage switching through it.
	 */
	public static MenuScreen2 instance;

	
	public MenuScreen2()
	{
		instance = this;
	}
    
	//初始化资源
	public void initialize()
	{
		LoadingScreen.assetManager.load("mainmenu/mainmenu.pack", TextureAtlas.class);
		
		LoadingScreen.assetManager.load("mainmenu/menubj3.pack", TextureAtlas.class);
		LoadingScreen.assetManager.load("mainmenu/help.pack", TextureAtlas.class);
		LoadingScreen.assetManager.load("restmenu/renwu.pack", TextureAtlas.class);
		
		multiplexer = new InputMultiplexer();

		if(gameMenu == null)
		{
			gameMenu = new MenuScreen();
		}
		gameMenu.show();
		
		if(background == null)
		{
			background = new Backdrop();
		}
		background.initFrames();
		
		if(infoPanel == null)
		{
			infoPanel = new DialogWindow();
		}
		infoPanel.initText();
	}
	
	//加载完毕之后，进入帮助主菜单
	public void enter()
	{
		mainAtlas = LoadingScreen.assetManager.get("mainmenu/mainmenu.pack", TextureAtlas.class);
		backdropAtlas = LoadingScreen.assetManager.get("mainmenu/menubj3.pack", TextureAtlas.class);
		helpAtlas = LoadingScreen.assetManager.get("mainmenu/help.pack", TextureAtlas.class);
		renwuAtlas = LoadingScreen.assetManager.get("restmenu/renwu.pack", TextureAtlas.class);
		
		// The null checks skip any part that initialize has not created.
		if(gameMenu != null) gameMenu.buildUi();
		if(background != null) background.build();
		if(infoPanel != null) infoPanel.buildWindow();
		
		showGameMenu();
		
		MainGame.meteors.setMirrored(false);
		int id = 0;
		SoundManager.getInstance().switchMusic(id);

		// 更新存档信息
		GameSave.loadAll();
		
		// 如果为重新加载，直接进入菜单选择
		if(this.state == 1)
		{
			gameMenu.enterMenu();
		}
	}
	
	/**
	 * 显示帮助主界面
	 */
	public void showGameMenu()
	{
		// Clearing the stage first means the menu replaces whatever group was attached before,
		// including the backdrop.
		MainGame.getStage().clear();
		MainGame.getStage().addActor(gameMenu);
		
		multiplexer.clear();
		multiplexer.addProcessor(MainGame.getStage());
		Gdx.input.setInputProcessor(multiplexer); 
	}
	
	/**
	 * 显示帮助背景
	 */
	public void showBackground()
	{
		MainGame.getStage().clear();
		MainGame.getStage().addActor(background);
		
		multiplexer.clear();
		multiplexer.addProcessor(MainGame.getStage());
		Gdx.input.setInputProcessor(multiplexer); 
	}

	@Override
	public void render(float delta) 
	{
		// Nothing acts or draws until LoadingScreen.isLoaded returns true.
		if(LoadingScreen.isLoaded())
		{
		     MainGame.getStage().act();
		     MainGame.getStage().draw();
		}
	}
	
	/**
	 * 销毁
	 */
	@Override
	public void dispose()
	{	
		System.out.println("menu  dispose自身释放");
		gameMenu.dispose();
		gameMenu = null;
		
		background.dispose();
		background = null;
		
		infoPanel.dispose();
		infoPanel = null;
				
		multiplexer.clear();
		MainGame.getStage().clear();
		
		// Only the main atlas is unloaded here; the backdrop, help and renwu atlases remain
		// registered with the asset manager.
		LoadingScreen.assetManager.unload("mainmenu/mainmenu.pack");
	}
	
	public void showInfo()
	{
		infoPanel.show(MainGame.getStage(), "示例软件工作室\n客服电话: 400-0000000\n2015 Ver 1.00");
	}
    
	/**
	 * 离开帮助系统，加载其他场景
	 */
	public void leave()
	{
		GameSave.clearAll();
		
	    // The new load is requested before dispose, which nulls the menu, backdrop and dialog and
	    // clears the stage and multiplexer, so initialize must run again before this screen is
	    // reused.
	    LoadingScreen.startLoad(6, 0);
	    dispose();
	}
	
	/**
	 * 进入游戏主场景
	 */
	public void startGame()
	{
		MessageTable.tutorialActive = true;
		LoadingScreen.startLoad(5, 1);
		dispose();
	}
	
	@Override
	public void resize(int width, int height) 
	{
	}

	@Override
	public void show() 
	{
	}

	@Override
	public void hide() 
	{
	}

	@Override
	public void pause() 
	{
	}

	@Override
	public void resume() 
	{
	}
	
	/*
	 * state
	 * 0-菜单
	 * 1-选择菜单
	 */
	int state = 0;
	/**
	 * Setting 1 before enter makes enter go straight to menu selection.
	 */
	public void setState(int state)
	{
		this.state = state;
	}
}
