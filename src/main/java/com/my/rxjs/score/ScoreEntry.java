/*
 * Keeps three score slots for one key, with -1 marking an empty slot; getBest returns the highest
 * slot, or -1 when all are empty.
 */
package com.my.rxjs.score;

public final class ScoreEntry {
	public int key;
	/**
	 * Slot indexes must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
	 */
	float[] scores = new float[]{-1.0F, -1.0F, -1.0F};

	ScoreEntry() {
	}

	public final float getBest() {
		float result = -1.0F;

		for(int i = 0; i < this.scores.length; ++i) {
			if(result < this.scores[i]) {
				result = this.scores[i];
			}
		}

		return result;
	}

	public final float getScore(int slot) {
		return this.scores[slot];
	}

	public final void setScore(int slot, int key, float value) {
		// The key is overwritten on every call, even when the value is then ignored.
		this.key = key;
		// negative values leave the stored score untouched
		if(value >= 0.0F) {
			this.scores[slot] = value;
		}

	}
}
