/*
 * Draws the owning GuideActor's text field in white with the large font. The text is wrapped to
 * 308 pixels and placed 13 right and 110 up from this actor's position.
 */
package com.my.rxjs.tutorial;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.ui.Fonts;

final class GuideTextActor extends Actor {
   final GuideActor owner;

   GuideTextActor(GuideActor owner) {
      this.owner = owner;
   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha) {
      Fonts.drawWrapped(batch, Fonts.getLargeFont(), this.owner.text, this.getX() + 13.0F, this.getY() + 110.0F, 308.0F, Color.WHITE);
      super.draw(batch, parentAlpha);
   }
}
