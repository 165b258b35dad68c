/*
 * Draws the exit dialog's text in white large font, wrapped and centred across the whole window
 * width at the label's y position. text starts empty, so nothing shows until it is set.
 */
package com.my.rxjs.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.ui.Fonts;

final class MessageLabel extends Actor {
   String text;
   final ExitDialog owner;

   MessageLabel(ExitDialog owner) {
      this.text = "";
      this.owner = owner;
   }

   public final void draw(SpriteBatch batch, float parentAlpha) {
      Fonts.drawWrappedCentered(batch, Fonts.getLargeFont(), this.text, 0.0F, this.getY(), this.owner.window.getWidth(), Color.WHITE);
      super.draw(batch, parentAlpha);
   }
}
