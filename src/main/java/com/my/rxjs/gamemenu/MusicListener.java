/*
 * Toggles game sound from the second menu item. A press shrinks its label via scales[1]; a release
 * restores the label and flips SoundManager's enabled state.
 */
package com.my.rxjs.gamemenu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

/**
 * 音乐按钮监听器
 */
final class MusicListener extends ClickListener 
{
	final GameMenu menu;

	MusicListener(GameMenu menu) 
	{
		this.menu = menu;
	}

	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		// 更改音乐图标的大小
		menu.scales[1] = 0.9f;
		return super.touchDown(event, x, y, pointer, button);
	}
	
	public void touchUp (InputEvent event, float x, float y, int pointer, int button)
	{
		// 恢复音乐图标的大小
		menu.scales[1] = 1.0f;
		
		// The static flag is read and the setter is called on the singleton, so GameMenu.draw
		// picks the matching music label on its next frame.
		if(SoundManager.enabled)
		{
			SoundManager.getInstance().setEnabled(false);
		}
		else
		{
			SoundManager.getInstance().setEnabled(true);
		}
		SoundManager.getInstance().playSound(1);
		super.touchUp(event, x, y, pointer, button);
	}
}
