package com.my.rxjs.race;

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

/** The 200 m out-and-back (level 1) played from its bracket hint to the results board. */
public class RaceTest {

    private static SideButton launcher(boolean lit) {
        for (Actor a : findAll("SideButtonListener")) {
            SideButton s = (SideButton) a;
            if ((s.side == RaceManager.instance.lastDirection) == lit) {
                return s;
            }
        }
        throw new AssertionError("no launcher");
    }

    @Test
    public void startSideTapsTurnAndCornerButtonToTheResults() {
        newCareerAtRestMenu();
        Attributes.levels[0][3] = 14; // a start burst of 0.7
        Attributes.levels[0][4] = 10; // speed cap 1.3
        enterMatchDay(67); // 金麦杯200米回力PK赛: two runners, one race
        dismissHintByNewestKey();
        assertEquals(1, BattleGroup.sceneIndex);
        assertTrue(actWithoutDrawingUntil(900, () -> RaceManager.phase == 3));
        Racer me = RaceManager.instance.getCurrentRacer();

        // both feet within the second: the dash
        Actor left = find("LeftButtonListener");
        touchDownOnActor(left);
        touchDownOnActor(find("RightButtonListener"));
        frames(1);
        assertNull(left.getParent());
        assertEquals(0f, number(me, "delay"), 0f);
        assertEquals(0.7f, number(me, "momentum"), 1e-6f);
        assertEquals(1.3f, number(me, "maxSpeed"), 1e-6f);

        // out leg: the lit foot adds 0.001, the other one cuts the burst to 40 %
        assertTrue(framesUntil(300, () -> me.state == 1 && launcher(true).active && launcher(true).cooldown <= 0f));
        float burst = number(me, "burst");
        touchDownOnActor(launcher(true));
        assertEquals(burst + 0.001f, number(me, "burst"), 1e-6f);
        assertTrue(framesUntil(60, () -> launcher(true).active && launcher(true).cooldown <= 0f));
        burst = number(me, "burst");
        touchDownOnActor(launcher(false));
        assertEquals(burst / 2.5f, number(me, "burst"), 1e-6f);

        // at 90 the turn slider: dragged all the way and let go, the runner turns at the wall
        assertTrue(actWithoutDrawingUntil(3000, () -> me.state == 2));
        SlideMenu slider = (SlideMenu) find("SlideMenuListener").getParent();
        assertTrue(slider.visible);
        dragOnActor(find("SlideMenuListener"), -330f);
        assertFalse(slider.visible);
        assertTrue((Boolean) field(me, "reverse"));
        float[] furthest = {0f};
        boolean[] overshot = {false};
        assertTrue(actWithoutDrawingUntil(600, () -> {
            furthest[0] = Math.max(furthest[0], me.getProgress());
            overshot[0] |= me.state == 7;
            return me.state == 3;
        }));
        assertFalse(overshot[0]);
        assertTrue(furthest[0] < 102f);

        // under 30 on the way back the corner button feeds the reserve
        assertTrue(actWithoutDrawingUntil(4000, () -> me.state == 4));
        frames(1);
        Actor corner = find("CornerButtonListener");
        assertTrue(corner.getParent().isVisible());
        float reserve = number(me, "reserve");
        touchDownOnActor(corner);
        touchUpOnActor(corner);
        assertEquals(reserve + 0.001f, number(me, "reserve"), 1e-6f);
        // a second after the last press the reserve leaks away again
        assertTrue(actWithoutDrawingUntil(120, () -> number(me, "reserve") < reserve + 0.001f - 1e-6f));

        assertTrue(actWithoutDrawingUntil(5000, () -> RaceManager.phase == 4));
        RankManager ranks = RankManager.getInstance();
        assertEquals(2, ranks.getRecordCount());
        assertTrue(((RankRecord) ranks.records.get(0)).stars <= ((RankRecord) ranks.records.get(1)).stars);
        assertTrue(find("RankPanelListener").getParent().isVisible());
    }
}
