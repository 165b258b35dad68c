/*
 * Returns from the help backdrop to the help main menu. The back image shrinks to 0.8 about the
 * centre that Backdrop.build set while it is pressed. On release it is restored before MenuScreen2
 * puts its menu back on the stage.
 */
package com.my.rxjs.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 帮助主界面返回按钮监听器
 */
final class BackButtonListener extends ClickListener
{
	final Backdrop backdrop;
	
	/**
	 * 构造函数
	 */
	BackButtonListener(Backdrop backdrop)
	{
		this.backdrop = backdrop;
	}
	
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
	{
		backdrop.backButton.setScale(0.8f);
		return super.touchDown(event, x, y, pointer, button);
	}
	
	public void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		backdrop.backButton.setScale(1.0f);
		MenuScreen2.instance.showGameMenu();
		super.touchUp(event, x, y, pointer, button);
	}
}
