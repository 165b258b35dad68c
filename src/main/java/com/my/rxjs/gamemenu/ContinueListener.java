/*
 * Handles the first item of the in-game settings menu. A press shrinks its label through
 * scales[0]. A release restores the label, hides the item buttons and their background, shows the
 * toggle button again and clears both open flags, so the menu stops acting and drawing.
 */
package com.my.rxjs.gamemenu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

/**
 * 继续游戏按钮监听器
 */
final class ContinueListener extends ClickListener 
{
	final GameMenu menu;
	
	ContinueListener(GameMenu menu) 
	{
		this.menu = menu;
	}
	
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		// 更改继续游戏图标的大小
		menu.scales[0] = 0.9f;
		return super.touchDown(event, x, y, pointer, button);
	}
	
	public void touchUp (InputEvent event, float x, float y, int pointer, int button)
	{
		// 恢复继续游戏图标的大小
		menu.scales[0] = 1.0f;
		menu.keyButton.setVisible(false);
		menu.menuButton.setVisible(true);
		GameMenu.open = false;
		menu.expanded = false;
		for (int i = 0; i < 3; i++)
		{
			menu.itemButtons[i].setVisible(false);
			// Clearing pending slide-in actions stops a half-finished animation from moving a
			// button that is now hidden.
			menu.itemButtons[i].getActions().clear();
		}
		SoundManager.getInstance().playSound(1);
		super.touchUp(event, x, y, pointer, button);
	}
}
