/*
 * Plays level 4 through the fixture's frame stepping and reads the racer's private fields by
 * reflection. The first test taps the foot switches, presses the two action buttons three times
 * while the tutorial holds the game, and checks the hop count, the recorded hit and that the score
 * equals effectX once RaceStage.state reaches 3. The second lets the racer run untouched for a
 * foul score of 0, then temporarily raises rows of Attributes.levels to check the speed and jump
 * values on newly built racers, restoring the rows in finally.
 */
package com.my.rxjs.jump;

import static com.my.rxjs.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.gamemenu.GameMenu;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.schedule.Attributes;
import org.junit.Test;

/** Level 4: foot taps, take-off, three hops with the tutorial, distance, rank panel. */
public class TripleJumpTest {

    /**
     * Returns the RaceStage child SwitchActor whose index equals side; the callers pass the
     * stage's direction or its negation, and the test fails if none matches.
     */
    private static SwitchActor foot(int side) {
        for (Actor a : RaceStage.instance.getChildren()) {
            if (a instanceof SwitchActor && ((SwitchActor) a).index == side) {
                return (SwitchActor) a;
            }
        }
        throw new AssertionError("no foot " + side);
    }

    /** Waits for the buttons (the tutorial holds the game there) and presses both. */
    private static void pressBoth(ActionButtons b, int blink) {
        // Waits up to 1500 frames, drawing every eighth, for the buttons to become active;
        // GameMenu.open then shows that the tutorial is holding the game.
        framesDrawingEveryEighthUntil(1500, () -> b.active);
        assertTrue(GameMenu.open);
        assertEquals(blink, MessageTable.blinkCount);
        // Both buttons go down on pointers 0 and 1 before either is released, a two-finger press;
        // this raises blinkCount by one and closes the menu.
        touchDownThroughStage(b.leftButton, 0);
        touchDownThroughStage(b.rightButton, 1);
        touchUpThroughStage(b.leftButton, 0);
        touchUpThroughStage(b.rightButton, 1);
        assertEquals(blink + 1, MessageTable.blinkCount);
        assertFalse(GameMenu.open);
    }

    @Test
    public void threeHopsWithTutorialToTheRankPanel() {
        enterEvent(4, true);
        // one set of game menu buttons, whichever attempt this is
        assertEquals(5, GameScreen.instance.gameMenu.getChildren().size);
        dismissHint();
        assertEquals(1, MainLayer.count);
        framesDrawingEveryEighthUntil(600, () -> RaceStage.state == 2);
        Racer me = RaceStage.instance.selectedRacer();

        framesDrawingEveryEighth(20);
        // Tapping the foot on the direction side sets drag to 0.001, and the opposite foot then
        // halves it to 0.0005.
        tapThroughStage(foot(RaceStage.instance.direction));
        assertEquals(0.001f, (Float) field(me, "drag"), 1e-6);
        framesDrawingEveryEighth(20);
        tapThroughStage(foot(-RaceStage.instance.direction));
        assertEquals(0.0005f, (Float) field(me, "drag"), 1e-6);

        ActionButtons buttons = find(RaceStage.instance, ActionButtons.class);
        // The expected counts run 1, 3, 5 because each press adds one, and one more is added while
        // waiting for the next buttons: take-off moves 1 to 2, and the second hop finds 3.
        pressBoth(buttons, 1);   // take-off before the line
        pressBoth(buttons, 3);   // second hop
        pressBoth(buttons, 5);   // third hop: the tutorial ends
        assertFalse(MessageTable.pauseEnabled);
        // Only the first entry of jumpHits is checked: one hit recorded.
        assertEquals(1, ((int[]) field(me, "jumpHits"))[0]);

        framesDrawingEveryEighthUntil(3000, () -> RaceStage.state == 3);
        assertEquals(3, RaceStage.state);
        assertEquals(3, field(me, "jumpCount"));
        float result = score(0, 0);
        assertTrue("three hops past the line: " + result, result > 0);
        assertEquals((Float) field(me, "effectX"), result, 1e-4);
        assertTrue(rankPanel().isVisible());
    }

    /** No take-off before the line is a foul (0); the attributes give the run and the last hop. */
    @Test
    public void foulAndAttributeRules() {
        // The tutorial is off here, so no waits are held by the game menu.
        enterEvent(4, false);
        // one set of game menu buttons, whichever attempt this is
        assertEquals(5, GameScreen.instance.gameMenu.getChildren().size);
        dismissHint();
        framesDrawingEveryEighthUntil(600, () -> RaceStage.state == 2);
        Racer me = RaceStage.instance.selectedRacer();
        // With no foot taps or button presses the racer reaches state 3 without a single hop.
        framesDrawingEveryEighthUntil(3000, () -> me.state == 3);
        assertEquals(0, field(me, "jumpCount"));
        assertEquals(0f, (Float) field(me, "effectX"), 0f);
        framesDrawingEveryEighthUntil(3000, () -> RaceStage.state == 3);
        assertEquals(0f, score(0, 0), 0f);

        // Rows are cloned before editing; row 1 is replaced outright at 167, so finally assigns
        // the saved arrays back rather than copying values.
        int[] saved = Attributes.levels[0].clone();
        int[] savedAi = Attributes.levels[1].clone();
        try {
            Attributes.levels[0][3] = 20;
            Attributes.levels[0][4] = 20;
            Attributes.levels[0][5] = 20;
            Attributes.levels[1] = Attributes.levels[0].clone();
            // Both racers are built only after the rows are raised, and their fields are read
            // straight away.
            Racer player = new Racer(0, 0);
            Racer ai = new Racer(1, 1);
            // Worked through: the player's runSpeed is (2 + bonus(4) + extra(4)) / 3, and maxJump
            // is 6 + bonus(5) + extra(5).
            float speed = 2 + Attributes.getBonus(4) + Attributes.getExtra(4);
            assertEquals(speed / 3, (Float) field(player, "runSpeed"), 1e-5);
            assertEquals(4 + 2 + Attributes.getBonus(5) + Attributes.getExtra(5), (Float) field(player, "maxJump"), 1e-5);
            float aiSpeed = 2 + Attributes.getBonus(4);
            // The AI's speed has no extra term and loses a tenth of its third: an aiSpeed of 3
            // gives 1 - 0.1 = 0.9.
            assertEquals(aiSpeed / 3 - aiSpeed / 30, (Float) field(ai, "runSpeed"), 1e-5);
            assertEquals(6 + Attributes.getBonus(5), (Float) field(ai, "maxJump"), 1e-5);
        } finally {
            Attributes.levels[0] = saved;
            Attributes.levels[1] = savedAi;
        }
    }
}
