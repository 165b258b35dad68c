/*
 * Shows a banner image with centred text that drops in from the top edge and then rises back out.
 * reset must be called before show or draw, because it sets the background that both use.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;

/**
 * 顶部横幅提示
 */
public final class SlideBanner extends Actor implements Disposable {
	private TextureRegion background;
	private String text = "";

	public void reset() {
		background = Textures.warningIcon;
		setPosition(400 - background.getRegionWidth() / 2, 480f);
	}

	public void show(String value) {
		text = value;
		getActions().clear();
		setPosition(400 - background.getRegionWidth() / 2, 480f);
		// Each show restarts the motion: 240 units down over one second easing out, then 240 units
		// up easing in, so the banner ends back at y 480.
		addAction(Actions.sequence(Actions.moveBy(0f, -240f, 1f, Interpolation.pow5Out), Actions.moveBy(0f, 240f, 1f, Interpolation.pow5In)));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(background, getX(), getY());
		Fonts.drawWrappedCentered(batch, Fonts.getLargeFont(), text, 36f + getX(), getY() + 107f - 20f, 340f, Color.WHITE);
		super.draw(batch, parentAlpha);
	}
}
