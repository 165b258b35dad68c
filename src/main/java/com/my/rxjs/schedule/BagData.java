package com.my.rxjs.schedule;

import com.my.rxjs.data.HeroData;

/**
 * 背包: money, four bags of 15 slots (only the first getBagCount() are open) and the four
 * equipment slots: 0 clothes (ItemData group 0), 1-3 accessories (group 1). -1 is empty.
 */
public final class BagData {

	public static int[][] bag = new int[4][15];
	private static int[] equipped = new int[4];
	private static int bagCount;
	private static int money;

	static {
		reset();
	}

	public static int getMoney() {
		return money;
	}

	/** A negative amount pays; the balance may go below zero. */
	public static void addMoney(int amount) {
		money += amount;
	}

	/** Sets the balance, e.g. to the settlement's result. */
	public static void updateMoney(int amount) {
		money = amount;
	}

	public static int getSlot(int b, int slot) {
		return bag[b][slot];
	}

	public static void setSlot(int b, int slot, int item) {
		bag[b][slot] = item;
	}

	public static void clearSlot(int b, int slot) {
		bag[b][slot] = -1;
	}

	/** Swaps two slots of one bag. */
	public static void moveItem(int b, int from, int to) {
		int item = bag[b][to];
		bag[b][to] = bag[b][from];
		bag[b][from] = item;
	}

	/**
	 * Puts the item in the first free slot of an open bag. The backpacks (27, 28, 29) take no
	 * slot: each opens the next bag. With every open bag full, nothing changes.
	 */
	public static void addItem(int item) {
		// Backpacks are used up on arrival. bagCount rises to at most bag.length (4), and a
		// backpack beyond that is dropped without taking a slot.
		if (item == 27 || item == 28 || item == 29) {
			if (bagCount < bag.length) {
				bagCount++;
			}
			return;
		}
		// Only open bags are searched. When they are all full, the item is dropped without notice;
		// hasSpace reports beforehand whether a slot will be found.
		for (int b = 0; b < bagCount; b++) {
			for (int s = 0; s < bag[b].length; s++) {
				if (bag[b][s] == -1) {
					bag[b][s] = item;
					return;
				}
			}
		}
	}

	public static boolean hasSpace() {
		return getItemCount() < getCapacity();
	}

	/** Open bags, 1..4. */
	public static int getBagCount() {
		return bagCount;
	}

	public static void setBagCount(int count) {
		bagCount = count;
	}

	/** Items held in the open bags. */
	public static int getItemCount() {
		int count = 0;
		for (int b = 0; b < bagCount; b++) {
			for (int s = 0; s < bag[b].length; s++) {
				if (bag[b][s] != -1) {
					count++;
				}
			}
		}
		return count;
	}

	public static int getCapacity() {
		// 15 slots per open bag, so two open bags give 30.
		return bagCount * 15;
	}

	/** 整理: gathers the items of the open bags, sorted by id, into their first slots. */
	public static void resetBag() {
		// Sized for the open bags only, so items in closed bags are neither read nor cleared.
		int[] items = new int[getCapacity()];
		int count = 0;
		for (int b = 0; b < bagCount; b++) {
			for (int s = 0; s < bag[b].length; s++) {
				if (bag[b][s] != -1) {
					items[count++] = bag[b][s];
				}
				bag[b][s] = -1;
			}
		}
		// Only the filled part is sorted. The zero-filled tail would otherwise sort ahead of real
		// ids.
		java.util.Arrays.sort(items, 0, count);
		for (int i = 0; i < count; i++) {
			// i / 15 picks the bag and i % 15 the slot: item 17 lands in bag 1, slot 2. count
			// never exceeds the capacity, so only open bags are written.
			bag[i / 15][i % 15] = items[i];
		}
	}

	public static int getEquipped(int slot) {
		return equipped[slot];
	}

	public static void setEquipped(int slot, int item) {
		equipped[slot] = item;
	}

	/** The first free accessory slot (1..3), or -1 when all are worn. */
	public static int findEmptySlot() {
		// Slot 0 holds clothes, so the search starts at 1.
		for (int slot = 1; slot < 4; slot++) {
			if (equipped[slot] == -1) {
				return slot;
			}
		}
		return -1;
	}

	/** Training experience bonus in percent that the item worn in slot gives to a stat. */
	public static int getStatBonus(int slot, int stat) {
		if (equipped[slot] == -1) {
			return 0;
		}
		return ItemData.getExtraEffectValue(equipped[slot], stat);
	}

	/** New game: 5000 money, one empty bag, the gender's free clothes worn (0, female 6). */
	public static void reset() {
		money = 5000;
		bagCount = 1;
		for (int b = 0; b < bag.length; b++) {
			for (int s = 0; s < bag[b].length; s++) {
				bag[b][s] = -1;
			}
		}
		// Reads the player's gender from HeroData at the moment reset runs. heroStats[0][0] == 1
		// wears clothes 6, anything else wears 0.
		equipped[0] = HeroData.heroStats[0][0] == 1 ? 6 : 0;
		for (int slot = 1; slot < 4; slot++) {
			equipped[slot] = -1;
		}
	}
}
