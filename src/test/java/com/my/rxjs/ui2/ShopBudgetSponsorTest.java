/*
 * Drives the rest menu's budget, sponsor and ability panels by taps on the stage and checks the
 * static game state they change. A fresh career is built before each test; a panel is opened and
 * given 65 frames to appear before it is tapped. The expiry test calls the sponsor check directly
 * and restores the statics it touched.
 */
package com.my.rxjs.ui2;

import static com.my.rxjs.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.my.rxjs.MainGame;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.RaceSponsors;
import com.my.rxjs.schedule.ScheduleData;
import org.junit.Before;
import org.junit.Test;

/** The budget (home slot 4), the sponsors (left pop-out "zzs") and the home ability drop-down. */
public class ShopBudgetSponsorTest {

    private RestMenuScreen rest;

    @Before
    public void boot() {
        rest = newCareerAtRestMenu();
    }

    @Test
    public void budgetAddsIncomeTakesExpensesAndShowsTheBalance() {
        RaceSponsors.schedule[0][0] = 2; // pays raceParams[2][1] = 450 a month
        Attributes.fans = 20;
        Attributes.currentCoach[0] = 0; // wage 500
        Attributes.nextCoach[1] = 1; // wage 1000, paid from next month
        rest.showStatsPanel();
        frames(65);
        int income = 450 + 20 / 2;
        int living = (120 + 120 * 15 / 100) + (120 + 120 * 5 / 100);
        int tax = income * 47 / 100;
        // Worked through: income is 450 + 10 = 460 and living costs 138 + 126 = 264. Wages are 500
        // + 1000 = 1500, so the pending coach is already counted. Tax is 460 * 47 / 100 = 216 by
        // integer division, giving 5000 + 460 - 264 - 1500 - 216 = 3480.
        assertEquals(5000 + income - living - 1500 - tax, rest.statsPanel.total());
        tapThroughStage(rest.statsPanel.closeButton);
        assertTrue(shown(homeScene()));
    }

    @Test
    public void sponsorsCanBeSelectedAndTerminated() {
        RaceSponsors.schedule[1][0] = 3;
        rest.showSponsorPanel();
        frames(65);
        SponsorPanel sponsors = rest.sponsorPanel;
        assertFalse("slot 0 is empty", sponsors.terminateButton.isVisible());
        tapThroughStage(sponsors.slotBounds[1]);
        assertEquals(1, sponsors.selectedSlot);
        assertTrue(sponsors.terminateButton.isVisible());

        tapThroughStage(sponsors.terminateButton);
        // Declining keeps the row; only the yes answer clears it to -1 and hides the button again.
        answerDialog(ConfirmNoListener.class);
        assertEquals(3, RaceSponsors.schedule[1][0]);
        tapThroughStage(sponsors.terminateButton);
        answerDialog(ConfirmYesListener.class);
        assertEquals("成功终止赞助商协议", bannerText());
        assertEquals(-1, RaceSponsors.schedule[1][0]);
        assertFalse(sponsors.terminateButton.isVisible());

        tapThroughStage(sponsors.closeButton);
        assertTrue(shown(homeScene()));
    }

    @Test
    public void sponsorshipsEndOnTheirEndDateOrByTheCancellationClause() {
        int season = ScheduleData.currentDay;
        try {
            ScheduleData.currentDay = 400; // 2015/2/11
            // Rows read sponsor id, start year, month, day, then end year, month, day. Row 0 ends
            // on the current day and sponsor 5 has reached its clause count. Sponsor 7 has a zero
            // count and an end date still ahead, so only row 2 survives.
            int[][] rows = {{2, 2014, 12, 11, 2015, 2, 11}, {5, 2015, 1, 1, 2015, 4, 1}, {7, 2015, 1, 1, 2015, 5, 1}};
            for (int i = 0; i < 3; i++) {
                RaceSponsors.schedule[i] = rows[i].clone();
            }
            RaceSponsors.counts[5] = RaceSponsors.pattern[5];
            RaceSponsors.counts[7] = 0;
            CalendarView.running = true;
            // Without a day notice the check stops the calendar and puts the message box window on
            // the stage.
            SponsorPanel.expireSponsorships(null);
            assertEquals("ends today", -1, RaceSponsors.schedule[0][0]);
            assertEquals("clause met", -1, RaceSponsors.schedule[1][0]);
            assertEquals(7, RaceSponsors.schedule[2][0]);
            assertFalse("the day clock stops for the notice", CalendarView.running);
            assertTrue("the player is told", MainGame.getStage().getActors().contains(
                    (Actor) field(rest.messageBox, "window"), true));

            RaceSponsors.schedule[0] = rows[0].clone();
            CalendarView.running = true;
            SponsorPanel.expireSponsorships("notice"); // with a day notice: ends silently
            assertEquals(-1, RaceSponsors.schedule[0][0]);
            assertTrue(CalendarView.running);

            // The assert below reads slot 0, so addSchedule is expected to refill the row freed
            // above; day 700 falls in December, the fourth month counted from August.
            RaceSponsors.addSchedule(7, 2015, 8, 11); // four months from August
            ScheduleData.currentDay = 700; // 2015/12/11
            SponsorPanel.expireSponsorships("notice");
            assertEquals("ends in December", -1, RaceSponsors.schedule[0][0]);
        } finally {
            // These are statics that later tests would otherwise inherit.
            ScheduleData.currentDay = season;
            RaceSponsors.counts[5] = 0;
            CalendarView.running = false;
        }
    }

    @Test
    public void abilityDropDownSlidesAndTellsEachLevel() {
        rest.showHomeScene(null);
        frames(65);
        AbilityPanel ability = (AbilityPanel) field(rest.homeScene, "statusPanel");
        tapThroughStage(ability.downArrow);
        frames(65);
        // The panel slides down to y 179 and back up to 480; a level button tapped meanwhile
        // reports that attribute's level.
        assertEquals(179, ability.getY(), 0);
        Attributes.levels[0][2] = 4;
        tapThroughStage(((Image[]) field(ability, "levelButtons"))[2]);
        assertEquals("耐力等级: 4", bannerText());
        tapThroughStage(ability.upArrow);
        frames(65);
        assertEquals(480, ability.getY(), 0);
    }
}
