/*
 * Drives level 6 through the shared Fixture helpers. One test plays the tutorial run: a left hold
 * moves the angle, a right hold moves the speed, and releasing both throws, until the results
 * reach the rank panel. The other test lets the gauges throw on their own, then calls
 * Javelin.launch on fresh instances to compare distances. Static flags such as
 * MessageTable.resumeCount, GameMenu.open and the Javelin and PlayerManager states are shared game
 * state, so the asserts depend on the exact order of the touches.
 */
package com.my.rxjs.scene;

import static com.my.rxjs.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.my.rxjs.gamemenu.GameMenu;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.schedule.Attributes;
import org.junit.Test;

/** Level 6: hold left for the angle, right for the speed, release both to throw. */
public class HammerTest {

    @Test
    public void throwWithTutorialToTheRankPanel() {
        // The second argument is true in this tutorial run and false in the auto-throw run below.
        enterEvent(6, true);
        dismissHint();
        assertEquals(1, GameStage.count);
        ActionPanel panel = find(PlayerManager.instance, ActionPanel.class);
        // Polls for up to 1500 frames, drawing every eighth one, until the action panel turns
        // active; the assert after it catches a run where the limit was reached first.
        framesDrawingEveryEighthUntil(1500, () -> panel.active);
        assertTrue(panel.active);
        assertTrue(GameMenu.open);
        // Each touch below advances resumeCount by exactly one, 1 to 4, so these counts pin the
        // tutorial's message sequence to the order of presses.
        assertEquals(1, MessageTable.resumeCount);
        Javelin me = PlayerManager.instance.getActivePlayer();

        float angle = me.getAngle();
        touchDownThroughStage(panel.leftButton, 0);
        assertEquals(2, MessageTable.resumeCount);
        assertFalse(GameMenu.open);
        framesDrawingEveryEighth(10);
        // The delta of 1e-3 means ten frames of holding must move the angle by more than a
        // thousandth.
        assertNotEquals(angle, me.getAngle(), 1e-3);
        touchUpThroughStage(panel.leftButton, 0);
        assertEquals(3, MessageTable.resumeCount);
        assertEquals(5, me.state);   // no throw before both are released

        float speed = me.getSpeed();
        touchDownThroughStage(panel.rightButton, 0);
        assertEquals(4, MessageTable.resumeCount);
        assertFalse(MessageTable.dialogEnabled);
        framesDrawingEveryEighth(10);
        assertNotEquals(speed, me.getSpeed(), 1e-3);
        touchUpThroughStage(panel.rightButton, 0);
        // State 6 appears only after the right button is also released, unlike the left-only
        // release above, which left it at 5.
        assertEquals(6, me.state);

        // Allows up to 4000 frames for the flight and landing before PlayerManager reaches state
        // 3, the results.
        framesDrawingEveryEighthUntil(4000, () -> PlayerManager.state == 3);
        assertEquals(3, PlayerManager.state);
        assertTrue("thrown: " + score(0, 0), score(0, 0) > 0);
        assertTrue(rankPanel().isVisible());
    }

    /** Launch rules: speed under 90 and angles outside 10-80 are clamped; explosive throws farther. */
    @Test
    public void autoThrowAfterFiveSecondsAndLaunchRules() {
        enterEvent(6, false);
        dismissHint();
        ActionPanel panel = find(PlayerManager.instance, ActionPanel.class);
        framesDrawingEveryEighthUntil(1500, () -> panel.active);
        Javelin me = PlayerManager.instance.getActivePlayer();
        assertEquals(5, me.state);
        // no input: the throw goes by itself after 5 s, with what the gauges hold
        int waited = framesDrawingEveryEighthUntil(600, () -> me.state != 5);
        // Five seconds is about 300 frames at 60 per second; the 290 to 310 window allows ten
        // frames either way.
        assertTrue("auto throw after " + waited, waited >= 290 && waited <= 310);
        // The recorded score must match the javelin's private resultDistance within 0.01.
        assertEquals((Float) field(me, "resultDistance"), score(0, 0), 0.01f);

        float[] d = new float[4];
        // Each pair is {angle, speed}: case 0 is below both limits, case 1 sits exactly on them
        // (10 and 90), case 2 lies inside, and case 3 repeats case 2 with a higher explosive
        // level.
        float[][] input = {{5, 0}, {10, 90}, {45, 144}, {45, 144}};
        // Attributes is static, so the original level is saved here and restored in the finally
        // block for later tests.
        int explosive = Attributes.levels[0][3];
        try {
            for (int i = 0; i < 4; i++) {
                Attributes.levels[0][3] = i < 3 ? 10 : 20;
                Javelin j = new Javelin(0, 0);
                set(j, "angle", input[i][0]);
                set(j, "speed", input[i][1]);
                j.launch();
                d[i] = (Float) field(j, "resultDistance");
            }
        } finally {
            Attributes.levels[0][3] = explosive;
        }
        // Case 0 clamps up to 10 degrees and speed 90, so it must land where case 1 does.
        assertEquals(d[1], d[0], 1e-3);
        assertTrue(d[2] > d[1]);
        assertTrue(d[3] > d[2]);
    }

    /**
     * Writes a float field by reflection; a missing field becomes an AssertionError, so the test
     * fails instead of throwing a checked exception.
     */
    private static void set(Object o, String name, float v) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            // Allows the write to reach fields that are not public.
            f.setAccessible(true);
            f.setFloat(o, v);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
