/*
 * Shows a modal result window that slides in like PopupDialog, but its content is a ResultLabel
 * that draws the join icon and two numbers. show turns both ints into text and stores them on this
 * object, where the label reads them on every frame. initialize and then show must run before the
 * label is drawn.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
public final class ResultDialog extends Actor implements Disposable {
	private Window window;
	ResultLabel label;
	TextureRegion icon;
	String firstValue;
	String secondValue;

	public void initialize() {
		/* 窗体对象 */
		TextureRegionDrawable trd = new TextureRegionDrawable(Textures.warningIcon);
		Window.WindowStyle windowStyle = new Window.WindowStyle(Fonts.getLargeFont(), Color.RED, trd);
		icon = Textures.joinButton;
		label = new ResultLabel(this);
		window = new Window("", windowStyle);
		window.setWidth(trd.getMinWidth());
		window.setHeight(trd.getMinHeight());
		window.setPosition(400f - window.getWidth() / 2, 240f - window.getHeight() / 2);
		window.setModal(true);
	}

	public void show(Image upBtn, Image downBtn, Stage stage, int firstValue, int secondValue) {
		// Gives the int's decimal text, so 1500 becomes "1500".
		this.firstValue = new StringBuilder().append(firstValue).toString();
		this.secondValue = new StringBuilder().append(secondValue).toString();
		// clear removes the previous buttons and label, so repeated show calls do not pile up
		// children.
		window.clear();
		/* 左下方按钮 */
		if (downBtn != null) {
			downBtn.setPosition(0, 0);
			window.addActor(downBtn);
		}
		/* 右下方按钮 */
		if (upBtn != null) {
			upBtn.setPosition(window.getWidth() - upBtn.getWidth(), 0);
			window.addActor(upBtn);
		}
		window.add(label);
		window.setPosition(400f - window.getWidth() / 2, 480);
		window.getActions().clear();
		// The window starts at y 480 and moves down by 240 minus half its height over one second;
		// actions are cleared first so that slides do not stack.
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
