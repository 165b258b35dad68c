/*
 * Closes the exit dialog by taking its window off the stage on any press of the cancel button.
 */
package com.my.rxjs.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class CloseListener extends InputListener {
   final ExitDialog dialog;

   CloseListener(ExitDialog dialog) {
      this.dialog = dialog;
   }

   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      this.dialog.window.remove();
      // The superclass call returns false here, so this listener does not keep the touch for drag
      // or touchUp events.
      return super.touchDown(event, x, y, pointer, button);
   }
}
