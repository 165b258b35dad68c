/*
 * Tracks the right foot button's held state for DualButtonPanel: a press counts only while
 * RaceManager.phase is 3, but a release clears the flag in any phase, so both flags are true only
 * while both buttons are down together.
 */
package com.my.rxjs.race;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RightButtonListener extends ClickListener {
   final DualButtonPanel panel;

   RightButtonListener(DualButtonPanel panel) {
      this.panel = panel;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if (RaceManager.phase == 3) {
         this.panel.rightPressed = true;
      }

      return super.touchDown(event, x, y, pointer, button);
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      this.panel.rightPressed = false;
      super.touchUp(event, x, y, pointer, button);
   }
}
