/*
 * Forfeits the match on day 299 through the fixture and checks that the next day's month
 * settlement happens exactly once. The balance moves by the budget's net, the pending coach is
 * hired, and the next month's brackets exist. The test then jumps ahead to day 309 and checks that
 * the balance has not changed again.
 */
package com.my.rxjs.ui2;

import static com.my.rxjs.Fixture.find;
import static com.my.rxjs.Fixture.shown;
import static com.my.rxjs.Fixture.tapOnActor;
import static com.my.rxjs.Fixture.tapOnActorReleasingThroughStage;
import static com.my.rxjs.Fixture.untilCalendarLeaves;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.my.rxjs.Fixture;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.schedule.ScheduleData;
import org.junit.Test;

/** A match on the month's last day is followed by the next month's settlement, as on any other day. */
public class MonthEndMatchTest {

    @Test
    public void aForfeitOn1030SettlesNovemberOnceAndItsNextMatchPlays() {
        Fixture.newCareerAtRestMenu();
        // A pending hire gives settlement something visible to move into currentCoach[0].
        Attributes.nextCoach[0] = 0; // hired for next month
        StatsPanel budget = RestMenuScreen.instance.statsPanel;
        int money = BagData.getMoney();
        // net is the budget's total minus the current balance, so the expected balance after
        // settlement, money + net, equals that total.
        int net = budget.total() - money;
        Fixture.enterMatchDay(299); // 全球超级冠军奥运会
        Fixture.dismissHintByNewestKey();
        tapOnActorReleasingThroughStage("MenuButtonListener");
        tapOnActorReleasingThroughStage("ExitListener"); // forfeit: the next day, 11/1, a settlement day
        // Waits for screen 5, the id the rest menu tests see in MainGame.screenId.
        Fixture.untilScreen(5);
        untilCalendarLeaves();
        assertEquals(300, ScheduleData.currentDay);
        assertTrue(shown(budget)); // November's statement
        assertEquals(money + net, BagData.getMoney());
        assertEquals(0, Attributes.currentCoach[0]);
        assertNotNull(ScheduleData.findSchedule(10, 9)); // November's brackets (11/10)
        tapOnActor("StatsBackListener");
        assertTrue(shown(Fixture.homeScene()));

        // If a second settlement ran on the way to day 309, the unchanged-balance assert at the
        // end would catch it.
        Fixture.jumpDaysFromHome();
        untilCalendarLeaves();
        assertEquals(309, ScheduleData.currentDay);
        assertNotNull(Schedule.bracketGrid);
        find("MatchClickListener");
        assertEquals(money + net, BagData.getMoney()); // settled once
    }
}
