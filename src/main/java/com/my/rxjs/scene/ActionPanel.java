/*
 * Runs a two-button launch control on the active player. The left button drives the angle and the
 * right button drives the speed. While a button is held, act oscillates that value on
 * PlayerManager's active player and turns it into an indicator rotation. Once both buttons have
 * been pressed and released, whichever listener sees the second release calls launch and sets
 * finished; two seconds later act calls stop. The two listeners read and write this panel's
 * package-private flags directly. init must run before start, act or draw, because it creates the
 * buttons and binds the textures.
 */
package com.my.rxjs.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

public final class ActionPanel extends Group implements Disposable {

  ImageButton leftButton, rightButton;
  private TextureRegion rightRegion, leftRegion, spinRegion;
  private TextureRegion[] frames;
  /**
   * Ready means the button has been pressed once since the panel was armed; Held means it is still
   * down. Each listener sets both on press and clears Held on release.
   */
  boolean rightReady, leftReady, rightHeld, leftHeld;
  /**
   * The values from the last held frame, kept so that the ready token stays drawn at the frozen
   * angle after release.
   */
  private float lastLeftAngle = 0, lastRightAngle = 0;
  private float leftAngle = 0f, rightAngle = 0f;
  /**
   * active gates all updating and drawing; the listeners set finished when they launch.
   */
  boolean active = false, finished = false;
  /**
   * start only arms the panel while this is false, and only reset clears it, so start does nothing
   * after stop until reset runs.
   */
  public boolean enabled = false;
  private float elapsed = 0, countdown = 0;
  private int countdownValue = 0;
  /**
   * Set by start in tutorial dialog mode; while it is true, act skips the countdown.
   */
  private boolean remoteControlled = false;

  /**
   * 初始化左右两个按钮
   */
  public final void init() {
    active = false;
    rightButton = new ImageButton(new TextureRegionDrawable(Textures.throwIcon));
    leftButton = new ImageButton(new TextureRegionDrawable(Textures.throwIcon));
    rightRegion = Textures.powerBarFrame;
    leftRegion = Textures.angleBarFrame;
    spinRegion = Textures.powerBarFill;
    frames = Textures.jumpTokens;
    rightHeld = false;
    leftHeld = false;
    leftButton.setPosition(78, 100);
    // Puts the right edge of the right button at x = 722, mirroring the left button at x = 78.
    rightButton.setPosition(722 - rightButton.getWidth(), 100);
    leftButton.addListener(new PrimaryClickListener(this));
    rightButton.addListener(new SecondaryClickListener(this));
    addActor(rightButton);
    addActor(leftButton);
    // Both buttons stay hidden until start shows them.
    leftButton.setVisible(false);
    rightButton.setVisible(false);
    enabled = false;
    finished = false;
    elapsed = 0f;
    countdown = 0f;
    countdownValue = 0;
  }

  @Override
  public final void act(float delta) {
    if (active) {
      if (!remoteControlled && countdown > 0) {
        countdown -= delta;
        if (countdown < 0) countdown = 0;
        // Spawns an effect each time the whole-second value drops, e.g. countdown 3.9 gives 4 < 5,
        // so countdownValue becomes 4 and effect 7 spawns. The clamp at zero keeps the value from
        // falling below 1.
        if ((int) countdown + 1 < countdownValue) {
          countdownValue = (int) countdown + 1;
          GameScreen.effects.spawnEffect(countdownValue + 4 - 1, 400, 330);
        }
      }
      if (rightHeld) {
        PlayerManager.instance.getActivePlayer().oscillateSpeed();
        rightAngle = PlayerManager.instance.getActivePlayer().getSpeed();
        // Halves the speed to get the right indicator's rotation.
        rightAngle /= 2.0f;
        lastRightAngle = rightAngle;
      }
      if (leftHeld) {
        PlayerManager.instance.getActivePlayer().oscillateAngle();
        leftAngle = PlayerManager.instance.getActivePlayer().getAngle();
        // Maps the angle for drawing, e.g. an angle of 40 gives (40 - 20) * 2.25 = 45, which draw
        // turns into a rotation of 0.
        leftAngle -= 20;
        leftAngle *= 2.25;
        lastLeftAngle = leftAngle;
      }
      // elapsed only counts after a launch, so stop follows about two seconds after finished is
      // set.
      if (finished) {
        elapsed += delta;
        if (elapsed > 2) {
          stop();
        }
      }
      super.act(delta);
    }
  }

  /**
   * Clears every flag, including enabled, so start can arm the panel again; it does not change
   * button visibility or countdown.
   */
  public final void reset() {
    leftAngle = 0f;
    rightAngle = 0f;
    rightReady = false;
    leftReady = false;
    rightHeld = false;
    leftHeld = false;
    active = false;
    enabled = false;
    finished = false;
    elapsed = 0;
    countdownValue = 0;
  }

  public final void start() {
    if (!enabled) {
      elapsed = 0;
      finished = false;
      enabled = true;
      active = true;
      rightHeld = false;
      leftHeld = false;
      rightReady = false;
      leftReady = false;
      rightButton.setVisible(true);
      leftButton.setVisible(true);
      // The five seconds match the first spawned effect: 5 + 4 - 1 = 8, the same formula act uses
      // for later values.
      countdown = 5.0f;
      countdownValue = 5;
      if (MessageTable.dialogEnabled) {
        // When resumeCount is 0, the tutorial guide is advanced as the panel opens.
        if (MessageTable.resumeCount == 0) GameScreen.instance.guide.handleChoice(0);
        remoteControlled = true;
      } else {
        GameScreen.effects.spawnEffect(8, 400, 330);
        remoteControlled = false;
      }
    }
  }

  /**
   * Disarms input and the launch timer but leaves enabled set.
   */
  public final void stop() {
    active = false;
    rightHeld = false;
    leftHeld = false;
    rightReady = false;
    leftReady = false;
    finished = false;
    elapsed = 0;
    rightButton.setVisible(false);
  }

  @Override
  public final void dispose() {
  }

  @Override
  public final void draw(SpriteBatch batch, float parentAlpha) {
    if (active) {
      // Draws each frame centred horizontally on its button, with its bottom edge at the button's
      // vertical centre.
      batch.draw(leftRegion, leftButton.getX() + leftButton.getWidth() / 2f - leftRegion.getRegionWidth() / 2, leftButton.getY() + leftButton.getHeight() / 2f);
      batch.draw(rightRegion, rightButton.getX() + rightButton.getWidth() / 2f - rightRegion.getRegionWidth() / 2, rightButton.getY() + rightButton.getHeight() / 2f);
      // Rotates the fill about its own centre, placed on the button centre, by angle - 45 degrees.
      batch.draw(spinRegion, leftButton.getX() + leftButton.getWidth() / 2f - spinRegion.getRegionWidth() / 2,
        leftButton.getY() + leftButton.getHeight() / 2f - spinRegion.getRegionHeight() / 2,
        spinRegion.getRegionWidth() / 2,
        spinRegion.getRegionHeight() / 2,
        spinRegion.getRegionWidth(),
        spinRegion.getRegionHeight(), 1, 1, leftAngle + 45 - 90);
      batch.draw(spinRegion, rightButton.getX() + rightButton.getWidth() / 2f - spinRegion.getRegionWidth() / 2,
        rightButton.getY() + rightButton.getHeight() / 2f - spinRegion.getRegionHeight() / 2,
        spinRegion.getRegionWidth() / 2,
        spinRegion.getRegionHeight() / 2,
        spinRegion.getRegionWidth(),
        spinRegion.getRegionHeight(), 1, 1, rightAngle + 45 - 90);
      // After release, shows a token that cycles one frame per 5 ticks of frameCounter, at the
      // last held angle. Position and size come from frames[0].
      if (leftReady && !leftHeld) {
        batch.draw(frames[GameSettings.frameCounter / 5 % frames.length],
          leftButton.getX() + leftButton.getWidth() / 2f - frames[0].getRegionWidth() / 2,
          leftButton.getY() + leftButton.getHeight() / 2f - frames[0].getRegionHeight() / 2,
          frames[0].getRegionWidth() / 2,
          frames[0].getRegionHeight() / 2,
          frames[0].getRegionWidth(),
          frames[0].getRegionHeight(), 1, 1, lastLeftAngle + 45 - 90);
      }
      if (rightReady && !rightHeld) {
        batch.draw(frames[GameSettings.frameCounter / 5 % frames.length],
          rightButton.getX() + rightButton.getWidth() / 2f - frames[0].getRegionWidth() / 2,
          rightButton.getY() + rightButton.getHeight() / 2f - frames[0].getRegionHeight() / 2,
          frames[0].getRegionWidth() / 2,
          frames[0].getRegionHeight() / 2,
          frames[0].getRegionWidth(),
          frames[0].getRegionHeight(), 1, 1, lastRightAngle + 45 - 90);
      }
      // Children, the buttons, are drawn last, over the indicators.
      super.draw(batch, parentAlpha);
    }
  }
}
