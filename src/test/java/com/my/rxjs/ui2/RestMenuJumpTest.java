package com.my.rxjs.ui2;

import static com.my.rxjs.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.MainGame;
import com.my.rxjs.schedule.Achievements;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.RaceSponsors;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.schedule.ScheduleData;
import org.junit.Test;
import savedata.PrefsStore;

/** Jumping days on the calendar and the days that stop it. */
public class RestMenuJumpTest {

    /**
     * Total experience over the six stats, with each level counted as 1000, so the sum grows with
     * any gain, level-ups included.
     */
    private static int training(int id) {
        int sum = 0;
        for (int s = 0; s < 6; s++) {
            sum += Attributes.levels[id][s] * 1000 + Attributes.experience[id][s];
        }
        return sum;
    }

    @Test
    public void daysTickToTheMatchDaySkippingItCountsSettlementAndOutOfMoney() {
        newCareerAtHomePastTheTutorial();
        int player = training(0);
        int npc = training(40);
        Achievements.stats[0][0] = 10;
        RaceSponsors.schedule[0] = new int[] {3, 2014, 1, 2, 2014, 2, 29}; // its contract ends 2/29
        jumpDaysFromHome();
        assertTrue(shown(RestMenuScreen.instance.calendarView) && CalendarView.running);
        untilCalendarLeaves();
        assertEquals(58, ScheduleData.currentDay);
        assertTrue(shown(homeScene()));
        find("MatchClickListener"); // "今天有<金麦杯百米冲刺PK赛>比赛"
        assertEquals(0, Schedule.scheduleRow);
        assertNotNull(Schedule.bracketGrid);
        assertTrue(training(0) > player); // experience for the player and the 40 others
        assertTrue(training(40) > npc);
        assertEquals(0, Achievements.progress[1]); // an achievement earned
        assertEquals(-1, RaceSponsors.schedule[0][0]); // the sponsor's time is up

        // skip the match (a no-show for the sponsor); 2/30, then 3/1 settles the month
        RaceSponsors.schedule[0] = new int[] {1, 2014, 1, 1, 2015, 1, 1};
        int noShows = RaceSponsors.counts[1];
        Attributes.nextCoach[0] = 0; // hired for next month
        StatsPanel budget = RestMenuScreen.instance.statsPanel;
        int net = budget.total() - BagData.getMoney();
        assertTrue(net < 0);
        // The net is negative, so 1 - net leaves exactly 1 after settlement; for a net of -800 the
        // balance starts at 801.
        BagData.updateMoney(1 - net);
        jumpDaysFromHome();
        // The no-show is counted when the jump starts, before any day runs.
        assertEquals(noShows + 1, RaceSponsors.counts[1]);
        untilCalendarLeaves();
        // Day 60 is 3/1.
        assertEquals(60, ScheduleData.currentDay);
        assertTrue(shown(budget)); // the month's statement
        assertEquals(1, BagData.getMoney()); // the net applied once, leaving 1
        assertEquals(0, Attributes.currentCoach[0]);
        assertEquals(-1, Attributes.nextCoach[0]);
        assertNotNull(ScheduleData.findSchedule(2, 7)); // March's brackets (3/8)
        tapOnActor("StatsBackListener");

        ScheduleData.currentDay = 89; // to 4/1, ending below zero
        // Starting at -1 - net, the 4/1 settlement leaves -1, which ends the career.
        BagData.updateMoney(-1 - net);
        jumpDaysFromHome();
        // Waits up to 300 frames for the out-of-money dialog.
        for (int i = 0; i < 300 && findAll("ResetInputListener").isEmpty(); i++) {
            frames(1);
        }
        assertEquals(-1, BagData.getMoney());
        assertFalse(CalendarView.running);
        tapOnActor("ResetInputListener"); // "您没有足够的金钱..." has only yes
        assertEquals(-1, PrefsStore.getInt("金钱", 0));
        untilScreen(1);
    }

    @Test
    public void staminaFillsToItsCapTheMvpDayAndLeavingEarly() {
        newCareerAtHomePastTheTutorial();
        ScheduleData.currentDay = 61;
        Attributes.power = 2;
        jumpDaysFromHome(); // three ordinary days fill one point of stamina, then the MVP day stops
        Actor close = find("CloseButtonListener2");
        for (int i = 0; i < 900 && !close.getParent().isVisible(); i++) {
            frames(1);
        }
        assertTrue(close.getParent().isVisible()); // the MVP frame zooms in
        assertEquals(65, ScheduleData.currentDay);
        assertFalse(CalendarView.running);
        assertNotEquals(-1, Achievements.rankings[0][0]);
        // 2 + 1 from the ordinary days.
        assertEquals(3, Attributes.power);
        frames(60);
        tapOnActor(close);
        assertTrue(shown(homeScene()));

        Attributes.power = 20; // above the cap: cut back to it
        // The cap is the bonus term plus 6: a bonus of 24 gives 30.
        int cap = Attributes.getBonusPower(0) + 6;
        jumpDaysFromHome();
        frames(140); // one day (and the pause left from the last)
        tapOnActor("ActionButtonListener2"); // 返回: the day's animation ends, then home
        frames(60);
        assertTrue(shown(homeScene()));
        assertEquals(66, ScheduleData.currentDay);
        assertEquals(cap, Attributes.power);

        jumpDaysFromHome();
        tapOnActor("SecondButtonListener"); // top right: back to the main menu?
        assertFalse(CalendarView.running);
        tapOnActor("ToggleInputListener"); // no: the days go on
        assertTrue(CalendarView.running);
        tapOnActor("SecondButtonListener");
        tapOnActor("StartInputListener"); // yes: saved, to the main menu
        assertTrue(PrefsStore.getBoolean("存档", false));
        untilScreen(1);
    }
}
