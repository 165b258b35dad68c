/*
 * Holds shared roll counters; rollTier draws a tier into state[0] and sets state[1].
 */
package com.my.rxjs.schedule;

import com.badlogic.gdx.math.MathUtils;

public final class StatRoller {
   public static int[] state = new int[]{0, 2};
   public static int[] tally = new int[6];
   public static int[] marker = new int[]{-1, 0};

   public static void rollTier() {
      // random(99) is inclusive, so 15% of draws give tier 4, 15% give 3, 40% give 2, 20% give 1
      // and 10% give 0.
      int value = MathUtils.random(99);
      if (value >= 0 && value < 15) state[0] = 4;
      else if (value >= 15 && value < 30) state[0] = 3;
      else if (value >= 30 && value < 70) state[0] = 2;
      else if (value >= 70 && value < 90) state[0] = 1;
      else if (value >= 90) state[0] = 0;
      state[1] = 1;
   }
}
