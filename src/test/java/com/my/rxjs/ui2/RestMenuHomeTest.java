/*
 * Starts a career past the tutorial through the fixture and presses home-screen controls by their
 * listener class names. The tests check which panel is shown and the shared static flags. findAll
 * counts listener instances to tell which buttons exist. The rest menu's showHomeScene(null) is
 * used to get back home between steps instead of tapping each panel's back button.
 */
package com.my.rxjs.ui2;

import static com.my.rxjs.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.my.rxjs.MainGame;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.schedule.Achievements;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.Events;
import com.my.rxjs.schedule.ScheduleData;
import org.junit.Test;
import savedata.PrefsStore;

/** The home screen, its buttons and the screens it opens, played through their listeners. */
public class RestMenuHomeTest {

    @Test
    public void bottomButtonsAndPopOutsOpenTheirScreens() {
        newCareerAtHomePastTheTutorial();
        RestMenuScreen rm = RestMenuScreen.instance;
        HomeScene h = homeScene();
        assertEquals(1, findAll("ToggleClickListener").size()); // no match on 2/28: only 跳转
        assertEquals(0, findAll("MatchClickListener").size());
        // The same button toggles leftPanelOpen on and off.
        tapOnActor("NavigateClickListener"); // 财务 opens its pop-out, a second press folds it
        assertTrue(h.leftPanelOpen);
        tapOnActor("NavigateClickListener");
        assertFalse(h.leftPanelOpen);
        tapOnActor("NavigateClickListener");
        tapOnActor("ShowClickListener"); // 预算
        assertTrue(shown(rm.statsPanel));
        tapOnActor("StatsBackListener");
        frames(70);
        tapOnActor("NavigateClickListener");
        tapOnActor("FirstModeListener"); // 赞助商
        assertTrue(shown(rm.sponsorPanel));
        rm.showHomeScene(null);
        tapOnActor("NavigateOrderClickListener"); // 个人
        assertTrue(h.rightPanelOpen);
        tapOnActor("NavigateAltClickListener"); // another button first folds the open pop-out
        assertFalse(h.rightPanelOpen);
        assertTrue(shown(h));
        tapOnActor("NavigateOrderClickListener");
        tapOnActor("ThirdModeListener"); // 能力
        assertTrue(shown(rm.trainingPanel));
        rm.showHomeScene(null);
        tapOnActor("NavigateOrderClickListener");
        tapOnActor("SecondModeListener"); // 雇佣
        assertTrue(shown(rm.coachPanel));
        rm.showHomeScene(null);
        tapOnActor("NavigateAltClickListener"); // 商店
        assertTrue(shown(rm.shopPanel));
        rm.showHomeScene(null);
        tapOnActor("NavigateMenuClickListener"); // 装备
        assertTrue(shown(rm.inventoryScreen));
        rm.showHomeScene(null);
        tapOnActor("ActionButtonListener"); // 成绩
        assertTrue(shown(rm.titlePanel));
        rm.showHomeScene(null);
        tapOnActor("FallbackTouchListener"); // 日程表
        assertTrue(shown(rm.calendarPanel));
        rm.showHomeScene(null);
        frames(70); // draws date, money, power/cap and the hero
    }

    @Test
    public void marksTaskListHelpServiceAndBackToTheMainMenu() {
        newCareerAtHomePastTheTutorial();
        HomeScene h = homeScene();
        // The new-task flag rises only once the home scene is shown again after the trigger.
        Events.trigger(14); // a status item was used
        RestMenuScreen.instance.showHomeScene(null);
        assertTrue(Events.hasNewTask()); // "!" on the task button
        // Opening the task list clears the flag, as the assert below shows.
        tapOnActor("TaskButtonClickListener");
        assertTrue(RewardListPanel.listOpen && h.bottomPanel.isVisible());
        assertFalse(Events.hasNewTask());
        tapOnActor("FallbackTouchListener"); // the list keeps the other buttons still
        assertTrue(shown(h));
        frames(5);
        tapOnActor("TaskCloseListener");
        assertFalse(RewardListPanel.listOpen);

        tapOnActor("HelpButtonClickListener");
        assertTrue(HelpPanel.shown && h.sidePanel.isVisible());
        frames(5);
        tapOnActor("HelpCloseListener");
        assertFalse(HelpPanel.shown);

        tapOnActor("InfoButtonClickListener"); // 客服: the service text
        frames(5);
        tapOnActor("DialogCloseListener");
        assertEquals(0, findAll("DialogCloseListener").size());

        // Reads the saved balance first; after spending 123, only the "yes" path writes the new
        // balance back.
        int money = PrefsStore.getInt("金钱", -1);
        com.my.rxjs.schedule.BagData.addMoney(-123);
        tapOnActor("ScaleButtonListener"); // back to the main menu: "no" stays, "yes" saves and leaves
        tapOnActor("EndClickListener");
        assertEquals(5, MainGame.screenId);
        tapOnActor("ScaleButtonListener");
        tapOnActor("ResetTrackClickListener");
        assertEquals(money - 123, PrefsStore.getInt("金钱", -1));
        untilScreen(1);
    }

    @Test
    public void calendarSelectsADayAndShowsItsBracket() {
        newCareerAtHomePastTheTutorial();
        // Setting the day directly, then showing home, makes 2/29's match today.
        ScheduleData.currentDay = 58; // 2/29, 金麦杯百米冲刺PK赛
        RestMenuScreen.instance.showHomeScene(null);
        tapOnActor("FallbackTouchListener");
        CalendarPanel cal = RestMenuScreen.instance.calendarPanel;
        frames(70);
        // Feb starts on cell 4: 2/28 is cell 31 (row 4, column 3), 2/29 cell 32
        tapOnActorAt(cal, 21 + 3 * 78 + 38, 265 - 4 * 47 + 23);
        // todayIndex holds the selected cell, not the game day.
        assertEquals(31, cal.todayIndex);
        tapOnActor("DetailButtonListener"); // an ordinary day: only a notice
        assertTrue(shown(cal));
        tapOnActorAt(cal, 21 + 4 * 78 + 38, 265 - 4 * 47 + 23);
        assertEquals(32, cal.todayIndex);
        tapOnActor("DetailButtonListener");
        MatchScheduleView detail = RestMenuScreen.instance.matchScheduleView;
        assertTrue(shown(detail));
        // actionType is 0 when the detail opens from the calendar, and 2 when it opens from home
        // below.
        assertEquals(0, detail.actionType);
        frames(5); // name, rules, prizes and the bracket with both entrants
        tapOnActor("ScheduleBackListener"); // back to the calendar
        assertTrue(shown(cal));
        tapOnActor("CloseButtonListener");
        assertTrue(shown(homeScene()));

        tapOnActor("InfoButtonListener"); // today's detail straight from home
        assertTrue(shown(detail));
        assertEquals(2, detail.actionType);
        frames(5);
        tapOnActor("ScheduleBackListener");
        assertTrue(shown(homeScene()));
    }

    @Test
    public void titlesRecordsAndTheMvpTable() {
        newCareerAtHomePastTheTutorial();
        Achievements.stats[0][0] = 10; // ten 100 m wins earn title 1
        // rollRankings fills Achievements.rankings, which the end of the test checks is no longer
        // -1.
        Achievements.rollRankings();
        tapOnActor("ActionButtonListener");
        TitlePanel t = RestMenuScreen.instance.titlePanel;
        frames(70);
        // The title's progress stays 0 and stays claimable while the panel is open; leaving it
        // sets progress to 1 and clears the claimable flag.
        assertEquals(0, Achievements.progress[1]);
        assertTrue(Achievements.hasClaimable());
        for (int tab = 0; tab < 3; tab++) { // records, titles, champion records
            // The tabs stack 51 apart from y 342, and the added 40 and 25 aim inside each tab.
            tapOnActorAt(t, 96 + 40, 342 - tab * 51 + 25);
            frames(2);
        }
        // Returns to tab 1, the titles, whose cells step 85 across from x 192.
        tapOnActorAt(t, 96 + 40, 342 - 51 + 25);
        tapOnActorAt(t, 192 + 85 + 40, 333 + 25); // title 1
        assertEquals(1, t.selectedCell);
        tapOnActor("TitleEditListener");
        assertEquals(1, Achievements.selected);
        // Choosing the locked title 2 and editing leaves the selection at 1.
        tapOnActorAt(t, 192 + 2 * 85 + 40, 333 + 25); // title 2 is locked
        tapOnActor("TitleEditListener");
        assertEquals(1, Achievements.selected);
        tapOnActor("TitleBackListener");
        assertTrue(shown(homeScene()));
        assertFalse(Achievements.hasClaimable()); // seen, kept
        assertEquals(1, Achievements.progress[1]);
        assertEquals(10, Achievements.stats[0][0]);
        assertNotEquals(-1, Achievements.rankings[0][0]);
        assertNotNull(Achievements.titles[Achievements.selected]);
    }
}
