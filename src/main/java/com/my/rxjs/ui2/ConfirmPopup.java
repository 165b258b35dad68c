/*
 * Builds a modal window once and shows it repeatedly. The window is centred in an 800x480 layout,
 * uses an atlas background and has a close image in its top-right corner. build creates the window
 * and close image, and initMask creates the mask actor; both must run before show, which adds
 * those objects to the window. show slides the window in from the top edge, and hide removes it
 * from the stage without discarding it, so it can be shown again.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.ui.Fonts;

public final class ConfirmPopup extends Actor implements Disposable {
	/**
	 * Created by build; show and hide reuse this same instance rather than making a new one.
	 */
	private Window window;
	private BackgroundActor mask;
	private Image closeImage;

	public final void initMask() {
		// Must be called before show, which adds this mask to the window on each show.
		this.mask = new BackgroundActor(this);
	}

	public final void show(Stage stage) {
		// Removing earlier children and listeners before re-adding them stops repeated show calls
		// from stacking duplicate actors or handlers.
		this.window.clear();
		this.window.getListeners().clear();
		this.window.addActor(this.closeImage);
		this.window.addActor(this.mask);

		// start above the screen and slide down to the vertical centre
		this.window.setPosition(400.0F - this.window.getWidth() / 2.0F, 480.0F);
		// moveBy is relative, so a slide still running from an earlier show would add to this one;
		// clearing pending actions first prevents that.
		this.window.getActions().clear();
		this.window.addAction(Actions.moveBy(0.0F,
				-(240.0F - this.window.getHeight() / 2.0F), 1.0F,
				Interpolation.exp5Out));
		stage.addActor(this.window);
	}

	public final void build() {
		// The background region's minimum size decides the window's size, so the window fits the
		// art exactly.
		TextureRegionDrawable windowBackground = new TextureRegionDrawable(
				RestMenuScreen.instance.renwuAtlas.findRegion("js"));
		Window.WindowStyle windowStyle = new Window.WindowStyle(
				Fonts.getLargeFont(), Color.RED, windowBackground);
		this.window = new Window("", windowStyle);
		this.window.setWidth(windowBackground.getMinWidth());
		this.window.setHeight(windowBackground.getMinHeight());
		this.window.setPosition(
				400.0F - this.window.getWidth() / 2.0F,
				240.0F - this.window.getHeight() / 2.0F);
		// Modal, so touches outside the window are taken by it instead of reaching the actors
		// beneath it.
		this.window.setModal(true);

		this.closeImage = new Image(
				RestMenuScreen.instance.renwuAtlas.findRegion("qx"));

		// Pins the close image to the window's top-right corner, at x = window width minus image
		// width.
		this.closeImage.setPosition(
				this.window.getWidth() - this.closeImage.getWidth(),
				this.window.getHeight() - this.closeImage.getHeight());
		this.closeImage.addListener(new EntryAnimListener(this));
	}

	public final void hide() {
		this.window.remove();
	}

	@Override
	public final void dispose() {
	}
}
