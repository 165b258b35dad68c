/*
 * Checks the RankManager singleton behind the results board. updateScore takes an attempt index, a
 * competitor key and a score, where -1 is a foul. Each key holds one entry whose best is its
 * highest score. sortByBest orders the entries, and indexOfKey gives a key's place. A separate
 * records list is emptied, together with the entries, by clear. The instance is shared, so @Before
 * clears it.
 */
package com.my.rxjs.score;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/** The results rules that the field events' results board rests on. */
public class RankManagerTest {

    /**
     * getInstance returns the one shared manager, so state would carry over between tests without
     * the clear below.
     */
    private final RankManager ranks = RankManager.getInstance();

    @Before
    public void clearRound() {
        ranks.clear();
    }

    /**
     * The entries list is cast element by element to ScoreEntry.
     */
    private ScoreEntry entry(int place) {
        return (ScoreEntry) ranks.entries.get(place);
    }

    @Test
    public void oneEntryPerCompetitorKeepsItsBestAttempt() {
        // Three attempts by key 7 collapse into one entry whose best is the higher score, 6.25,
        // while attempt 2 keeps its foul.
        ranks.updateScore(0, 7, 5.5f);
        ranks.updateScore(1, 7, 6.25f);
        ranks.updateScore(2, 7, -1f); // a foul leaves the attempt unscored
        assertEquals(1, ranks.getEntryCount());
        assertEquals(6.25f, entry(0).getBest(), 0f);
        assertEquals(-1f, entry(0).getScore(2), 0f);

        ranks.updateScore(0, 9, -1f); // only fouls: listed, best -1
        assertEquals(2, ranks.getEntryCount());
        assertEquals(-1f, entry(1).getBest(), 0f);
    }

    @Test
    public void entriesSortByBestAndPlacesFollow() {
        // The bests are: key 1 scores 8, keys 3 and 4 score 7 each, and key 2 has only a foul, -1.
        // The sort puts the tied keys in insertion order and key 2 last, and a key that was never
        // entered gives -1.
        ranks.updateScore(0, 1, 4f);
        ranks.updateScore(0, 2, -1f);
        ranks.updateScore(0, 3, 7f);
        ranks.updateScore(1, 1, 8f);
        ranks.updateScore(0, 4, 7f);
        ranks.sortByBest();
        assertEquals(0, ranks.indexOfKey(1));
        assertEquals(1, ranks.indexOfKey(3)); // ties keep their order
        assertEquals(2, ranks.indexOfKey(4));
        assertEquals(3, ranks.indexOfKey(2));
        assertEquals(-1, ranks.indexOfKey(5));
    }

    @Test
    public void clearingEmptiesBothListsBetweenRounds() {
        // The third argument is stored as the record's stars, as the read-back of 620 shows.
        ranks.addRecord(0, 3, 600);
        ranks.addRecord(1, 0, 620);
        ranks.updateScore(0, 3, 2f);
        assertEquals(2, ranks.getRecordCount());
        assertEquals(620, ((RankRecord) ranks.records.get(1)).stars);
        ranks.clear();
        assertEquals(0, ranks.getRecordCount());
        assertEquals(0, ranks.getEntryCount());
        assertEquals(-1, ranks.indexOfKey(3));
    }
}
