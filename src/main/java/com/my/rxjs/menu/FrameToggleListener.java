/*
 * Switches the help backdrop between its two pictures on every touch: frameIndex goes from 0 to 1,
 * and from 1 it passes 2 and wraps back to 0.
 */
package com.my.rxjs.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 切换背景图片的触摸监听器
 */
final class FrameToggleListener extends InputListener
{
	final Backdrop backdrop;

	FrameToggleListener(Backdrop backdrop)
	{
		this.backdrop = backdrop;
	}

	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		// 更换背景
		backdrop.frameIndex++;
		if (backdrop.frameIndex > 1)
		{
			backdrop.frameIndex = 0;
		}
		return super.touchDown(event, x, y, pointer, button);
	}
}
