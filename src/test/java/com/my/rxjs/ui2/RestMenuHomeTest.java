package com.my.rxjs.ui2;

import static com.my.rxjs.menu.Player.find;
import static com.my.rxjs.menu.Player.findAll;
import static com.my.rxjs.ui2.RestMenuPlay.home;
import static com.my.rxjs.ui2.RestMenuPlay.tap;
import static com.my.rxjs.ui2.RestMenuPlay.shown;
import static com.my.rxjs.ui2.RestMenuPlay.tapAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.my.rxjs.MainGame;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.menu.Player;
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
        Player p = RestMenuPlay.career();
        RestMenuScreen rm = RestMenuScreen.instance;
        HomeScene h = home();
        assertEquals(1, findAll("ToggleClickListener").size()); // no match on 2/28: only 跳转
        assertEquals(0, findAll("MatchClickListener").size());
        tap("NavigateClickListener"); // 财务 opens its pop-out, a second press folds it
        assertTrue(h.leftPanelOpen);
        tap("NavigateClickListener");
        assertFalse(h.leftPanelOpen);
        tap("NavigateClickListener");
        tap("ShowClickListener"); // 预算
        assertTrue(shown(rm.mapPanel));
        tap("StatsBackListener");
        p.frames(70);
        tap("NavigateClickListener");
        tap("FirstModeListener"); // 赞助商
        assertTrue(shown(rm.shopPanel));
        rm.showMessagePanel(null);
        tap("NavigateOrderClickListener"); // 个人
        assertTrue(h.rightPanelOpen);
        tap("NavigateAltClickListener"); // another button first folds the open pop-out
        assertFalse(h.rightPanelOpen);
        assertTrue(shown(h));
        tap("NavigateOrderClickListener");
        tap("ThirdModeListener"); // 能力
        assertTrue(shown(rm.settingsPanel));
        rm.showMessagePanel(null);
        tap("NavigateOrderClickListener");
        tap("SecondModeListener"); // 雇佣
        assertTrue(shown(rm.rankPanel));
        rm.showMessagePanel(null);
        tap("NavigateAltClickListener"); // 商店
        assertTrue(shown(rm.bagPanel));
        rm.showMessagePanel(null);
        tap("NavigateMenuClickListener"); // 装备
        assertTrue(shown(rm.tradePanel));
        rm.showMessagePanel(null);
        tap("ActionButtonListener"); // 成绩
        assertTrue(shown(rm.mainMenuPanel));
        rm.showMessagePanel(null);
        tap("FallbackTouchListener"); // 日程表
        assertTrue(shown(rm.dialogPanel));
        rm.showMessagePanel(null);
        p.frames(70); // draws date, money, power/cap and the hero
    }

    @Test
    public void marksTaskListHelpServiceAndBackToTheMainMenu() {
        Player p = RestMenuPlay.career();
        HomeScene h = home();
        Events.trigger(14); // a status item was used
        RestMenuScreen.instance.showMessagePanel(null);
        assertTrue(Events.hasNewTask()); // "!" on the task button
        tap("TaskButtonClickListener");
        assertTrue(RewardListPanel.listOpen && h.bottomPanel.isVisible());
        assertFalse(Events.hasNewTask());
        tap("FallbackTouchListener"); // the list keeps the other buttons still
        assertTrue(shown(h));
        p.frames(5);
        tap("TaskCloseListener");
        assertFalse(RewardListPanel.listOpen);

        tap("HelpButtonClickListener");
        assertTrue(HelpPanel.shown && h.sidePanel.isVisible());
        p.frames(5);
        tap("HelpCloseListener");
        assertFalse(HelpPanel.shown);

        tap("InfoButtonClickListener"); // 客服: the service text
        p.frames(5);
        tap("DialogCloseListener");
        assertEquals(0, findAll("DialogCloseListener").size());

        int money = PrefsStore.getInt("金钱", -1);
        com.my.rxjs.schedule.BagData.addMoney(-123);
        tap("ScaleButtonListener"); // back to the main menu: "no" stays, "yes" saves and leaves
        tap("EndClickListener");
        assertEquals(5, MainGame.screenId);
        tap("ScaleButtonListener");
        tap("ResetTrackClickListener");
        assertEquals(money - 123, PrefsStore.getInt("金钱", -1));
        RestMenuPlay.until(p, 1);
    }

    @Test
    public void calendarSelectsADayAndShowsItsBracket() {
        Player p = RestMenuPlay.career();
        ScheduleData.season = 58; // 2/29, 金麦杯百米冲刺PK赛
        RestMenuScreen.instance.showMessagePanel(null);
        tap("FallbackTouchListener");
        CalendarPanel cal = RestMenuScreen.instance.dialogPanel;
        p.frames(70);
        // Feb starts on cell 4: 2/28 is cell 31 (row 4, column 3), 2/29 cell 32
        tapAt(cal, 21 + 3 * 78 + 38, 265 - 4 * 47 + 23);
        assertEquals(31, cal.todayIndex);
        tap("DetailButtonListener"); // an ordinary day: only a notice
        assertTrue(shown(cal));
        tapAt(cal, 21 + 4 * 78 + 38, 265 - 4 * 47 + 23);
        assertEquals(32, cal.todayIndex);
        tap("DetailButtonListener");
        MatchScheduleView detail = RestMenuScreen.instance.playerPanel;
        assertTrue(shown(detail));
        assertEquals(0, detail.actionType);
        p.frames(5); // name, rules, prizes and the bracket with both entrants
        tap("ScheduleBackListener"); // back to the calendar
        assertTrue(shown(cal));
        tap("CloseButtonListener");
        assertTrue(shown(home()));

        tap("InfoButtonListener"); // today's detail straight from home
        assertTrue(shown(detail));
        assertEquals(2, detail.actionType);
        p.frames(5);
        tap("ScheduleBackListener");
        assertTrue(shown(home()));
    }

    @Test
    public void titlesRecordsAndTheMvpTable() {
        Player p = RestMenuPlay.career();
        Achievements.stats[0][0] = 10; // ten 100 m wins earn title 1
        Achievements.rollRankings();
        tap("ActionButtonListener");
        TitlePanel t = RestMenuScreen.instance.mainMenuPanel;
        p.frames(70);
        assertEquals(0, Achievements.progress[1]);
        assertTrue(Achievements.hasClaimable());
        for (int tab = 0; tab < 3; tab++) { // records, titles, champion records
            tapAt(t, 96 + 40, 342 - tab * 51 + 25);
            p.frames(2);
        }
        tapAt(t, 96 + 40, 342 - 51 + 25);
        tapAt(t, 192 + 85 + 40, 333 + 25); // title 1
        assertEquals(1, t.selectedCell);
        tap("TitleEditListener");
        assertEquals(1, Achievements.selected);
        tapAt(t, 192 + 2 * 85 + 40, 333 + 25); // title 2 is locked
        tap("TitleEditListener");
        assertEquals(1, Achievements.selected);
        tap("TitleBackListener");
        assertTrue(shown(home()));
        assertFalse(Achievements.hasClaimable()); // seen, kept
        assertEquals(1, Achievements.progress[1]);
        assertEquals(10, Achievements.stats[0][0]);
        assertNotEquals(-1, Achievements.rankings[0][0]);
        assertNotNull(Achievements.titles[Achievements.selected]);
    }
}
