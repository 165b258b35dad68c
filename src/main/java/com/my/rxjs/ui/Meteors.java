/*
 * Animates a pool of thirty star sprites, with update called each frame before draw. Each slot
 * keeps its kind in kind, where -1 means free, and its movement in motion. update moves the active
 * stars and frees any whose y has passed 480. On every tenth frame it fills at most one free slot
 * with a random kind, whose speed and spin ranges grow with the kind. draw takes row 0 or row 1 of
 * Textures.starFrames depending on the mirrored flag.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.engine.AngleMath;
import com.my.rxjs.engine.GameSettings;

public final class Meteors implements Disposable {

  // each entry: {speed, spin, x, y, rotation}
  private float[][] motion;
  private int[] kind;
  private boolean mirrored = false;

  public Meteors() {
    motion = new float[30][5];
    kind = new int[30];
    for (int i = 0; i < 30; i++) {
      kind[i] = -1;
    }
  }

  public void update() {
    for (int i = 0; i < kind.length; i++) {
      if (kind[i] != -1) {
        // Each frame, rotation grows by the spin, and the position moves by AngleMath offsets for
        // a fixed 45 angle scaled by the speed.
        motion[i][4] += motion[i][1];
        motion[i][2] += AngleMath.offsetX(45.0, motion[i][0]);
        motion[i][3] += AngleMath.offsetY(45.0, motion[i][0]);
        if (motion[i][3] > 480) {
          kind[i] = -1;
        }
      }
    }

    if (GameSettings.frameCounter % 10 == 0) {
      for (int i = 0; i < kind.length; i++) {
        if (kind[i] == -1) {
          // MathUtils.random(2) is inclusive, so the kind is 0, 1 or 2; the kind is also the
          // column of the star frame used in draw.
          kind[i] = MathUtils.random(2);
          switch (kind[i]) {
          case 0:
            motion[i][0] = MathUtils.random(1.0f, 2.0f);
            motion[i][1] = MathUtils.random(1.0f, 2.0f);
            break;

          case 1:
            motion[i][0] = MathUtils.random(3.0f, 5.0f);
            motion[i][1] = MathUtils.random(2.0f, 3.0f);
            break;

          case 2:
            motion[i][0] = MathUtils.random(4.0f, 8.0f);
            motion[i][1] = MathUtils.random(3.0f, 5.0f);
            break;

          default:
            break;
          }
          // A new star starts at an x from -480 to 800, at y -50, with no rotation.
          motion[i][2] = MathUtils.random(-480, 800);
          motion[i][3] = -50.0f;
          motion[i][4] = 0;
          // Stops after one slot, so at most one star appears per tenth frame.
          break;
        }
      }
    }
  }

  public void draw(SpriteBatch batch) {
    for (int i = 0; i < kind.length; i++) {
      if (kind[i] != -1) {
        if (mirrored) {
          batch.draw(
              Textures.starFrames[0][kind[i]],
              motion[i][2],
              motion[i][3],
              Textures.starFrames[0][kind[i]].getRegionWidth() / 2,
              Textures.starFrames[0][kind[i]].getRegionHeight() / 2,
              Textures.starFrames[0][kind[i]].getRegionWidth(),
              Textures.starFrames[0][kind[i]].getRegionHeight(),
              1.0f,
              1.0f,
              motion[i][4]);
        } else {
          batch.draw(
              Textures.starFrames[1][kind[i]],
              motion[i][2],
              motion[i][3],
              Textures.starFrames[1][kind[i]].getRegionWidth() / 2,
              Textures.starFrames[1][kind[i]].getRegionHeight() / 2,
              Textures.starFrames[1][kind[i]].getRegionWidth(),
              Textures.starFrames[1][kind[i]].getRegionHeight(),
              1.0f,
              1.0f,
              motion[i][4]);
        }
      }
    }
  }

  @Override
  public void dispose() {}

  public void setMirrored(boolean mirrored) {
    this.mirrored = mirrored;
  }
}
