/*
 * Draws a fixed two-line studio credit in yellow with the large font, centred in a 470-wide column
 * 75 and 100 units below the actor's position; it holds no resources, so dispose does nothing.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.ui.Fonts;

public final class CompanyInfoActor extends Actor implements Disposable {
    
    @Override
    public final void dispose() {

    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        Fonts.drawWrappedCentered(batch, Fonts.getLargeFont(), "示例软件工作室", this.getX(), this.getY() - 75.0F, 470.0F, Color.YELLOW);
        Fonts.drawWrappedCentered(batch, Fonts.getLargeFont(), "客服热线: 000-00000000", this.getX(), this.getY() - 100.0F, 470.0F, Color.YELLOW);
        super.draw(batch, parentAlpha);
    }
}
