package com.my.rxjs.schedule;

/**
 * 属性: levels and experience of the player (row 0) and the 40 heroes (rows 1..40), the player's
 * coaches, stamina ("power", 体力) and fans. Stats: 0 stamina, 1 strength, 2 endurance,
 * 3 explosive, 4 speed, 5 jump.
 */
public final class Attributes {

	/**
	 * Hero levels at the start of a game, one row per HeroData.gridValues pool of five: ids 1-5
	 * are the weakest, 36-40 the strongest.
	 */
	private static final int[][] HERO_LEVELS = {
			{2, 1, 3, 0, 0, 4}, {0, 2, 4, 0, 4, 1}, {0, 0, 3, 3, 0, 1}, {0, 4, 3, 0, 4, 0}, {1, 4, 0, 4, 4, 3},
			{2, 3, 2, 6, 3, 4}, {5, 3, 6, 2, 6, 4}, {6, 3, 2, 6, 6, 3}, {4, 2, 6, 2, 6, 2}, {6, 3, 5, 6, 5, 4},
			{7, 8, 7, 6, 6, 5}, {5, 5, 4, 8, 6, 8}, {7, 6, 7, 6, 8, 4}, {4, 8, 7, 5, 6, 5}, {7, 7, 4, 4, 8, 8},
			{8, 8, 8, 10, 9, 10}, {9, 6, 6, 8, 9, 6}, {6, 8, 10, 9, 8, 9}, {8, 6, 9, 8, 7, 10}, {6, 9, 6, 7, 8, 7},
			{9, 11, 11, 11, 8, 9}, {11, 11, 12, 10, 9, 11}, {12, 10, 11, 10, 11, 9}, {9, 8, 9, 9, 9, 9}, {8, 11, 12, 9, 10, 10},
			{10, 11, 13, 14, 12, 14}, {14, 12, 11, 14, 14, 10}, {13, 14, 13, 13, 13, 13}, {10, 13, 13, 10, 11, 10}, {11, 13, 11, 10, 12, 14},
			{13, 13, 13, 17, 14, 17}, {13, 15, 17, 13, 13, 14}, {17, 16, 14, 15, 15, 17}, {15, 16, 13, 13, 16, 16}, {16, 16, 15, 13, 14, 13},
			{18, 18, 19, 17, 20, 16}, {17, 20, 18, 17, 20, 16}, {20, 18, 16, 18, 20, 18}, {17, 18, 17, 20, 20, 20}, {18, 17, 20, 17, 17, 19},
	};

	/** 体力: spent to enter matches; the cap is 6 + getBonusPower(0). */
	public static int power = 2;
	/** Fans, won as race points; the budget's income and living costs grow with them. */
	public static int fans = 0;
	/** Levels 0..20 per stat; row 0 is the player. */
	public static int[][] levels = new int[41][6];
	/** Experience per stat; every 1000 gives a level. */
	public static int[][] experience = new int[41][6];
	/** 签约教练: the coach tier (0..2) training each stat this month, -1 none. */
	public static int[] currentCoach = {-1, -1, -1, -1, -1, -1};
	/** 准备教练: the coach hired for next month, moved in by settle(). */
	public static int[] nextCoach = {-1, -1, -1, -1, -1, -1};

	static {
		// Runs once when the class loads, so the level table is filled before any stat is read.
		resetForNewGame();
	}

	/**
	 * A hero's stat as used by the races: a tenth of its level, so level 10 gives 1.0.
	 */
	public static float getBase(int id, int stat) {
		// Integer level over 10.0F: level 7 gives 0.7 and the top level 20 gives 2.0. id 0 is the
		// player and 1..40 are the heroes.
		return levels[id][stat] / 10.0F;
	}

	/**
	 * The starting strength every racer has in each stat: three levels, the 18 the screens add
	 * to the total of six stats.
	 */
	public static float getBonus(int stat) {
		// The stat argument is not read, so every stat gets the same 0.3.
		return 0.3F;
	}

	/**
	 * The player's worn equipment in a stat, on the scale of getBase.
	 */
	public static float getExtra(int stat) {
		return getBuffLevel(stat) / 10.0F;
	}

	/** The player's trained level in a stat. */
	public static int getLevel(int stat) {
		return levels[0][stat];
	}

	/** Levels the worn equipment adds to a stat. */
	public static int getBuffLevel(int stat) {
		int sum = 0;
		// There are four equipment slots. An empty one (-1) adds nothing, so ItemData is asked
		// only about worn items.
		for (int slot = 0; slot < 4; slot++) {
			if (BagData.getEquipped(slot) != -1) {
				sum += ItemData.getEffectValue(BagData.getEquipped(slot), stat);
			}
		}
		return sum;
	}

	/** Trained plus equipment levels; for stat 0 it raises the power cap above 6. */
	public static int getBonusPower(int stat) {
		return getLevel(stat) + getBuffLevel(stat);
	}

	/** Sum of a hero's levels; higher is stronger. */
	public static int getRank(int id) {
		int sum = 0;
		for (int j = 0; j < levels[id].length; j++) {
			sum += levels[id][j];
		}
		return sum;
	}

	/**
	 * Adds experience; each full 1000 raises the level by one up to 20. At 20 the experience
	 * keeps growing but gives no more levels.
	 */
	public static void addExp(int id, int stat, int amount) {
		experience[id][stat] += amount;
		// A loop rather than a single test, so one large gain can give several levels. For
		// example, level 3 with 0 experience plus 2500 gives level 5 with 500 left. The level test
		// stops the loop at 20, so later experience just accumulates.
		while (experience[id][stat] >= 1000 && levels[id][stat] < 20) {
			experience[id][stat] -= 1000;
			levels[id][stat]++;
		}
	}

	public static void addPoints(int points) {
		fans += points;
	}

	/** Settlement day: the coaches hired for next month start training. */
	public static void settle() {
		for (int i = 0; i < 6; i++) {
			// Only stats with a pending hire change. A stat with none keeps its current coach for
			// another month.
			if (nextCoach[i] != -1) {
				currentCoach[i] = nextCoach[i];
				nextCoach[i] = -1;
			}
		}
	}

	/** New game: power 2, no fans, no coaches, the player untrained and the heroes as at start. */
	public static void resetForNewGame() {
		power = 2;
		fans = 0;
		for (int i = 0; i < 41; i++) {
			for (int j = 0; j < 6; j++) {
				// levels row i takes HERO_LEVELS[i - 1] because row 0 is the player, who starts at
				// 0 in every stat.
				levels[i][j] = i == 0 ? 0 : HERO_LEVELS[i - 1][j];
				experience[i][j] = 0;
			}
		}
		for (int i = 0; i < 6; i++) {
			currentCoach[i] = -1;
			nextCoach[i] = -1;
		}
	}
}
