/*
 * A slide-to-confirm panel: open shows it for two seconds, an animated marker steps along the
 * track, and the badge image follows the drag offset that SlideMenuListener keeps. Dragging the
 * full 317 pixels to the left sets dragState to 1, which stops the auto-hide so the release can
 * trigger the reverse. close hides it with effect 0 and sound 3.
 */
package com.my.rxjs.race;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

public final class SlideMenu extends Group implements Disposable {
   private TextureRegion background;
   private ImageButton slideButton;
   private TextureRegion pressedSprite;
   private TextureRegion frameSprite;
   /**
    * Horizontal drag in pixels, which the listener keeps between -317 and 0.
    */
   float dragOffset;
   private int frame = 0;
   float baseX = 188.0F;
   float baseY = 250.0F;
   /**
    * -1 means idle, 0 a touch in progress and 1 dragged to the end.
    */
   int dragState = -1;
   private float hideTimer = 2.0F;
   /**
    * A flag of this class that gates draw and the auto-hide; it is a separate field from the Actor
    * visibility set by setVisible.
    */
   boolean visible = false;
   float dragStart = 0.0F;

   public final void init() {
      this.pressedSprite = Textures.turnText;
      this.slideButton = new ImageButton(new TextureRegionDrawable(Textures.turnBadge));
      this.slideButton.setPosition(this.baseX + this.dragOffset + 317.0F, this.baseY);
      this.background = Textures.turnFrame;
      this.frameSprite = Textures.turnDirection1;
      this.slideButton.addListener(new SlideMenuListener(this));
      this.addActor(this.slideButton);
   }

   @Override
   public final void act(float delta) {
      // The marker advances one of 7 positions every 5 ticks and wraps after position 6.
      if (GameSettings.frameCounter % 5 == 0) {
         ++this.frame;
         if (this.frame > 6) {
            this.frame = 0;
         }
      }

      // closes by itself unless the button was dragged all the way
      if (this.visible && this.dragState != 1) {
         this.hideTimer -= delta;
         if ((double)this.hideTimer < 0.0D) {
            this.hideTimer = 0.0F;
            this.visible = false;
         }
      }

   }

   public final void open() {
      this.dragState = -1;
      this.hideTimer = 2.0F;
      this.visible = true;
      if (MessageTable.clickEnabled && MessageTable.hintCount == 0) {
         GameScreen.instance.guide.handleChoice(0);
      }

   }

   public final void close() {
      this.visible = false;
      GameScreen.effects.spawnEffect(0, 400.0F, 240.0F);
      SoundManager.getInstance().playSound(3);
   }

   @Override
   public final void dispose() {
   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha) {
      if (!this.visible) {
         return;
      } else {
         batch.draw(this.background, this.baseX, this.baseY);

         // Only the current frame is drawn. Position i sits at baseX + 276 - 30i, so with baseX
         // 188 frame 0 is at x 464 and frame 6 at x 284, and the marker moves left.
         for(int i = 0; i < 7; ++i) {
            if (i == this.frame) {
               batch.draw(this.frameSprite, this.baseX + 276.0F - (float)(i * 30), this.baseY);
            }
         }

         super.draw(batch, parentAlpha);
         // The pressed sprite is drawn over the child button at the drag offset; the button actor
         // itself stays at its initial x.
         batch.draw(this.pressedSprite, this.baseX + this.dragOffset + 317.0F, this.baseY);
      }
   }
}
