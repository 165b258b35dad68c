/*
 * Hides the dialog owned by MenuScreen as soon as this option is touched and plays sound 7. It
 * returns the base InputListener result, so the touch is not kept and no touchUp arrives here.
 */
package com.my.rxjs.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

/**
 * 菜单按钮监听器
 */
final class OptionListener extends InputListener 
{
	final MenuScreen menu;

	OptionListener(MenuScreen menu)
	{
		this.menu = menu;
	}
	
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		
		 menu.dialog.hide();
		 SoundManager.getInstance().playSound(7);
		 return super.touchDown(event, x, y, pointer, button);
	}
}
