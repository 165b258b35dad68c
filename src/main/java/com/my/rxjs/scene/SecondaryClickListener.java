/*
 * Handles the right (speed) button of ActionPanel, mirroring the left one. A press marks it ready
 * and held, so act oscillates the speed, and a release clears held. When the left button has
 * already been pressed and released, the release launches the active player once. In tutorial
 * dialog mode the button ignores all input until resumeCount reaches 3, so the angle steps must be
 * done first.
 */
package com.my.rxjs.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.GuideActor;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

final class SecondaryClickListener extends ClickListener {
  final ActionPanel owner;

  SecondaryClickListener(ActionPanel panel) {
    super();
    owner = panel;
  }

  @Override
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    // e.g. dialogEnabled with resumeCount 2 skips the press entirely; with resumeCount 3 it passes
    // and advances the guide.
    if (!(MessageTable.dialogEnabled && MessageTable.resumeCount < 3)) {
      if (owner.active && !owner.rightReady) {
        owner.rightReady = true;
        owner.rightHeld = true;
        if (MessageTable.dialogEnabled && MessageTable.resumeCount == 3) {
          GuideActor pc = GameScreen.instance.guide;
          pc.handleChoice(3);
        }
      }
    }
    return super.touchDown(event, x, y, pointer, button);
  }

  @Override
  public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    // The same gate as touchDown, so a release during early tutorial steps neither clears held nor
    // launches.
    if (!(MessageTable.dialogEnabled && MessageTable.resumeCount < 3)) {
      if (owner.active && owner.rightReady) {
        if (owner.rightHeld) {
          SoundManager.getInstance().playSound(17);
          GameScreen.effects.spawnEffect(1, owner.rightButton.getX() + owner.rightButton.getWidth() / 2f, owner.rightButton.getY() + 150f);
          Textures.effects.spawn(owner.rightButton.getX() + owner.rightButton.getWidth() / 2f, owner.rightButton.getY() + owner.rightButton.getWidth() / 2f);
        }
        owner.rightHeld = false;
        // Launches only if the left button was released earlier; finished guards against launching
        // twice.
        if (owner.leftReady && !owner.leftHeld) {
          if (!owner.finished) {
            owner.finished = true;
            PlayerManager.instance.getActivePlayer().launch();
            SoundManager.getInstance().playSound(8);
          }
        }
      }
    }
    super.touchUp(event, x, y, pointer, button);
  }
}
