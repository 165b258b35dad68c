package com.my.rxjs.rank;

import static com.my.rxjs.Fixture.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.MainGame;
import com.my.rxjs.battle.BattleStage;
import com.my.rxjs.battle.GameScreen;
import com.my.rxjs.gamemenu.GameMenu;
import com.my.rxjs.schedule.Achievements;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.Events;
import com.my.rxjs.schedule.RaceSponsors;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.score.RankManager;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui2.MatchRewardPanel;
import java.util.Random;
import org.junit.Test;

/** The results board, the podium, the rewards and the sponsor offer, and the in-level menu. */
public class RankFlowTest {

    /** The race as the racers end it: their records in finishing order, then the board. */
    private static RankPanel finish(int... ids) {
        // Index i is the finishing place, and the last argument grows by 30 per place: 600, 630,
        // 660.
        for (int i = 0; i < ids.length; i++) {
            RankManager.getInstance().addRecord(i, ids[i], 600 + 30 * i);
        }
        GameScreen.instance.panel.showRankPanel();
        // Gives the board 65 frames to come up before it is looked up.
        frames(65);
        return (RankPanel) find("RankPanelListener").getParent();
    }

    /**
     * Returns the first non-zero lineup slot; 0 is the player.
     */
    private static int rival() {
        for (int id : GameScreen.instance.lineupSlots) {
            if (id != 0) {
                return id;
            }
        }
        throw new AssertionError("no rival");
    }

    /** The rolls of the reward tap: each random(n) answers 30 (a sponsor of the event's middle band). */
    private static void tapWithRolls(Actor a) {
        // The shared generator is swapped only for this tap and restored in finally, so later
        // rolls stay random.
        Random dice = MathUtils.random;
        MathUtils.random = new Random() {
            @Override
            public int nextInt(int n) {
                // 30 % n always stays in range. random(4) gives 2, so with 3 points the fans rise
                // by 5.
                return 30 % n;
            }
        };
        try {
            tapOnActorReleasingThroughStage(a);
        } finally {
            MathUtils.random = dice;
        }
    }

    @Test
    public void winningTheOnlyRoundGivesPodiumPrizeAndASignedSponsor() {
        newCareerAtRestMenu();
        enterMatchDay(58); // 100 m, two runners, one round, prize 500 for the winner
        dismissHintByNewestKey();
        int rival = rival();
        RankPanel board = finish(0, rival);
        assertArrayEquals(new int[] {0, rival}, board.collectRankValues());
        int money = BagData.getMoney();
        int fans = Attributes.fans;
        int season = ScheduleData.currentDay;
        int wins = Achievements.stats[0][0];

        tapOnActorReleasingThroughStage(find("RankPanelListener"));
        assertFalse(board.isVisible());
        // last round: the podium seats drop in one by one, then the key takes the reward
        frames(100);
        Actor key = find("ConfirmListener");
        RewardPanel podium = (RewardPanel) key.getParent();
        assertTrue(podium.isVisible());
        // The seats have all dropped in by the time the key is tapped.
        assertTrue(podium.countdown < 0f);
        assertEquals(0, Schedule.getFinalWinners()[0]);
        assertTrue(podium.getChildren().size > 1);

        tapWithRolls(key);
        assertEquals(money + 500, BagData.getMoney()); // first place's prize
        assertEquals(fans + 5, Attributes.fans); // points 3 + 30 % 4
        assertEquals(wins + 1, Achievements.stats[0][0]);
        assertTrue(MatchRewardPanel.dataLoaded);
        assertEquals(1, podium.resultCode); // the event's middle sponsor offers a contract
        assertTrue(podium.hasResult);
        // A second tap on the same key adds no money.
        tapOnActorReleasingThroughStage(key); // a second tap gives nothing more
        assertEquals(money + 500, BagData.getMoney());

        frames(150); // the card turns and slides down with its two buttons
        // Playing the offer signs it: the count goes up by one, the day advances, and the
        // sponsor's fee is paid.
        int signed = Events.tasks[13][0];
        tapOnActorReleasingThroughStage(find("PlayListener"));
        assertEquals(season + 1, ScheduleData.currentDay);
        assertEquals(money + 500 + RaceSponsors.raceParams[1][1], BagData.getMoney());
        assertEquals(signed + 1, Events.tasks[13][0]);
        assertTrue(RaceSponsors.isScheduled(1));
        int day = season + 1; // the contract starts on the day after the match
        int[] contract = RaceSponsors.schedule[0];
        // Days map to dates with 360-day years and 30-day months: day 400 gives year 2015, month
        // 2, day 11.
        assertArrayEquals(new int[] {1, day / 360 + 2014, day / 30 % 12 + 1, day % 30 + 1},
                new int[] {contract[0], contract[1], contract[2], contract[3]});
        untilScreen(5);
        frames(2);
        assertFalse(MatchRewardPanel.dataLoaded); // the rest menu showed the reward popup
    }

    @Test
    public void qualifyingRunsTheNextRoundAndElimination() {
        newCareerAtRestMenu();
        enterMatchDay(329); // 100 m twice: heats of two (one goes on), a final of four
        dismissHintByNewestKey();
        assertEquals(2, GameScreen.instance.lineupSlots.length);
        finish(0, rival()); // first of the heat: through
        tapOnActorReleasingThroughStage(find("RankPanelListener"));
        untilScreen(2);
        assertEquals(1, Schedule.getTurnIndex());
        int[] finalists = GameScreen.instance.lineupSlots;
        assertEquals(4, finalists.length);
        // Records are cleared between rounds.
        assertEquals(0, RankManager.getInstance().getRecordCount());

        dismissHintByNewestKey();
        int[] rivals = new int[3];
        int k = 0;
        for (int id : finalists) {
            if (id != 0) {
                rivals[k++] = id;
            }
        }
        // The player finishes second of four, where only the first goes through.
        int[] order = {rivals[0], 0, rivals[1], rivals[2]};
        RankPanel board = finish(order); // second of four where one goes through: out
        assertArrayEquals(order, board.collectRankValues());
        int season = ScheduleData.currentDay;
        tapOnActorReleasingThroughStage(find("RankPanelListener"));
        assertEquals(season + 1, ScheduleData.currentDay);
        assertEquals(0, RankManager.getInstance().getRecordCount());
        // In the second bracket round, every entry with 0 in slot 1 has 4 in slot 0.
        for (short[] entry : Schedule.bracketGrid[1]) {
            if (entry[1] == 0) {
                assertEquals(4, entry[0]);
            }
        }
        untilScreen(5);
    }

    @Test
    public void menuPausesResumesTogglesMusicAndForfeits() {
        newCareerAtRestMenu();
        enterMatchDay(58);
        dismissHintByNewestKey();
        tapOnActorReleasingThroughStage(find("MenuButtonListener"));
        assertTrue(GameMenu.open);
        int state = BattleStage.state;
        assertTrue(state < 3);
        // The lambda never ends the wait, so all 600 steps run with the menu open.
        actWithoutDrawingUntil(600, () -> false);
        assertEquals(state, BattleStage.state); // the start waits
        tapOnActorReleasingThroughStage(find("ContinueListener"));
        assertFalse(GameMenu.open);
        assertTrue(actWithoutDrawingUntil(900, () -> BattleStage.state == 3));

        boolean music = SoundManager.enabled;
        tapOnActorReleasingThroughStage(find("MenuButtonListener"));
        tapOnActorReleasingThroughStage(find("MusicListener"));
        assertEquals(!music, SoundManager.enabled);
        tapOnActorReleasingThroughStage(find("MusicListener"));
        assertEquals(music, SoundManager.enabled);

        int season = ScheduleData.currentDay;
        // A record is added before forfeiting so the test can see the exit clear it.
        RankManager.getInstance().addRecord(0, rival(), 600);
        tapOnActorReleasingThroughStage(find("ExitListener"));
        assertEquals(season + 1, ScheduleData.currentDay);
        assertEquals(0, RankManager.getInstance().getRecordCount());
        untilScreen(5);
        assertEquals(5, MainGame.screenId);
    }
}
