/*
 * A fixed information window laid out like HelpPanel. It paints a background and icon, then draws
 * the CompanyInfoActor child inside a clipped strip, pinning the child at (13, 282) every frame
 * because nothing scrolls it. Dispose detaches the child and then clears and removes the panel,
 * the same steps HelpPanel.release takes.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

public final class InfoPanel extends Group implements Disposable {
    public static boolean shown = false;
    private TextureRegion background;
    private TextureRegion iconRegion;
    private Image closeButton;
    private CompanyInfoActor infoText;

    @Override
    public final void act(float delta) {
        this.infoText.setPosition(13.0F, 282.0F);
        super.act(delta);
    }

    @Override
    public final void dispose() {
        this.closeButton.clearActions();
        this.closeButton.remove();
        this.infoText.remove();
        this.infoText.dispose();
        this.getListeners().clear();
        this.getChildren().clear();
        this.clearActions();
        this.remove();
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        batch.draw(this.background, this.getX(), this.getY());
        batch.draw(this.iconRegion, this.getX() + 456.0F, this.getY() + 312.0F);
        // Flushing around the clip keeps the background unclipped and the child clipped.
        batch.end();
        batch.begin();
        this.clipBegin(this.getX(), this.getY() + 20.0F, 800.0F, 283.0F);
        super.draw(batch, parentAlpha);
        this.clipEnd();
        batch.end();
        batch.begin();
    }
}
