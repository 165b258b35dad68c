/*
 * Holds ranking data as a singleton: RankRecords of level, points and stars in a Vector, and
 * ScoreEntries keyed by an int in a libGDX Array. updateScore finds the entry for a key, or
 * creates one, and writes one of its slots. sortByBest orders the entries by their highest slot,
 * largest first. clear empties both collections.
 */
package com.my.rxjs.score;

import com.badlogic.gdx.utils.Array;

import java.util.Vector;

public final class RankManager {
	/**
	 * Created eagerly when the class loads, so getInstance normally returns this object.
	 */
	private static RankManager instance = new RankManager();
	public Vector<RankRecord> records;
	public Array<ScoreEntry> entries;

	/**
	 * The fields are still null here, so each check creates a new empty container.
	 */
	RankManager() {
		if(this.records == null) {
			this.records = new Vector<RankRecord>();
		}

		this.records.removeAllElements();
		if(this.entries == null) {
			this.entries = new Array<ScoreEntry>();
		}

		this.entries.clear();
	}

	public static RankManager getInstance() {
		if(instance == null) {
			instance = new RankManager();
		}

		return instance;
	}

	/**
	 * Linear search that returns the position of the first entry with the key, or -1 when none
	 * matches.
	 */
	public final int indexOfKey(int key) {
		int result = -1;

		for(int i = 0; i < this.entries.size; ++i) {
			if(key == this.entries.get(i).key) {
				result = i;
				break;
			}
		}

		return result;
	}

	/**
	 * For example, updateScore(1, 7, 5.0) on an empty store adds an entry with key 7 and scores
	 * [-1, 5, -1]. A negative score still creates the entry but leaves every slot at -1.
	 */
	public final void updateScore(int slot, int key, float score) {
		ScoreEntry entry = null;
		int i;
		ScoreEntry entryIter;
		if(this.entries.size != 0) {
			for(i = 0; i < this.entries.size; ++i) {
				entryIter = this.entries.get(i);
				if(entryIter.key == key) {
					entry = entryIter;
					break;
				}
			}
		}

		if(entry == null) {
			entryIter = new ScoreEntry();
			entryIter.setScore(slot, key, score);
			this.entries.add(entryIter);
		} else {
			entry.setScore(slot, key, score);
		}

	}

	public final void addRecord(int level, int points, int stars) {
		this.records.addElement(new RankRecord(level, points, stars));
		System.out.println("添加一个名次");
	}

	public final void clear() {
		this.records.removeAllElements();
		this.entries.clear();
	}

	public final int getRecordCount() {
		return this.records.size();
	}

	// bubble sort, highest best score first
	public final void sortByBest() {
		// Makes n passes of adjacent swaps and swaps only on a strict less-than, so entries with
		// equal bests keep their order; bests [2, 5, 3] end as [5, 3, 2].
		if(this.entries.size > 1) {
			for(int i = 0; i < this.entries.size; ++i) {
				for(int j = 0; j < this.entries.size - 1; ++j) {
					ScoreEntry current = this.entries.get(j);
					ScoreEntry next = this.entries.get(j + 1);
					if(current.getBest() < next.getBest()) {
						this.entries.swap(j + 1, j);
					}
				}
			}
		}

	}

	public final int getEntryCount() {
		return this.entries.size;
	}
}
