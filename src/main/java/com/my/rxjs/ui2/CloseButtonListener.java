package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

/**
 * 关闭按钮点击监听
 */
final class CloseButtonListener extends ClickListener {
	final CalendarPanel panel;
	CloseButtonListener(CalendarPanel panel) {
		this.panel = panel;
	}

	/**
	 * 开始点击
	 * @param event 触发事件
	 * @param x 点击点x
	 * @param y 点击点y
	 * @param pointer 指针
	 * @param button 按住
	 * @return boolean
	 */
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (!MessageTable.skipAllowed) {
			panel.closeButton.setOrigin(panel.closeButton.getWidth() / 2, panel.closeButton.getHeight() / 2);
			panel.closeButton.setScale(0.8f, 0.8f);
		}
		return super.touchDown(event, x, y, pointer, button);
	}

	/**
	 * 停止点击
	 * @param event 事件
	 * @param x 点击点x
	 * @param y 点击点y
	 * @param pointer 指针
	 * @param button 按住
	 */
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Step 113 is let through even while skipping is allowed, so the tutorial can go on past
		// this close.
		if (!MessageTable.skipAllowed || MessageTable.tutorialStep == 113) {
			panel.closeButton.setScale(1.0f, 1.0f);
			// Passing null to showHomeScene is how this panel is closed.
			RestMenuScreen.instance.showHomeScene(null);
			SoundManager.getInstance().playSound(7);
			// The tutorial only moves on when the close was allowed because of step 113, never on
			// an ordinary close.
			if (MessageTable.tutorialStep == 113) {
				RestMenuScreen.instance.tutorialOverlay.goToStep(MainGame.getStage(), 113);
			}
		}
		super.touchUp(event, x, y, pointer, button);
	}
}
