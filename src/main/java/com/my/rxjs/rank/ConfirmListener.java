/*
 * Handles the podium's confirm button. Once the reveal countdown has run out and no sponsor offer
 * is open, it finds the player's place in the last bracket round, rolls attribute points by table
 * and place, and takes prize money from the schedule rules. It then records placement stats and
 * first-place achievements and rolls a sponsor event. It shows the results on MatchRewardPanel and
 * pays the rewards. Finally it either opens the sponsor offer on the owner's slotPanel, handing
 * the next step to PlayListener or ExitListener, or hides the owner and moves straight on to the
 * next day. Its only state is the owning RewardPanel, whose countdown, hasResult and resultCode it
 * reads and writes.
 */
package com.my.rxjs.rank;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.my.rxjs.MainGame;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.score.RankManager;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.schedule.Achievements;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.schedule.RaceSponsors;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.ui2.MatchRewardPanel;
import com.my.rxjs.ui2.RestMenuScreen;

    //确定奖励的点击事件
final class ConfirmListener extends InputListener {
    /**
     * Panel whose timer, offer flag and event code this listener reads and sets, and on which the
     * offer widgets are mounted.
     */
    final RewardPanel owner;

    ConfirmListener(RewardPanel panel) {
        owner = panel;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Touches made during the reveal, or after an offer has opened and set hasResult, fall
        // through to the default handling and change nothing.
        if (owner.countdown<0 && owner.hasResult==false) {
            //要显示的
            int the_projectId = Schedule.eventIndices[Schedule.eventIndices.length-1];
            int the_rank = -1;
            // The player's place is the index of the first slot in the final bracket row whose
            // second column is 0. If no slot matches, the rank stays -1, and no place-specific
            // attribute reward, stat or sponsor event below applies.
            for (int i = 0; i< Schedule.bracketGrid[Schedule.bracketGrid.length-1].length; i++) {
                if (Schedule.bracketGrid[Schedule.bracketGrid.length-1][i][1] == 0) {
                    the_rank = i;
                    break;
                }
            }
            System.out.println("主角名次="+the_rank);
            System.out.println("项目ID="+the_projectId);

            // Cleared first so that a code left from an earlier race cannot open an offer when
            // this place rolls nothing.
            owner.resultCode = -1;

            int attr_reward = 0;
            // Attribute points grow with the table, and each table rewards only its top places.
            // MathUtils.random includes both ends, so table 2 in second place gives 6 to 10
            // points, while table 0 in second place gives none.
            switch (Schedule.tableId) {
                case 0:
                case 3:
                    if (the_rank==0) attr_reward = MathUtils.random(3, 6);
                    break;
                case 1:
                    if (the_rank==0) attr_reward = MathUtils.random(6, 10);
                    else if (the_rank==1) attr_reward = MathUtils.random(3, 6);
                    break;
                case 2:
                    if (the_rank ==0) attr_reward = MathUtils.random(10, 15);
                    else if (the_rank ==1) attr_reward = MathUtils.random(6, 10);
                    else if (the_rank ==2) attr_reward = MathUtils.random(3, 6);
                    break;
                case 4:
                    if (the_rank==0) attr_reward = MathUtils.random(12, 18);
                    else if (the_rank==1) attr_reward = MathUtils.random(7, 12);
                    break;
                case 5:
                    if (the_rank==0) attr_reward = MathUtils.random(24, 33);
                    else if (the_rank==1) attr_reward = MathUtils.random(18, 24);
                    else if (the_rank==2) attr_reward = MathUtils.random(10, 18);
                    break;
                case 6:
                    if (the_rank==0) attr_reward = MathUtils.random(40, 50);
                    else if (the_rank==1) attr_reward = MathUtils.random(20, 35);
                    else if (the_rank==2) attr_reward = MathUtils.random(10, 15);
                    break;
            }

            int exp_reward = 0;

            // Prize money comes from the schedule's rule for this row and place, and it is paid
            // apart from the sponsor money below.
            int gold_reward = ScheduleData.getRuleValue(Schedule.scheduleRow, the_rank);

            switch (the_rank) {
                case 0:
                    // stats is indexed by event, then by place 0 to 2.
                    Achievements.stats[the_projectId][0]++;

                    // A win at one of these schedule rows sets the achievement flag tied to that
                    // row.
                    switch (Schedule.scheduleRow) {
                        case 15:
                            Achievements.asianChampion = true;
                            break;
                        case 25:
                            Achievements.legendPlayer = true;
                            break;
                        case 38:
                            Achievements.ironPlayer = true;
                            break;
                        case 49:
                            Achievements.worldRecordHolder = true;
                            break;
                        case 50:
                            Achievements.fullyTrained = true;
                            break;
                        case 51:
                            Achievements.olympicChampion = true;
                            break;
                    }

                    // Only a win rolls with true and only a win collects the event's sponsor
                    // money, so exp_reward stays 0 for every other place.
                    owner.resultCode = RaceSponsors.rollEvent(the_projectId, true);
                    exp_reward = RaceSponsors.sumPrize(the_projectId);//投资金
                    break;
                case 1:
                    Achievements.stats[the_projectId][1]++;
                    owner.resultCode = RaceSponsors.rollEvent(the_projectId, false);
                    break;
                case 2:
                    Achievements.stats[the_projectId][2]++;
                    owner.resultCode = RaceSponsors.rollEvent(the_projectId, false);
                    break;
            }

            //界面反应
            MatchRewardPanel.instance.setData(Schedule.scheduleRow, owner.resultCode, the_rank, exp_reward);

            //属性奖励
            if (exp_reward!=0 && attr_reward==0) BagData.addMoney(exp_reward);
            else if (exp_reward==0 && attr_reward!=0) Attributes.addPoints(attr_reward);
            else if (exp_reward!=0 && attr_reward!=0) {
                // With both amounts nonzero both are paid; across the three branches each nonzero
                // amount is paid once and zeros are skipped.
                BagData.addMoney(exp_reward);
                Attributes.addPoints(attr_reward);
            }

            if (gold_reward!=0) BagData.addMoney(gold_reward);

            Achievements.unlockAchievements();

            // An offer opens only when a sponsor event was rolled and it is not already on the
            // schedule; otherwise the day advances below.
            if (owner.resultCode!=-1 && RaceSponsors.isScheduled(owner.resultCode)==false) {
                SoundManager.getInstance().playSound(2);

                Image playButton = new Image(RestMenuScreen.instance.zanzhuAtlas.findRegion("qy"));
                Image exitButton = new Image(RestMenuScreen.instance.zanzhuAtlas.findRegion("qx"));

                playButton.addListener(new PlayListener(owner));
                exitButton.addListener(new ExitListener(owner));

                // The last flag tells the slot panel whether this win also carried sponsor money.
                owner.slotPanel.setup(owner.resultCode, exitButton, playButton, (exp_reward!=0?true:false));
                owner.slotPanel.setPosition(180, 480);

                owner.addActor(owner.slotPanel);

                // Setting this blocks further confirms and hides the tap hint in RewardPanel.draw.
                // It also skips the day advance below, which the Play or Exit button then
                // performs.
                owner.hasResult = true;
            }

            // Ranking data is cleared whether or not an offer opened.
            RankManager.getInstance().clear();

            // With no offer open the day advances immediately; otherwise the Play or Exit
            // listener does it, so it happens exactly once either way.
            if (owner.hasResult==false) {
                // Hiding the panel also stops RewardPanel.act from running its timers.
                owner.setVisible(false);
                ScheduleData.currentDay++;
                LoadingScreen.startLoad(5, 2);
                MainGame.showMessage("游戏已保存");
            }
        }
        return super.touchDown(event, x, y, pointer, button);
    }
}
