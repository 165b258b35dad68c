/*
 * Builds a modal exit confirmation window from the message atlas. The background region sets the
 * window size, and the window is centred. A cancel button at the bottom left gets CloseListener, a
 * confirm button at the bottom right gets ExitListener, and a MessageLabel goes into the window's
 * table. The window is only built here; a caller shows it by adding it to a stage.
 */
package com.my.rxjs.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class ExitDialog {
	public Window window;
	private TextureAtlas atlas;
	private MessageLabel message;

	public ExitDialog() {
		// All regions below come from this atlas, so the pack must load when the dialog is
		// constructed.
		this.atlas = new TextureAtlas("app/message.pack");
		this.message = new MessageLabel(this);
		TextureRegionDrawable bg = new TextureRegionDrawable(new TextureRegion(this.atlas.findRegion("tsk")));
		// The title uses libGDX's default BitmapFont, drawn in red.
		WindowStyle style = new WindowStyle(new BitmapFont(), Color.RED, bg);
		this.window = new Window("退出", style);
		this.window.setWidth(bg.getMinWidth());
		this.window.setHeight(bg.getMinHeight());
		// centred on an 800x480 screen
		this.window.setPosition(400.0F - this.window.getWidth() / 2.0F, 240.0F - this.window.getHeight() / 2.0F);
		// While it is on a stage, a modal window keeps input from reaching the actors behind it.
		this.window.setModal(true);
		ImageButton confirm = new ImageButton(new TextureRegionDrawable(this.atlas.findRegion("yes")));
		ImageButton cancel = new ImageButton(new TextureRegionDrawable(new TextureRegion(this.atlas.findRegion("no"))));
		confirm.addListener(new ExitListener(this));
		cancel.addListener(new CloseListener(this));
		cancel.setPosition(0.0F, 0.0F);
		// x is the window width minus the cancel width: a 300-wide window and an 80-wide button
		// give 220.
		confirm.setPosition(this.window.getWidth() - cancel.getWidth(), 0.0F);
		this.window.addActor(confirm);
		this.window.addActor(cancel);
		this.window.add(this.message);
	}
}
