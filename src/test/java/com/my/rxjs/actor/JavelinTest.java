/*
 * Plays level 5 frame by frame. One run taps the two run-up feet, holds the throw button while the
 * angle swings, lets go before the line and ends on the rank panel. The other run never throws,
 * then checks the forced foul throw and the computer players' throws. Private values such as
 * charge, angle and travel are read by name through field. Every wait has a frame cap, so a
 * stalled state fails the test instead of hanging it.
 */
package com.my.rxjs.actor;

import static com.my.rxjs.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.gamemenu.GameMenu;
import com.my.rxjs.tutorial.MessageTable;
import org.junit.Test;

/** Level 5: run-up taps, hold to swing the angle, release to throw, AI throws, rank panel. */
public class JavelinTest {

    /**
     * Returns the first SideMarker child of the stage whose side matches. A missing marker fails
     * the test with its side in the message.
     */
    private static SideMarker foot(int side) {
        for (Actor a : BattleStage.instance.getChildren()) {
            if (a instanceof SideMarker && ((SideMarker) a).side == side) {
                return (SideMarker) a;
            }
        }
        throw new AssertionError("no foot " + side);
    }

    @Test
    public void throwWithTutorialToTheRankPanel() {
        enterEvent(5, true);
        dismissHint();
        // Before the event starts, the rank index is expected to be 1.
        assertEquals(1, ScoreBoard.rankIndex);
        framesDrawingEveryEighthUntil(600, () -> BattleStage.state == 2);
        assertEquals(2, BattleStage.state);
        Cannon me = BattleStage.instance.currentPlayer();

        framesDrawingEveryEighth(20);
        tapThroughStage(foot(BattleStage.instance.spawnDirection));
        // A tap on the foot at spawnDirection sets charge to 0.001.
        assertEquals(0.001f, (Float) field(me, "charge"), 1e-6);
        framesDrawingEveryEighth(20);
        tapThroughStage(foot(-BattleStage.instance.spawnDirection));
        // A tap on the opposite foot next leaves 0.0005, half of 0.001.
        assertEquals(0.0005f, (Float) field(me, "charge"), 1e-6);

        // at 20 the throw button shows; the tutorial holds the game until it is pressed
        ThrowPanel panel = find(BattleStage.instance, ThrowPanel.class);
        // While the throw button waits, the game menu is open and the tutorial has paused once.
        framesDrawingEveryEighthUntil(2000, () -> panel.active);
        assertTrue(GameMenu.open);
        assertEquals(1, MessageTable.pauseCount);
        float angle = (Float) field(me, "angle");
        touchDownThroughStage(panel.button, 0);
        // Pressing the button brings a second pause, with resume disabled and the menu closed.
        assertEquals(2, MessageTable.pauseCount);
        assertFalse(MessageTable.resumeEnabled);
        assertFalse(GameMenu.open);
        framesDrawingEveryEighth(10);
        // Ten frames of holding must move the angle by more than 0.001 from where it was.
        assertNotEquals(angle, (Float) field(me, "angle"), 1e-3);
        // held until just before the line at 30, then released
        framesDrawingEveryEighthUntil(1000, () -> (Float) field(me, "travel") > 29.5f);
        touchUpThroughStage(panel.button, 0);
        assertFalse(panel.active);
        // Letting go before travel reaches 30 clears the panel and puts the player in state 6.
        assertEquals(6, me.state);

        framesDrawingEveryEighthUntil(4000, () -> BattleStage.state == 3);
        assertEquals(3, BattleStage.state);
        float result = score(0, 0);
        assertTrue("thrown: " + result, result > 0);
        // Each player, computer ones included, must be finished before the rank panel shows.
        for (int i = 0; i < BattleStage.instance.players.size(); i++) {
            Cannon c = (Cannon) BattleStage.instance.players.get(i);
            assertTrue(c.isFinished());
        }
        assertTrue(rankPanel().isVisible());
    }

    /** No throw by 30: a forced throw at -10 degrees, with the foul effect; the AI throw by itself. */
    @Test
    public void forcedFoulThrowAndAiThrows() {
        enterEvent(5, false);
        dismissHint();
        framesDrawingEveryEighthUntil(600, () -> BattleStage.state == 2);
        Cannon me = BattleStage.instance.currentPlayer();
        // Nobody presses the button, so the player leaves states 1 and 5 only by passing 30.
        // Recoil is then set, and travel is past 30.
        framesDrawingEveryEighthUntil(3000, () -> me.state != 1 && me.state != 5);
        assertTrue((Boolean) field(me, "recoil"));
        assertTrue((Float) field(me, "travel") > 30);
        framesDrawingEveryEighthUntil(4000, () -> BattleStage.state == 3);
        // The forced throw uses a fixed -10 degrees with no power, so it scores from 0 up to below
        // 5.
        assertEquals(-10f, (Float) field(me, "angle"), 1e-4);
        assertEquals(0f, (Float) field(me, "power"), 0f);
        assertTrue(me.isFinished());
        float foul = score(0, 0);
        assertTrue("forced throw: " + foul, foul >= 0 && foul < 5);
        for (int i = 0; i < BattleStage.instance.players.size(); i++) {
            Cannon c = (Cannon) BattleStage.instance.players.get(i);
            if (c != me) {
                assertTrue(c.isFinished());
                // Each other player throws by itself, from 24 to 30 of run-up, at 30 to 50
                // degrees.
                assertTrue(c.launchDistance >= 24 && c.launchDistance <= 30);
                float a = (Float) field(c, "angle");
                assertTrue(a >= 30 && a <= 50);
            }
        }
    }
}
