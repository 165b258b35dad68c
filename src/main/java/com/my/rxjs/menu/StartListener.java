/*
 * On touch, asks MainGame to exit the game, then hides the MenuScreen dialog and plays sound 0. It
 * returns the base InputListener result, so later events of this touch are not routed here.
 */
package com.my.rxjs.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;

/**
 * 菜单按钮监听器
 */
final class StartListener extends InputListener
{
	final MenuScreen menu;

	StartListener(MenuScreen menu)
	{
		this.menu = menu;
	}
	
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		MainGame.instance.exitGame();
		menu.dialog.hide();
		SoundManager.getInstance().playSound(0);
		return super.touchDown(event, x, y, pointer, button);
	}
}
