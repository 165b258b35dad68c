/*
 * Flashes up to ten short-lived markers at random x along a band from y 377 to 397. update ages
 * the active slots and frees each one once its age passes 2. It then spawns on frames divisible by
 * 7 and on frames divisible by 3, so a frame divisible by 21 spawns two.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.my.rxjs.engine.GameSettings;

public final class Raindrops {

  // each slot: {active flag, x, y, age}
  private int[][] slots;

  public Raindrops() {
    slots = new int[10][4];
    for (int i = 0; i < slots.length; i++) {
      slots[i][0] = 0;
      slots[i][1] = 0;
      slots[i][2] = 0;
      slots[i][3] = 0;
    }
  }

  private void spawn() {
    for (int i = 0; i < slots.length; i++) {
      if (slots[i][0] == 0) {
        slots[i][0] = 1;
        slots[i][1] = MathUtils.random(800);
        slots[i][2] = MathUtils.random(377, 397);
        slots[i][3] = 0;
        break;
      }
    }
  }

  public void update() {
    for (int i = 0; i < slots.length; i++) {
      if (slots[i][0] > 0) {
        slots[i][3]++;
        // A drop spawned at age 0 survives the next two updates at ages 1 and 2, and is freed on
        // the third.
        if (slots[i][3] > 2) {
          slots[i][0] = 0;
        }
      }
    }

    if (GameSettings.frameCounter % 7 == 0) {
      spawn();
    }

    if (GameSettings.frameCounter % 3 == 0) {
      spawn();
    }
  }

  public void draw(SpriteBatch batch, float ax) {
    for (int i = 0; i < slots.length; i++) {
      if (slots[i][0] > 0) {
        batch.draw(Textures.gzxMarker, 0 + slots[i][1], slots[i][2] + ax);
      }
    }
  }

}
