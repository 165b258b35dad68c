/*
 * Handles the left (angle) button of ActionPanel. A press marks it ready and held, so act
 * oscillates the angle. A release plays a sound, spawns effects at the button and clears held. If
 * the right button has already been pressed and released, the release launches the active player
 * once. Tutorial steps 1 and 2 are advanced on press and release respectively.
 */
package com.my.rxjs.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.GuideActor;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

final class PrimaryClickListener extends ClickListener {
  final ActionPanel owner;

  PrimaryClickListener(final ActionPanel panel) {
    super();
    owner = panel;
  }

  @Override
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    // Only the first press after arming counts; leftReady stays true until stop or reset.
    if (owner.active && !owner.leftReady) {
      owner.leftReady = true;
      owner.leftHeld = true;
      if (MessageTable.dialogEnabled && MessageTable.resumeCount == 1) {
        GuideActor pc = GameScreen.instance.guide;
        pc.handleChoice(1);
      }
    }
    // Passing super's result on keeps ClickListener's press tracking, which decides whether the
    // matching touchUp arrives.
    return super.touchDown(event, x, y, pointer, button);
  }

  @Override
  public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    if (owner.active && owner.leftReady) {
      // The sound and effects only fire if this press was the one that set held.
      if (owner.leftHeld) {
        SoundManager.getInstance().playSound(17);
        GameScreen.effects.spawnEffect(1, owner.leftButton.getX() + owner.leftButton.getWidth() / 2f, owner.leftButton.getY() + 150f);
        Textures.effects.spawn(owner.leftButton.getX() + owner.leftButton.getWidth() / 2f, owner.leftButton.getY() + owner.leftButton.getWidth() / 2f);
        if (MessageTable.dialogEnabled && MessageTable.resumeCount == 2) {
          GuideActor pc = GameScreen.instance.guide;
          pc.handleChoice(2);
        }
      }
      owner.leftHeld = false;
      // Launch needs the other button released too; the finished check stops a second launch
      // before stop resets it.
      if (owner.rightReady && !owner.rightHeld) {
        if (!owner.finished) {
          owner.finished = true;
          PlayerManager.instance.getActivePlayer().launch();
          SoundManager.getInstance().playSound(8);
        }
      }
    }
    super.touchUp(event, x, y, pointer, button);
  }
}
