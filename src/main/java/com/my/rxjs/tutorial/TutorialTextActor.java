/*
 * Draws the owning TutorialOverlay's text field in white with the large font. The text is wrapped
 * to 308 pixels and offset 13 right and 110 up from this actor's position inside the window.
 */
package com.my.rxjs.tutorial;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.ui.Fonts;

final class TutorialTextActor extends Actor {
   final TutorialOverlay owner;

   TutorialTextActor(TutorialOverlay owner) {
      this.owner = owner;
   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha) {
      Fonts.drawWrapped(batch, Fonts.getLargeFont(), this.owner.text, this.getX() + 13.0F, this.getY() + 110.0F, 308.0F, Color.WHITE);
      super.draw(batch, parentAlpha);
   }
}
