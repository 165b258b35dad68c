package com.my.rxjs.schedule;

/**
 * Holds an index, a count and a bracket grid as given; it does no validation.
 */
public final class Bracket {
   public int index;
   public int count;
   public short[][][] grid;

   public Bracket(int index, int count, short[][][] grid) {
      this.index = index;
      this.count = count;
      this.grid = grid;
   }
}
