/*
 * Awards up to three stars, one per second. start loads the two marks from the mapother atlas and
 * hides the actor, and counting runs only while the actor is visible. act adds a star each second
 * with a sound. After the third star it clamps the count, sets finished and hides itself;
 * isFinished reports that flag. draw paints the base mark and one count mark per star.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.sound.SoundManager;

public final class StarRating extends Actor implements Disposable {

  private TextureRegion baseMark, countMark;
  private int count = 0;
  private float elapsed = 0.0f;
  private boolean finished;

  public void start() {
    TextureAtlas atlas = LoadingScreen.assetManager.get("ad/mapother.pack", TextureAtlas.class);
    baseMark = atlas.findRegion("d1");
    countMark = atlas.findRegion("d2");
    elapsed = 0;
    finished = false;
    setVisible(false);
  }

  @Override
  public void act(float delta) {
    if (this.isVisible()) {
      elapsed += delta;
      if (elapsed > 1.0f) {
        elapsed = 0;
        count++;

        switch (count) {
        case 1:
        case 2:
          SoundManager.getInstance().playSound(13);
          break;

        case 3:
          SoundManager.getInstance().playSound(14);
          break;

        default:
          break;
        }

        // The fourth tick, one second after the third star, ends the run.
        if (count > 3) {
          count = 3;
          finished = true;
          this.setVisible(false);
        }
      }
      super.act(delta);
    }
  }

  public boolean isFinished() {
    return finished;
  }

  @Override
  public void dispose() {
    baseMark = null;
    countMark = null;
  }

  @Override
  public void draw(SpriteBatch batch, float parentAlpha) {
    batch.draw(baseMark, 203, 240);
    for (int i = 0; i < count; i++) {
      // Marks sit 100 apart starting at x 255, so three stars land at 255, 355 and 455.
      batch.draw(countMark, 255 + i * 100, 256);
    }
    super.draw(batch, parentAlpha);
  }
}
