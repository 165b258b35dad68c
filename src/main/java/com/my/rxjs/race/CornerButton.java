/*
 * Shows a single image button at (600, 100) once the current racer enters state 4, and tears it
 * down when that racer reaches state 5. Its own state field (0 hidden, 1 shown, 2 removed) is what
 * the listener checks before acting.
 */
package com.my.rxjs.race;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.ui.Textures;

public final class CornerButton extends Group implements Disposable {
   ImageButton button;
   int state;

   /**
    * Only rewinds state to 0; it does not re-add a button that was removed at state 2.
    */
   public final void reset() {
      this.state = 0;
   }

   public final void init() {
      this.button = new ImageButton(new TextureRegionDrawable(Textures.footAlt));
      this.button.setPosition(600.0F, 100.0F);
      this.button.addListener(new CornerButtonListener(this));
      this.addActor(this.button);
      // Stays hidden until act sees racer state 4.
      this.setVisible(false);
   }

   @Override
   public final void act(float delta) {
      // shown in racer phase 4, removed for good in phase 5
      if (RaceManager.instance.getCurrentRacer().state == 4) {
         if (this.state == 0) {
            this.setVisible(true);
            this.state = 1;
         }
      } else if (RaceManager.instance.getCurrentRacer().state == 5 && this.state == 1) {
         this.button.remove();
         this.button.getListeners().clear();
         this.setVisible(false);
         this.state = 2;
      }

      super.act(delta);
   }

   @Override
   public final void dispose() {
   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha) {
      super.draw(batch, parentAlpha);
   }
}
