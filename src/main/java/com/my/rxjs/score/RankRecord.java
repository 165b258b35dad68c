/*
 * Holds one ranking record: level, points and stars, as passed to RankManager.addRecord.
 */
package com.my.rxjs.score;

public final class RankRecord {
	public int level;
	public int points;
	public int stars;

	public RankRecord(int levelId, int score, int bonus) {
		this.level = levelId;
		this.points = score;
		this.stars = bonus;
	}
}
