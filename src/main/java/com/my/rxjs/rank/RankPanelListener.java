/*
 * Handles the rank panel's badge: a press shrinks it to 90% around its centre. The release
 * restores it, hides and deactivates the panel, moves the schedule on and plays sound 0. Until
 * Schedule.attempts reaches getSpecialBonus the same event is reloaded; after that, the player's
 * row is compared with the required rank.
 */
package com.my.rxjs.rank;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.score.RankManager;
import com.my.rxjs.schedule.Events;
import com.my.rxjs.schedule.RaceSponsors;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.sound.SoundManager;

/**
 * Handles the continue button: it hides the panel, then moves the schedule on to a retry, the next
 * turn or the end of the meet.
 */
final class RankPanelListener extends ClickListener {
    final RankPanel owner;

    RankPanelListener(RankPanel rankPanel) {
        super();
        owner = rankPanel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer,
                             int button) {

        owner.badge.setOrigin(owner.badge.getWidth() / 2, owner.badge.getHeight() / 2);
        owner.badge.setScale(0.9F);
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        owner.badge.setScale(1);
        owner.setVisible(false);
        owner.active = false;

        //是否达到checkpoint
        if (Schedule.attempts >= Schedule.getSpecialBonus()) {
            //判断是否完成指定名次
            int[] results = owner.collectRankValues();

            // requiredRank is a zero-based row index from the current round format. With 3, a
            // player in row 3 or lower goes to handleLoss and the day-advance branch, while rows 0
            // to 2 go on to the next turn.
            int tableId = Schedule.tableId;
            byte requiredRank = ScheduleData.roundFormats[tableId][Schedule.turnIndex][1];
            boolean success = false;
            for (int i = 0; i < results.length; ++i) {
                if (results[i] == 0 && i >= requiredRank) {
                    Schedule.handleLoss(results);
                    success = true;
                    break;
                }
            }

            // This branch closes the day: it shows the save message, starts loading with arguments
            // 5 and 2, clears the board and resets counters.
            if (success) {
                // The day counter is also what setSchedule and LunarDateCard derive months and
                // days from.
                ScheduleData.currentDay++;
                MainGame.showMessage("游戏已保存");

                LoadingScreen.startLoad(5, 2);
                RankManager.getInstance().clear();

                Events.trigger(0);
                RaceSponsors.tallyCounts(0);

                RaceSponsors.clearOddCounts();
            } else {
                // 名次已记录，进入下一场比赛
                Schedule.applyResults(owner.collectRankValues());
                //进入下一级赛程
                Schedule.advanceRound(Schedule.getTurnIndex());
                //选择新赛程对应的赛程表
                ScheduleData.setSchedule(ScheduleData.currentDay / 30 % 12, ScheduleData.currentDay % 30, Schedule.bracketGrid);
                //进入下一个赛程回合
                Schedule.nextTurn();
                //判断比赛是否结束
                if (Schedule.getTurnIndex() == Schedule.getTurnCount()) {
                    //进入下一个赛季
                    MainGame.instance.leaveLevel(owner.rankType);
                    // After leaving the level, event 0 fires and both count groups are cleared.
                    Events.trigger(0);
                    RaceSponsors.clearOddCounts();
                    RaceSponsors.clearEvenCounts();
                } else {
                    //清空排行榜分数
                    RankManager.getInstance().clear();
                    // More turns remain, so after clearing the board this takes the same reload
                    // path as a retry.
                    LoadingScreen.startLoad(2, Schedule.getEventIndex());
                }
            }
        } else {
            // Below the attempt threshold, the attempt is counted and the current event reloads.
            Schedule.addAttempt();
            LoadingScreen.startLoad(2, Schedule.getEventIndex());
        }

        SoundManager.getInstance().playSound(0);
        super.touchUp(event, x, y, pointer, button);
    }
}
