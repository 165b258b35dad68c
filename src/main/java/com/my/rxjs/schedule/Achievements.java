/*
 * Tracks career achievements in static state, with one progress entry per title: -1 locked, 0
 * earned but not yet claimed, 1 claimed. unlockAchievements moves locked entries to 0 when their
 * condition holds, reading event counters, career flags, fans, money, coaches, day count and
 * levels from other classes. hasClaimable reports whether any entry is 0, and markClaimed turns
 * those entries into 1. rollRankings separately fills a three-row table of ids and scores, and
 * reset restores every mutable field except titles and descriptions.
 */
package com.my.rxjs.schedule;

import com.badlogic.gdx.math.MathUtils;

import java.util.Vector;

public final class Achievements {
   public static int selected = 0;
   public static int matchesEntered = 0;
   public static int mvpCount = 0;
   /**
    * Index i here matches titles[i] and descriptions[i]; entry 0 starts at 1 and no unlock case
    * ever touches it.
    */
   public static int[] progress = new int[]{1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
   public static String[] titles = new String[]{"新手运动员", "飞毛腿", "肌肉发动机", "空中霸主", "神枪手", "大力士", "苍穹之翼", "世界冠军", "亚洲先生", "优胜者", "太阳之子", "超级巨星", "夺金能手", "金枪手", "金牌杀手", "奖牌达人", "聚焦点", "偶像实力派", "全民崇拜", "大有钱途", "富一代", "希望之星", "升斑马", "体坛传说", "全能大师"};
   public static String[] descriptions = new String[]{"创建角色即可获得，默认称号!", "获得十次100米冲刺赛事的冠军!", "获得十次200米跨栏赛事的冠军!", "获得十次跳远赛事的冠军!", "获得十次标枪赛事的冠军!", "获得十次链球赛事的冠军!", "获得苍穹杯全民奥运会的冠军!", "获得世界田径锦标赛的冠军!", "获得亚洲全运会大奖赛的冠军!", "获得优胜者杯三级跳大奖赛的冠军!", "获得太阳杯200米回力锦标赛的冠军!", "获得全球超级冠军奥运会的冠军!", "累计获得3枚金牌!", "累计获得15枚金牌!", "累计获得50枚金牌!", "累计获得100枚奖牌!", "获得三次年度全运先生!", "累计获得粉丝数达到10万!", "累计获得粉丝数达到100万!", "拥有10000金钱!", "拥有300000金钱!", "获得每一项属性能力都配有教练指导!", "保持1年的运动职业生涯!", "保持3年的运动职业生涯!", "属性能力全部锻炼为满级!"};
   /**
    * Seven rows of three counters. Per-event achievements read column 0 of single rows,
    * sumFirstColumn totals column 0, and sumStats totals every cell.
    */
   public static int[][] stats = new int[][]{new int[3], new int[3], new int[3], new int[3], new int[3], new int[3], new int[3]};
   /**
    * Each row is {id, score}; an id of -1 means no roll has happened since start or reset.
    */
   public static int[][] rankings = new int[][]{{-1, 9}, {-1, 8}, {-1, 5}};
   public static boolean olympicChampion = false;
   public static boolean asianChampion = false;
   public static boolean worldRecordHolder = false;
   public static boolean ironPlayer = false;
   public static boolean legendPlayer = false;
   public static boolean fullyTrained = false;

   /**
    * Buckets ids by Attributes.getRank into under 40, 40 to 79, and 80 and up, then draws one id
    * from each bucket.
    */
   public static void rollRankings() {
      Vector bestIds = new Vector();
      Vector middleIds = new Vector();
      Vector worstIds = new Vector();

      // Ids 0 through 40, the same range that the fallback random(40) produces, since libGDX
      // random(n) includes n.
      for(int i = 0; i < 41; ++i) {
         if (Attributes.getRank(i) >= 0 && Attributes.getRank(i) < 40) bestIds.addElement(i);
         if (Attributes.getRank(i) >= 40 && Attributes.getRank(i) < 80) middleIds.addElement(i);
         if (Attributes.getRank(i) >= 80) worstIds.addElement(i);
      }

      int best;
      if (bestIds.size() != 0) {
         // random(size - 1) stays within 0..size-1, so the index is always valid.
         best = (Integer)bestIds.elementAt(MathUtils.random(bestIds.size() - 1));
      } else {
         best = MathUtils.random(40);
      }

      int middle;
      if (middleIds.size() != 0) {
         middle = (Integer)middleIds.elementAt(MathUtils.random(middleIds.size() - 1));
      } else {
         // With its bucket empty, middle is redrawn until it differs from best.
         while(true) {
            middle = MathUtils.random(40);
            if (middle != best) break;
         }
      }

      int worst;
      if (worstIds.size() == 0) {
         worst = MathUtils.random(40);

         // The fallback for worst rerolls until it matches neither earlier pick.
         while(worst == best || worst == middle) {
            worst = MathUtils.random(40);
         }
      } else {
         worst = (Integer)worstIds.elementAt(MathUtils.random(worstIds.size() - 1));
      }

      // Slot 0 takes the 80-and-up pick with a 600..800 score, and slot 2 takes the under-40 pick
      // with 100..200; random(a, b) includes both ends.
      rankings[0][0] = worst;
      rankings[0][1] = MathUtils.random(600 , 800);
      rankings[1][0] = middle;
      rankings[1][1] = MathUtils.random(300, 550);
      rankings[2][0] = best;
      rankings[2][1] = MathUtils.random(100, 200);
      // mvpCount rises only when id 0 lands in slot 0, and three such rolls meet case 16.
      if (rankings[0][0] == 0) ++mvpCount;
   }

   public static void setSelected(int value) {
      selected = value;
   }

   /**
    * Only entries still at -1 are tested, so an earned or claimed entry never reverts. For
    * example, stats[0][0] reaching 10 sets progress[1] to 0.
    */
   public static void unlockAchievements() {
      for(int i = 0; i < 25; ++i) {
         if (progress[i] == -1) {
            switch(i) {
            case 1:
               if (stats[0][0] >= 10) progress[i] = 0;
               break;
            case 2:
               if (stats[2][0] >= 10) progress[i] = 0;
               break;
            case 3:
               if (stats[3][0] >= 10) progress[i] = 0;
               break;
            case 4:
               if (stats[5][0] >= 10) progress[i] = 0;
               break;
            case 5:
               if (stats[6][0] >= 10) progress[i] = 0;
               break;
            case 6:
               if (olympicChampion) progress[i] = 0;
               break;
            case 7:
               if (worldRecordHolder) progress[i] = 0;
               break;
            case 8:
               if (ironPlayer) progress[i] = 0;
               break;
            case 9:
               if (legendPlayer) progress[i] = 0;
               break;
            case 10:
               if (asianChampion) progress[i] = 0;
               break;
            case 11:
               if (fullyTrained) progress[i] = 0;
               break;
            case 12:
               if (sumFirstColumn() >= 3) progress[i] = 0;
               break;
            case 13:
               if (sumFirstColumn() >= 15) progress[i] = 0;
               break;
            case 14:
               if (sumFirstColumn() >= 50) progress[i] = 0;
               break;
            case 15:
               if (sumStats() >= 100) progress[i] = 0;
               break;
            case 16:
               if (mvpCount >= 3) progress[i] = 0;
               break;
            case 17:
               if (Attributes.fans >= 100000) progress[i] = 0;
               break;
            case 18:
               if (Attributes.fans >= 1000000) progress[i] = 0;
               break;
            case 19:
               if (BagData.getMoney() >= 10000) progress[i] = 0;
               break;
            case 20:
               if (BagData.getMoney() >= 300000) progress[i] = 0;
               break;
            case 21:
               boolean all = true;

               // Every coach slot must be something other than -1; an empty currentCoach array
               // leaves all true and unlocks the entry.
               for(int j = 0; j < Attributes.currentCoach.length; ++j) {
                  if (Attributes.currentCoach[j] == -1) {
                     all = false;
                     break;
                  }
               }

               if (all) progress[i] = 0;
               break;
            case 22:
               // currentDay counts days, 360 per year. Integer division makes this true from day 360
               // on; case 23 needs day 1080.
               if (ScheduleData.currentDay / 360 > 0) progress[i] = 0;
               break;
            case 23:
               if (ScheduleData.currentDay / 360 >= 3) progress[i] = 0;
               break;
            case 24:
               all = true;

               // Only the first six entries of levels[0] are checked, and each must equal exactly
               // 20.
               for(int j = 0; j < 6; ++j) {
                  if (Attributes.levels[0][j] != 20) {
                     all = false;
                     break;
                  }
               }

               if (all) progress[i] = 0;
            }
         }
      }

   }

   /**
    * Every 0 becomes 1, and entries at -1 stay locked, so hasClaimable returns false afterwards.
    */
   public static void markClaimed() {
      for(int i = 0; i < progress.length; ++i) {
         if (progress[i] == 0) progress[i] = 1;
      }

   }

   /**
    * With the 7-by-3 layout used here and in reset, 21 cells are summed; case 15 needs 100.
    */
   public static int sumStats() {
      int sum = 0;

      for(int i = 0; i < stats.length; ++i) {
         for(int j = 0; j < stats[i].length; ++j) {
            sum += stats[i][j];
         }
      }

      return sum;
   }

   /**
    * New arrays are allocated instead of being cleared, so any reference to the old stats,
    * progress or rankings keeps the old values.
    */
   public static void reset() {
      selected = 0;
      matchesEntered = 0;
      mvpCount = 0;
      olympicChampion = false;
      asianChampion = false;
      worldRecordHolder = false;
      ironPlayer = false;
      legendPlayer = false;
      fullyTrained = false;
      rankings = new int[][]{{-1, 9}, {-1, 8}, {-1, 5}};
      stats = new int[][]{new int[3], new int[3], new int[3], new int[3], new int[3], new int[3], new int[3]};
      progress = new int[]{1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
   }

   /**
    * Stops at the first 0; returns false when every entry is -1 or 1.
    */
   public static boolean hasClaimable() {
      boolean canClaim = false;

      for(int i = 0; i < progress.length; ++i) {
         if (progress[i] == 0) {
            canClaim = true;
            break;
         }
      }

      return canClaim;
   }

   /**
    * For example, column-0 values 2,0,1,0,0,0,0 sum to 3, which is enough for case 12.
    */
   private static int sumFirstColumn() {
      int sum = 0;

      for(int i = 0; i < stats.length; ++i) {
         sum += stats[i][0];
      }

      return sum;
   }
}
