package com.my.rxjs.longjump;

import static com.my.rxjs.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.MainGame;
import com.my.rxjs.rank.RewardPanel;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.score.RankManager;
import com.my.rxjs.gamemenu.GameMenu;
import com.my.rxjs.tutorial.MessageTable;
import org.junit.Test;

/** Level 3: run-up, two-button take-off, up-swipe hop, distance, foul, three attempts. */
public class LongJumpTest {

    /**
     * Returns the take-off marker for the given side, or fails the test when none is on the stage,
     * so a missing marker never shows up as a null later.
     */
    private static JumpMarker marker(int side) {
        for (Actor a : RaceManager.instance.getChildren()) {
            if (a instanceof JumpMarker && ((JumpMarker) a).side == side) {
                return (JumpMarker) a;
            }
        }
        throw new AssertionError("no marker " + side);
    }

    /**
     * The cast fails if boost stops being a Float field.
     */
    private static float boost(Runner r) {
        return (Float) field(r, "boost");
    }

    /** The first attempt with the in-level tutorial on, played through to the rank panel. */
    @Test
    public void jumpWithTutorialToTheRankPanel() {
        enterEvent(3, true);
        assertSame(LongJumpScreen.instance, game.getScreen());
        dismissHint();
        assertEquals(1, LongJumpGroup.level);
        framesDrawingEveryEighthUntil(600, () -> RaceManager.phase == 2);
        assertEquals(2, RaceManager.phase);
        Runner me = RaceManager.instance.activeRunner();

        // right foot: boost +0.001; wrong foot: the boost halves
        framesDrawingEveryEighth(20);
        RaceManager rm = RaceManager.instance;
        // The marker on the wind's side is the right foot. The expected 0.001 holds only if boost
        // is zero before this tap, and the other side then halves it to 0.0005.
        tapThroughStage(marker(rm.windDirection));
        assertEquals(0.001f, boost(me), 1e-6);
        framesDrawingEveryEighth(20);
        tapThroughStage(marker(-rm.windDirection));
        assertEquals(0.0005f, boost(me), 1e-6);

        // near the line the two buttons show and the tutorial holds the game
        LongJumpPanel panel = find(rm, LongJumpPanel.class);
        framesDrawingEveryEighthUntil(2000, () -> panel.active);
        assertTrue(panel.active);
        // The buttons come up with the runner between 39 and 40, just short of the line.
        assertTrue(me.getDistance() > 39 && me.getDistance() < 40);
        assertTrue(GameMenu.open);
        // The cue count goes 1, 3, 4 across the tutorial stops, so adding or removing a step
        // shifts every later expected count.
        assertEquals(1, MessageTable.soundCueCount);
        // Pointer indices 0 and 1 keep the two touches apart, so both buttons are held at the same
        // time.
        touchDownThroughStage(panel.leftButton, 0);
        touchDownThroughStage(panel.rightButton, 1);
        assertEquals(1, panel.phase);
        assertFalse(GameMenu.open);
        // half a second later the tutorial shows the up-swipe
        framesDrawingEveryEighth(40);
        assertEquals(3, MessageTable.soundCueCount);
        assertTrue(GameMenu.open);
        // Each pointer is dragged 110 upward, enough to count as the up-swipe and move the panel
        // to phase 2.
        dragUpThroughStage(panel.leftButton, 0, 110);
        dragUpThroughStage(panel.rightButton, 1, 110);
        assertEquals(2, panel.phase);
        assertEquals(4, MessageTable.soundCueCount);
        assertFalse(MessageTable.blinkEnabled);
        assertFalse(GameMenu.open);
        touchUpThroughStage(panel.leftButton, 0);
        touchUpThroughStage(panel.rightButton, 1);

        // everyone lands and stops; then the rank panel comes
        framesDrawingEveryEighthUntil(3000, () -> RaceManager.phase == 3);
        assertEquals(3, RaceManager.phase);
        // A jump past the line must score above 0; the second test shows a foul scoring exactly 0.
        float result = score(0, 0);
        assertTrue("jumped past the line: " + result, result > 0);
        assertTrue(rankPanel().isVisible());
        assertEquals(2, MainGame.screenId);
    }

    /** One attempt: a foul without take-off, or a jump at the line; then the rank panel's key. */
    private static void attempt(boolean jump) {
        dismissHint();
        framesDrawingEveryEighthUntil(600, () -> RaceManager.phase == 2);
        if (jump) {
            LongJumpPanel panel = find(RaceManager.instance, LongJumpPanel.class);
            framesDrawingEveryEighthUntil(2000, () -> panel.active);
            touchDownThroughStage(panel.leftButton, 0);
            touchDownThroughStage(panel.rightButton, 1);
            touchUpThroughStage(panel.leftButton, 0);
            touchUpThroughStage(panel.rightButton, 1);
        }
        framesDrawingEveryEighthUntil(3000, () -> RaceManager.phase == 3);
        assertEquals(3, RaceManager.phase);
        // The 70 frames give the rank panel time before its badge is tapped.
        framesDrawingEveryEighth(70);
        tapThroughStage((Actor) field(rankPanel(), "badge"));
    }

    /**
     * Attributes give the run-up and jump; a foul scores 0; three attempts, ranked by the best;
     * the winner goes to the ceremony.
     */
    @Test
    public void attributesFoulAndBestOfThree() {
        startProgram(); // a new start resets the levels set below
        // All 41 rows are copied so the finally block can restore them, because other tests read
        // the same static levels.
        int[][] saved = new int[41][];
        for (int i = 0; i < 41; i++) {
            saved[i] = Attributes.levels[i].clone();
            // Columns 4 and 5 are zeroed for every runner so the field stays slow and the player's
            // one jump ranks first.
            Attributes.levels[i][4] = 0;
            Attributes.levels[i][5] = 0;
        }
        Attributes.levels[0][3] = 10;
        Attributes.levels[0][4] = 10;
        Attributes.levels[0][5] = 20;
        try {
            enterEvent(3, false);
            Runner me = RaceManager.instance.activeRunner();
            // Top speed is 1 plus bonus and extra of attribute 4, and base speed is a third of it.
            // Jump strength is 6 plus attribute 5's terms. Hop strength is half of attribute 3's
            // term plus 2.
            float top = 1 + Attributes.getBonus(4) + Attributes.getExtra(4);
            assertEquals(top, (Float) field(me, "topSpeed"), 1e-5);
            assertEquals(top / 3, (Float) field(me, "baseSpeed"), 1e-5);
            assertEquals(4 + 2 + Attributes.getBonus(5) + Attributes.getExtra(5), (Float) field(me, "jumpStrength"), 1e-5);
            assertEquals((1 + Attributes.getBonus(3) + Attributes.getExtra(3)) / 2 + 2, (Float) field(me, "hopStrength"), 1e-5);

            attempt(false);
            assertEquals(0f, score(0, 0), 0f);
            assertEquals(1, Schedule.attempts);
            // Waits for the attempt screen to return before the next attempt is played.
            untilScreen(2);
            attempt(true);
            float best = score(0, 1);
            assertTrue("jump " + best, best > 0);
            assertEquals(2, Schedule.attempts);
            untilScreen(2);
            attempt(false);
            assertEquals(0f, score(0, 2), 0f);
            // ranked by each one's best attempt: the player's jump beats the slow field
            RankManager r = RankManager.getInstance();
            // Key 0 is the player, and the best is the second attempt because the other two are
            // fouls at 0.
            assertEquals(0, r.entries.get(0).key);
            assertEquals(best, r.entries.get(0).getBest(), 0f);
            // After three attempts the turn moves to 1 and the reward panel shows.
            assertEquals(1, Schedule.turnIndex);
            assertTrue(find(MainGame.getStage().getRoot(), RewardPanel.class).isVisible());
        } finally {
            // The saved arrays are put back in place, so the zeroed rows are dropped rather than
            // overwritten.
            for (int i = 0; i < 41; i++) {
                Attributes.levels[i] = saved[i];
            }
        }
    }
}
