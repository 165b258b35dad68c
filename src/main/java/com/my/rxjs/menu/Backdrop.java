/*
 * Shows one of two full-screen help pictures with a back button in the top-right corner.
 * initFrames must run before build, and build reads the help atlas of the MenuScreen2 instance, so
 * that atlas must already be fetched. A touch inside the 800 by 390 bounds lets
 * FrameToggleListener change frameIndex, and draw paints the selected picture at the origin
 * beneath the back button.
 */
package com.my.rxjs.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.ui.Textures;

/**
 * 帮助主界面显示的背景
 */
public final class Backdrop extends Group implements Disposable
{
	private TextureRegion frames[]; // 背景纹理
	int frameIndex = 0;				// 目前显示的背景图片
	Image backButton;				// 返回按钮

	/**
	 * 初始化背景图像数组
	 */
	public void initFrames()
	{
		if(frames == null)
		{
			frames = new TextureRegion[2];
		}
	}

	/**
	 * 构建帮助主界面的显示
	 */
	public void build() 
	{ 
		for(int i=0; i<2; i++)
	    {
	    	frames[i] = MenuScreen2.instance.helpAtlas.findRegion("bz"+(i+1));
	    }
		
		frameIndex = 0;
		setBounds(0, 0, 800, 390);
		addListener(new FrameToggleListener(this));
		
		// 返回菜单按钮
		backButton = new Image(Textures.backButton);
		backButton.setPosition(800.0f-backButton.getWidth(), 480.0f-backButton.getHeight());
		backButton.setOrigin(backButton.getWidth()/2, backButton.getHeight()/2);
		backButton.addListener(new BackButtonListener(this));
		addActor(backButton);
    }
    
	/**
	 * 销毁
	 */
	@Override
	public void dispose()
	{
		backButton.getListeners().clear();
		backButton.remove();
		getListeners().clear();
		remove();
	}
	
	/**
	 * 绘制自身
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) 
	{
		batch.draw(frames[frameIndex], 0, 0);
		super.draw(batch, parentAlpha);
	}
}
