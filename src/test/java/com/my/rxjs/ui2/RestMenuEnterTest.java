package com.my.rxjs.ui2;

import static com.my.rxjs.Fixture.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.my.rxjs.MainGame;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.schedule.Achievements;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.Events;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.tutorial.MessageTable;
import org.junit.Test;
import savedata.GameSave;
import savedata.PrefsStore;

/** Entering the rest menu (new game, continue, back from a match) and the new career's tutorial. */
public class RestMenuEnterTest {

    @Test
    public void newGameResetsContinueRestoresAMatchStartsAndBackFromItKeeps() {
        // Stale values are left in memory so that a new game has to reset them rather than inherit
        // them.
        freshInstall();
        // what an earlier career left in memory
        BagData.addMoney(999);
        Attributes.power = 9;
        ScheduleData.currentDay = 200;
        Achievements.matchesEntered = 7;
        Events.trigger(13);
        // With no save left, loading starts a new career.
        GameSave.clearAll();
        LoadingScreen.startLoad(6, 0);
        untilScreen(6);
        tapOnActor("NextButtonListener");
        untilScreen(5);
        // A new career starts on day 57, 2/28.
        assertEquals(57, ScheduleData.currentDay);
        assertEquals(5000, BagData.getMoney());
        assertEquals(2, Attributes.power);
        assertEquals(0, Achievements.matchesEntered);
        assertEquals(0, Events.tasks[13][0]);
        assertNotNull(ScheduleData.findSchedule(1, 28)); // the 2/29 match's bracket
        // A new game writes a save at once: the flag and day 57.
        assertTrue(PrefsStore.getBoolean("存档", false));
        assertEquals(57, PrefsStore.getInt("Run_Day", -1));
        assertTrue(shown(homeScene()));
        assertEquals(101, MessageTable.tutorialStep); // the guide greets the new career

        // to the main menu (saved) on the next day, a match day, then continue
        MessageTable.skipAllowed = false;
        // Step 130 with skip off is where the guide ends, so it intercepts no taps below.
        MessageTable.tutorialStep = 130;
        ScheduleData.currentDay = 58;
        BagData.addMoney(-300);
        RestMenuScreen.instance.showHomeScene(null);
        tapOnActor("ScaleButtonListener");
        tapOnActor("ResetTrackClickListener");
        untilScreen(1);
        assertEquals(58, PrefsStore.getInt("Run_Day", -1));
        // Both are changed after the save, so Continue has to restore them from it.
        HeroData.heroStats[0] = new int[] {9, 9, 9, 9, 9};
        Schedule.scheduleRow = 30;
        frames(60);
        tapOnActor(findAll("ContinueButtonListener").get(0)); // (the menu shows it twice after a return)
        frames(60);
        tapOnActor("ContinueYesListener");
        untilScreen(5);
        assertArrayEquals(new int[] {0, 0, 0, 0, 0}, HeroData.heroStats[0]);
        assertEquals(0, Schedule.scheduleRow); // today's event, 金麦杯百米冲刺PK赛
        // 5000 - 300, as saved on the way out.
        assertEquals(4700, BagData.getMoney());
        assertTrue(shown(homeScene()));

        // today's match: the start button opens 比赛, which checks the stamina (cost 1)
        Attributes.power = 0;
        RestMenuScreen.instance.showHomeScene(null);
        tapOnActor("MatchClickListener");
        tapOnActor("StrengthCheckListener");
        assertEquals(0, findAll("SecondaryClickListener").size()); // refused
        Attributes.power = 2;
        tapOnActor("StrengthCheckListener");
        tapOnActor("ConfirmClickListener"); // "no" closes the dialog
        assertEquals(0, findAll("SecondaryClickListener").size());
        tapOnActor("StrengthCheckListener");
        tapOnActor("SecondaryClickListener");
        // 2 - 1: stamina is spent and the entry counted only on the accepted start.
        assertEquals(1, Attributes.power);
        assertEquals(1, Achievements.matchesEntered);
        // Starting a match does not move the saved day.
        assertEquals(58, PrefsStore.getInt("Run_Day", -1));
        untilScreen(2); // the 100 m level

        // the results' confirm (first place: prize shown and paid, next day), back to the rest menu
        MatchRewardPanel.instance.setData(0, -1, 0, 0);
        // Does what the results' confirm does: prize paid, then the next day.
        BagData.addMoney(500);
        ScheduleData.currentDay++;
        LoadingScreen.startLoad(5, 2);
        untilScreen(5);
        // 4700 + 500, held in memory and also saved.
        assertEquals(5200, BagData.getMoney());
        assertEquals(1, Attributes.power);
        assertEquals(59, ScheduleData.currentDay);
        assertEquals(5200, PrefsStore.getInt("金钱", -1));
        assertTrue(shown(homeScene()));
        find("EntryAnimListener"); // the reward popup
        // Once the popup is shown the reward data is cleared, so it does not show again.
        assertFalse(MatchRewardPanel.dataLoaded);
        tapOnActor("EntryAnimListener");
        assertEquals(0, findAll("EntryAnimListener").size());
    }

    /** A new career's guide, dismissing each page and doing what it asks, to its end. */
    @Test
    public void theGuidedTutorialStepsThroughToItsEnd() {
        newCareerThroughCharacterCreation();
        assertEquals(101, MessageTable.tutorialStep);
        tapOnActor("OverlayClickListener");
        assertEquals(102, MessageTable.tutorialStep);
        tapOnActor("OverlayClickListener");
        assertEquals(103, MessageTable.tutorialStep);
        tapOnActor("FallbackTouchListener"); // every button waits at 103
        assertTrue(shown(homeScene()));
        frames(190); // 3 s
        assertEquals(104, MessageTable.tutorialStep);
        tapOnActor("OverlayClickListener");
        tapOnActor("OverlayClickListener");
        assertEquals(106, MessageTable.tutorialStep);
        jumpDaysFromHome(); // "跳转" to 2/29, a match day
        untilCalendarLeaves();
        assertEquals(58, ScheduleData.currentDay);
        assertEquals(107, MessageTable.tutorialStep);
        tapOnActor("OverlayClickListener");
        tapOnActor("FallbackTouchListener"); // 日程表
        assertTrue(shown(RestMenuScreen.instance.calendarPanel));
        assertEquals(110, MessageTable.tutorialStep);
        tapOnActor("OverlayClickListener");
        tapOnActor("OverlayClickListener");
        tapOnActor("OverlayClickListener");
        assertEquals(113, MessageTable.tutorialStep);
        tapOnActor("CloseButtonListener"); // back home
        assertEquals(114, MessageTable.tutorialStep);
        tapOnActor("OverlayClickListener");
        tapOnActor("MatchClickListener");
        assertEquals(115, MessageTable.tutorialStep);
        tapOnActor("OverlayClickListener");
        tapOnActor("StrengthCheckListener"); // 比赛
        // Inside 比赛 the guide counts 1160 and 1161 instead of 116, and resumes at 119 after the
        // match.
        assertEquals(1160, MessageTable.tutorialStep);
        tapOnActor("ConfirmClickListener"); // "no" is refused here
        tapOnActor("SecondaryClickListener");
        assertEquals(1161, MessageTable.tutorialStep);
        untilScreen(2);
        // the match ends (as the results' confirm does: next day, back to the rest menu)
        ScheduleData.currentDay++;
        LoadingScreen.startLoad(5, 2);
        untilScreen(5);
        assertEquals(119, MessageTable.tutorialStep);
        tapOnActor("OverlayClickListener");
        tapOnActor("OverlayClickListener");
        tapOnActor("OverlayClickListener");
        assertEquals(122, MessageTable.tutorialStep);
        tapOnActor("ToggleClickListener");
        tapOnActor("ConfirmStatClickListener"); // "no" is refused here
        tapOnActor("JumpClickListener");
        assertEquals(123, MessageTable.tutorialStep);
        untilCalendarLeaves(); // 3/1 settles the month
        assertTrue(shown(RestMenuScreen.instance.statsPanel));
        assertEquals(124, MessageTable.tutorialStep);
        tapOnActor("OverlayClickListener");
        tapOnActor("StatsBackListener");
        assertEquals(126, MessageTable.tutorialStep);
        tapOnActor("OverlayClickListener");
        tapOnActor("OverlayClickListener");
        tapOnActor("OverlayClickListener");
        assertEquals(129, MessageTable.tutorialStep);
        frames(100);
        // Step 129 moves on to 130 by time alone, with no tap.
        assertEquals(130, MessageTable.tutorialStep);
        assertFalse(MessageTable.skipAllowed);
        // At 130 the guide is over: no overlay left, and the home buttons work.
        assertEquals(0, findAll("OverlayClickListener").size());
        assertEquals(5, MainGame.screenId);
        find("ToggleClickListener");
    }
}
