package com.my.rxjs.race2;

import static com.my.rxjs.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.score.RankManager;
import java.util.Vector;
import org.junit.Test;

/** The 200 m hurdles (level 2) played from its bracket hint to the results board. */
public class HurdlesTest {

    /**
     * With lit true, returns the lane matching the stage's side, otherwise the other one. Fails if
     * neither matches.
     */
    private static LaneActor lane(boolean lit) {
        for (Actor a : findAll("LaneClickListener")) {
            LaneActor l = (LaneActor) a;
            if ((l.lane == RaceStage.instance.side) == lit) {
                return l;
            }
        }
        throw new AssertionError("no lane");
    }

    /** The hurdle at distance 10 * marker in the player's lane. */
    private static Hurdle hurdle(Racer me, int marker) {
        Object manager = field(RaceStage.instance, "ruler");
        Vector<?> lane = (Vector<?>) field(manager, "lane" + me.laneIndex);
        // Marker 2 is index 0, so hurdle 2 stands at distance 20.
        return (Hurdle) lane.get(marker - 2); // markers 2..16 carry the 15 hurdles
    }

    /**
     * The sum of these four parts is the racer's speed, which sizes the jump window below.
     */
    private static float speed(Racer me) {
        return number(me, "baseStep") + number(me, "burst") + number(me, "drag") + number(me, "momentum");
    }

    @Test
    public void startLaneTapsJumpsAndKnockedHurdleToTheResults() {
        newCareerAtRestMenu();
        Attributes.levels[0][3] = 1; // a start burst of 0.05, gone before the first hurdle
        Attributes.levels[0][4] = 10;
        enterMatchDay(237); // 金麦杯200米跨栏PK赛: two runners, one race
        dismissHintByNewestKey();
        assertEquals(1, GameLevelGroup.pendingCount);
        assertTrue(actWithoutDrawingUntil(900, () -> RaceStage.phase == 3));
        Racer me = RaceStage.instance.currentRacer();

        Actor left = find("LeftHoldListener");
        touchDownOnActor(left);
        touchDownOnActor(find("RightHoldListener"));
        frames(1);
        assertNull(left.getParent());
        assertEquals(0.05f, number(me, "burst"), 1e-6f);

        // lanes: the lit one adds 0.001 of drive, the other one takes 40 % off
        assertTrue(framesUntil(200, () -> me.state == 1 && lane(true).active && lane(true).flashTime <= 0f));
        float drag = number(me, "drag");
        touchDownOnActor(lane(true));
        assertEquals(drag + 0.001f, number(me, "drag"), 1e-6f);
        assertTrue(framesUntil(60, () -> lane(true).active && lane(true).flashTime <= 0f));
        touchDownOnActor(lane(true));
        // Drag is read after the second lit tap, so it is the base for the wrong-lane cut.
        drag = number(me, "drag");
        assertTrue(framesUntil(60, () -> lane(true).active && lane(true).flashTime <= 0f));
        touchDownOnActor(lane(false));
        // Subtracting drag / 2.5 keeps 60 %: 0.01 drops to 0.006.
        assertEquals(drag - drag / 2.5f, number(me, "drag"), 1e-6f);

        // the jump pair before hurdle 2 (at 20): pressed so the top of the jump meets it
        assertTrue(actWithoutDrawingUntil(600, () -> 20f - me.getDistance() <= 21.6f * speed(me)));
        Actor jumpLeft = find("LeftButtonListener");
        assertTrue(jumpLeft.isVisible());
        touchDownOnActor(jumpLeft);
        touchDownOnActor(find("RightButtonListener"));
        // The jump starts from the ground with a bounce velocity of 4.
        assertTrue(me.getBounce() == 0f && number(me, "bounceVelocity") == 4f);
        assertTrue(framesUntil(120, () -> me.getDistance() > 20.5f));
        // State 0 is a standing hurdle; state 1 below is a knocked one.
        assertEquals(0, hurdle(me, 2).state);

        // no jump before hurdle 3: knocked down, and the drive loses 40 %
        drag = number(me, "drag");
        assertTrue(actWithoutDrawingUntil(600, () -> me.getDistance() > 29f));
        assertTrue(framesUntil(120, () -> me.getDistance() > 30.5f));
        assertEquals(1, hurdle(me, 3).state);
        assertEquals(drag - drag / 2.5f, number(me, "drag"), 1e-6f);

        // the final button from 170
        assertTrue(actWithoutDrawingUntil(6000, () -> me.state == 2));
        frames(1);
        Actor button = find("ActionButtonListener");
        float momentum = number(me, "momentum");
        touchDownOnActor(button);
        touchUpOnActor(button);
        // The final button adds 0.0015 to momentum.
        assertEquals(momentum + 0.0015f, number(me, "momentum"), 1e-6f);

        assertTrue(actWithoutDrawingUntil(6000, () -> RaceStage.phase == 4));
        assertEquals(2, RankManager.getInstance().getRecordCount());
        assertTrue(find("RankPanelListener").getParent().isVisible());
        // Once the board shows, the menu button is hidden.
        assertFalse(find("MenuButtonListener").isVisible());
    }
}
