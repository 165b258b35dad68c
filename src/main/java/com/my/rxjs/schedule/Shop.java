package com.my.rxjs.schedule;

import com.my.rxjs.data.HeroData;

/**
 * 商店: three tabs of ItemData ids (0 clothes, 1 training gear, 2 backpacks, level cards and
 * status pills) and, in step, each entry's state: 1 sold once, -1 always in stock, 0 sold out.
 */
public final class Shop {

	public static int[][] items = {
			{1, 2, 3, 4, 5},
			{12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26},
			{27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44}};
	public static int[][] states = new int[3][];

	static {
		init();
	}

	/** New player: the clothes of the chosen gender (male 1-5, female 7-11) and full stock. */
	public static void init() {
		for (int j = 0; j < items[0].length; j++) {
			// Rewrites tab 0 in place, so the clothes follow the gender stored at the time init
			// runs: 1 gives ids 7-11, anything else 1-5.
			items[0][j] = (HeroData.heroStats[0][0] == 1 ? 7 : 1) + j;
		}
		for (int i = 0; i < items.length; i++) {
			// states is rebuilt on every init, so all sold-out marks are cleared.
			states[i] = new int[items[i].length];
			for (int j = 0; j < items[i].length; j++) {
				// Clothes and backpacks are sold once; the rest can be bought again and again.
				states[i][j] = (i == 0 || (items[i][j] >= 27 && items[i][j] <= 29)) ? 1 : -1;
			}
		}
	}

	/** Marks a sold-once entry as sold out; it stays listed with the sold-out mark. */
	public static void removeItem(int tab, int index) {
		states[tab][index] = 0;
	}
}
