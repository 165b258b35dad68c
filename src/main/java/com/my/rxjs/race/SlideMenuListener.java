/*
 * Turns drags on the slide button into SlideMenu's dragOffset and dragState, and performs the
 * reverse on release once the drag has reached the end.
 */
package com.my.rxjs.race;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

final class SlideMenuListener extends ClickListener {
   final SlideMenu menu;

   SlideMenuListener(SlideMenu menu) {
      this.menu = menu;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      this.menu.dragOffset = 0.0F;
      this.menu.dragStart = x;
      this.menu.dragState = 0;
      return super.touchDown(event, x, y, pointer, button);
   }

   @Override
   public final void touchDragged(InputEvent event, float x, float y, int pointer) {
      // The offset is measured from where the touch began and clamped to -317..0. For example, a
      // touch starting at x 300 and dragged to -50 gives -350, which is clamped to -317 and sets
      // dragState to 1. Dragging back to the right afterwards leaves dragState at 1.
      this.menu.dragOffset = x - this.menu.dragStart;
      if (this.menu.dragOffset < -317.0F) {
         this.menu.dragOffset = -317.0F;
         this.menu.dragState = 1;
      } else if (this.menu.dragOffset > 0.0F) {
         this.menu.dragOffset = 0.0F;
      }

      super.touchDragged(event, x, y, pointer);
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // Without the latch the release measures again. Only exactly -317 sets the latch, which
      // keeps the menu open but reverses nothing on this release; any other offset snaps the
      // button back.
      if (this.menu.dragState != 1) {
         this.menu.dragOffset = x - this.menu.dragStart;
         if (this.menu.dragOffset < -317.0F) {
            this.menu.dragOffset = -317.0F;
         } else if (this.menu.dragOffset > 0.0F) {
            this.menu.dragOffset = 0.0F;
         }

         if (this.menu.dragOffset == -317.0F) {
            this.menu.dragState = 1;
         } else {
            this.menu.dragState = -1;
            this.menu.dragOffset = 0.0F;
         }
      } else {
         RaceManager.instance.setPlayerReverse();
         GameScreen.effects.spawnEffect(1, 400.0F, 240.0F);
         // With offset -317 and baseX 188, the spark lands at x 242, y 304.
         Textures.effects.spawn(this.menu.baseX + this.menu.dragOffset + 317.0F + 54.0F, this.menu.baseY + 54.0F);
         SoundManager.getInstance().playSound(14);
         this.menu.visible = false;
         // Advances the guide only at its hint step where hintCount is 1.
         if (MessageTable.clickEnabled && MessageTable.hintCount == 1) {
            GameScreen.instance.guide.handleChoice(1);
         }
      }

      super.touchUp(event, x, y, pointer, button);
   }
}
