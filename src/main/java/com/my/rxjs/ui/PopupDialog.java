/*
 * Shows a modal message window on a stage. initialize builds the window from the warning image and
 * creates a DialogLabel. show fills the window with the text and up to two buttons, then slides it
 * down from the top edge. initialize must run after Textures has loaded warningIcon, and before
 * show or hide.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

/**
 * 提示对话框
 */
public final class PopupDialog extends Actor implements Disposable {
	private Window window;
	private DialogLabel label;

	public void initialize() {
		/* 提示文字 */
		label = new DialogLabel(this);
		/* 窗体对象 */
		TextureRegionDrawable trd = new TextureRegionDrawable(Textures.warningIcon);
		Window.WindowStyle windowStyle = new Window.WindowStyle(Fonts.getLargeFont(), Color.RED, trd);
		window = new Window("", windowStyle);
		window.setWidth(trd.getMinWidth());
		window.setHeight(trd.getMinHeight());
		window.setPosition(400f - window.getWidth() / 2, 240f - window.getHeight() / 2);
		window.setModal(true);
	}

	public void show(Image upBtn, Image downBtn, String text, final Stage stage) {
		window.clear();
		label.text = text;
		/* 左下方按钮 */
		if (downBtn != null) {
			downBtn.setPosition(0, 0);
			window.addActor(downBtn);
		}
		/* 右下方按钮 */
		if (upBtn != null) {
			// Right-aligns the button on the bottom edge: with a window 300 wide and a button 80
			// wide, it sits at x 220.
			upBtn.setPosition(window.getWidth() - upBtn.getWidth(), 0);
			window.addActor(upBtn);
		}
		window.add(label);
		window.setPosition(400f - window.getWidth() / 2, 480);
		window.getActions().clear();
		// Leftover actions are cleared so an earlier slide cannot stack with this one; a window
		// 200 high moves from y 480 down by 140 to y 340 over one second.
		window.addAction(Actions.moveBy(0, -(240f - window.getHeight() / 2), 1, Interpolation.exp5Out));
		stage.addActor(window);
	}

	public void hide() {
		window.remove();
	}

	@Override
	public void dispose() {
	}
}
