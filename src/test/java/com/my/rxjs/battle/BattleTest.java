package com.my.rxjs.battle;

import static com.my.rxjs.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.score.RankManager;
import com.my.rxjs.score.RankRecord;
import org.junit.Test;

/** The 100 m sprint (level 0) played from its bracket hint to the results board. */
public class BattleTest {

    /**
     * slot(true) is the slot whose slotIndex equals selectedSide, slot(false) any other one; fails
     * if none matches.
     */
    private static Slot slot(boolean lit) {
        for (Actor a : findAll("SlotClickListener")) {
            Slot s = (Slot) a;
            if ((s.slotIndex == BattleStage.instance.selectedSide) == lit) {
                return s;
            }
        }
        throw new AssertionError("no slot");
    }

    /**
     * A slot takes a tap only while active and once its cooldown has run out.
     */
    private static boolean ready(Slot s) {
        return s.active && s.cooldown <= 0f;
    }

    @Test
    public void perfectStartRhythmTapsAndFinalButtonToTheResults() {
        newCareerAtRestMenu();
        Attributes.levels[0][3] = 14; // explosive 1.4: a start burst of 0.7
        Attributes.levels[0][4] = 10; // speed 1.0
        enterMatchDay(58); // 金麦杯百米冲刺PK赛: two runners, one race
        assertTrue(game.getScreen() == GameScreen.instance);
        Actor menuButton = find("MenuButtonListener");
        assertFalse(menuButton.isVisible()); // hidden while the bracket shows
        dismissHintByNewestKey();
        assertEquals(1, LevelGroup.counter);
        assertTrue(menuButton.isVisible());

        // walk-in, ready, set: then the gun and the two feet
        assertTrue(actWithoutDrawingUntil(900, () -> BattleStage.state == 3));
        Racer me = BattleStage.instance.currentPlayer();
        Actor left = find("LeftHoldListener");
        Actor right = find("RightHoldListener");
        touchDownOnActor(left);
        touchDownOnActor(right);
        frames(1);
        // Pressing both feet in the gun frame removes the hold buttons.
        assertNull(left.getParent());
        // Both feet down at the gun leave no start delay, which is what makes a perfect start.
        assertEquals(0f, number(me, "delayTimer"), 0f);
        assertEquals(0.7f, number(me, "speedBonus"), 1e-6f);
        float cap = number(me, "maxDistance");
        assertEquals(1.3f, cap, 1e-6f); // speed 1.0 + 0.3 for everyone, no equipment

        // rhythm: the lit foot adds 0.001, the other one cuts the boost to 40 %
        assertTrue(framesUntil(600, () -> me.phase == 1 && ready(slot(true))));
        float mid = number(me, "midBoost");
        touchDownOnActor(slot(true));
        assertEquals(mid + 0.001f, number(me, "midBoost"), 1e-6f);
        assertTrue(BattleStage.instance.needsRoll);
        // Waiting out the cooldown between taps, so that every tap counts.
        assertTrue(framesUntil(60, () -> ready(slot(true))));
        touchDownOnActor(slot(true));
        assertTrue(framesUntil(60, () -> ready(slot(true))));
        mid = number(me, "midBoost");
        touchDownOnActor(slot(false));
        // Dividing by 2.5 keeps 40 %, e.g. a boost of 0.010 falls to 0.004.
        assertEquals(mid / 2.5f, number(me, "midBoost"), 1e-6f);

        // the final button in the last 30 m
        assertTrue(actWithoutDrawingUntil(2500, () -> me.phase == 2));
        // Two frames let the final button's parent become visible before it is tapped.
        frames(2);
        Actor button = find("BonusClickListener");
        assertTrue(button.getParent().isVisible());
        float late = number(me, "lateBoost");
        touchDownOnActor(button);
        touchUpOnActor(button);
        assertEquals(late + 0.001f, number(me, "lateBoost"), 1e-6f);

        // both over the line and stopped, 200 frames later the board
        assertTrue(actWithoutDrawingUntil(3000, () -> BattleStage.state == 4));
        RankManager ranks = RankManager.getInstance();
        assertEquals(2, ranks.getRecordCount());
        RankRecord first = (RankRecord) ranks.records.get(0);
        RankRecord second = (RankRecord) ranks.records.get(1);
        // Records are ordered with the lower star count first, and at most one runner scores
        // points.
        assertTrue(first.stars <= second.stars);
        assertTrue(first.points == 0 || second.points == 0);
        Actor board = find("RankPanelListener").getParent();
        assertTrue(board.isVisible());
        assertFalse(menuButton.isVisible());
    }
}
