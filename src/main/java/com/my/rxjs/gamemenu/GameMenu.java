/*
 * Builds an in-game settings menu as a scene2d group: a toggle button in the top-right corner, a
 * background strip and three item buttons. Each button's listener changes this group's package
 * fields directly. loadAssets queues the atlas, and build must run only after the asset manager
 * has finished loading it. The static open flag gates act, and open together with expanded gates
 * the dimming and label drawing.
 */
package com.my.rxjs.gamemenu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.OverlayRenderer;

/**
 * 游戏内的设置菜单组件。
 */
public final class GameMenu extends Group implements Disposable
{
	ImageButton 	menuButton; 				 		// 菜单开关按钮
	ImageButton     keyButton;                   		// 设置按钮底部的背景
	ImageButton[] 	itemButtons;                 		// 设置菜单的各个按钮
	private TextureRegion[] labelRegions;        		// 设置项文字标签纹理
	private TextureRegion musicOnRegion;		 		// 音乐打开的纹理
	private TextureRegion musicOffRegion;		 		// 音乐关闭的纹理
	private TextureAtlas atlas;			         		// 菜单所使用的加载包
	private int selected = 0;                    		// 目前选中的菜单项目
	/**
	 * This flag is static, so it is shared by every instance and read by the listeners through the
	 * class. loadAssets and dispose both reset it to false.
	 */
	public static boolean open = false;          		// 菜单是否呈展开状态
	/**
	 * Indexed by item (0 continue, 1 music, 2 exit, matching the listener that writes each slot).
	 * draw uses each value as both the x and y scale of that item's label.
	 */
	float[] scales = {1.0f, 1.0f, 1.0f};         		// 各个菜单项目的缩放值
	boolean expanded = false;                    		// 菜单是否已展开，展开时绘制遮罩和文字标签

	/**
	 * 加载设置菜单所需的位图。
	 */
	public static void loadAssets()
	{
		open = false;        // 菜单重置为关闭状态
		LoadingScreen.assetManager.load("gamemenu/menu.pack", TextureAtlas.class);
	}
	
	/**
	 * 设置选中项
	 */
	public void setSelected(int selected) { this.selected = selected; }
	
	/**
	 * 设置主菜单图片按钮是否可显示
	 */
	public void setMenuButtonVisible(boolean visible)
	{
		menuButton.setVisible(visible);
	}
	
	/**
	 * While the menu is closed, children do not act, so any actions queued on the buttons stay
	 * frozen until the menu opens.
	 */
	@Override
	public void act(float delta)
	{
		// 菜单处于关闭状态下，不更新逻辑
		if(open) super.act(delta);
	}
	
	/**
	 * 构建自身内容
	 */
	public void build()
	{
		// 加载位图，并初始化各个按钮。
		atlas = LoadingScreen.assetManager.get("gamemenu/menu.pack", TextureAtlas.class);
		keyButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("menukey")));
		keyButton.setVisible(false);
			       
		// 构建主菜单按钮
		menuButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("menu")));
		// Anchors the toggle to the top-right corner of an 800 by 480 layout; for example, a
		// 64-pixel-wide button lands at x 736.
		menuButton.setPosition(800.0f - menuButton.getWidth(), 480.0f - menuButton.getHeight());
			
		// 构建子菜单按钮
		itemButtons = new ImageButton[3];
		for(int i=0; i<3; i++)
		{
		   // Regions 0, 1 and 2 of the same name give one image per item. Button i gets the
		   // listener for item i further down, and that order must match scales and the label
		   // chosen in draw.
		   itemButtons[i] = new ImageButton(new TextureRegionDrawable(atlas.findRegion("cdk", i)));
		   itemButtons[i].setVisible(false);
		}
		
		// 从位图中获取继续游戏、音乐和退出的文字标签
		labelRegions = new TextureRegion[2];
		labelRegions[0] = atlas.findRegion("jixu");
		labelRegions[1] = atlas.findRegion("tuichu");
		musicOnRegion = atlas.findRegion("musicon");
		musicOffRegion = atlas.findRegion("musicoff");
				
		// 为按钮添加监听器
		menuButton.addListener(new MenuButtonListener(this));
		itemButtons[0].addListener(new ContinueListener(this));
		itemButtons[1].addListener(new MusicListener(this));
		itemButtons[2].addListener(new ExitListener(this));
		
		// 将按钮逐个加入到组件中
		addActor(menuButton);
		addActor(keyButton);
		addActor(itemButtons[0]);
		addActor(itemButtons[1]);
		addActor(itemButtons[2]);
	}

	@Override
	public void dispose()
	{
		menuButton.clearActions();
		menuButton.getListeners().clear();
		menuButton.remove();
			
		keyButton.clearActions();
		keyButton.clear();
		keyButton.remove();
			
		for(int i=0; i<itemButtons.length; i++)
		{
			itemButtons[i].clear();
			itemButtons[i].remove();
		}
			
		open = false;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		// The dim overlay is drawn before the children so the buttons sit on top of it. The labels
		// are drawn after the children so they appear over the buttons.
		if (expanded&&open)
		{
			OverlayRenderer.drawDimmed(batch);
		}
		super.draw(batch, parentAlpha);
		if (expanded && open)
		{
			for(int i = 0; i < 3; ++i)
			{
				switch(i)
				{
					case 0:
					{
						// Each label is offset 80 right and 15 up from its button and scaled about
						// its own centre, so a scale of 0.9 shrinks it by a tenth around the
						// middle.
						batch.draw(labelRegions[0], 80 + itemButtons[0].getX(), 15 + itemButtons[0].getY(),
								labelRegions[0].getRegionWidth() / 2, labelRegions[0].getRegionHeight() / 2, labelRegions[0]
										.getRegionWidth(), labelRegions[0].getRegionHeight(), scales[0], scales[0], 0);
					}
						break;
					case 1:
					{
						// The music label is chosen on every draw from SoundManager.enabled, so a
						// change made by MusicListener shows on the next frame.
						if (SoundManager.enabled)
						{
							batch.draw(musicOnRegion, 80 + itemButtons[1].getX(), 15
									+ itemButtons[1].getY(), musicOnRegion.getRegionWidth() / 2,
									musicOnRegion.getRegionHeight() / 2, musicOnRegion
											.getRegionWidth(), musicOnRegion.getRegionHeight(),
									scales[1], scales[1], 0);
						} else
						{
							batch.draw(musicOffRegion, 80 + itemButtons[1].getX(), 15
									+ itemButtons[1].getY(), musicOnRegion.getRegionWidth() / 2,
									musicOnRegion.getRegionHeight() / 2, musicOnRegion
											.getRegionWidth(), musicOnRegion.getRegionHeight(),
									scales[1], scales[1], 0);
						}
					}
						break;
					case 2:
					{
						batch.draw(labelRegions[1], 80 + itemButtons[2].getX(), 15 + itemButtons[2].getY(),
								labelRegions[1].getRegionWidth() / 2, labelRegions[1].getRegionHeight() / 2, labelRegions[1]
										.getRegionWidth(), labelRegions[1].getRegionHeight(), scales[2], scales[2], 0);
					}
						break;
				}
			}
		}
	}

}
