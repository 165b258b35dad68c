package com.my.rxjs.schedule;

/**
 * Holds a month, a day and a bracket grid as given; it does no validation.
 */
public final class Bracket {
   public int month;
   public int day;
   public short[][][] grid;

   public Bracket(int month, int day, short[][][] grid) {
      this.month = month;
      this.day = day;
      this.grid = grid;
   }
}
