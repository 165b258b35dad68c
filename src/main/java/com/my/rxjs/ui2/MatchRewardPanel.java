/*
 * Holds the reward breakdown for one match and draws it as two columns: labels on the left,
 * amounts on the right, with the total on the bottom row. setData must run before draw shows real
 * values. It reads the event name and the reward for the rank at Schedule.scheduleRow from
 * ScheduleData, and the sponsor fee from RaceSponsors. A single shared object is kept in instance.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.rxjs.schedule.RaceSponsors;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.ui.Fonts;

public final class MatchRewardPanel {
    public static MatchRewardPanel instance = new MatchRewardPanel();
    /**
     * Set true by setData; nothing in this class clears it.
     */
    public static boolean dataLoaded = false;

    /**
     * These defaults are shown until setData replaces them.
     */
    private String matchName = "比赛名称";
    private int totalReward = 0;
    private int rankLevel = 0;
    private int matchIndex = -1;
    private int groupIndex = -1;
    private String rewardTitle = "冠军奖励";
    private String sponsorFeeText = "赞助商赞助费";
    private String sponsorAdText = "赞助商广告奖金";
    private int championReward = 1000;
    private int sponsorReward = 2000;
    private int extraReward = 3000;

    public final void setData(int matchIdx, int groupIdx, int rank, int specialReward) {
        matchIndex = matchIdx;
        groupIndex = groupIdx;
        matchName = ScheduleData.eventNames[matchIndex];
        rankLevel = rank;
        // A positive value picks a first, second or third place title from rank 0–2. For rank 3 or
        // higher with a positive value, the title stays whatever it was before. Zero or less uses
        // the generic title.
        championReward = ScheduleData.getRuleValue(Schedule.scheduleRow, rankLevel);
        if (championReward > 0) {
            if (rankLevel == 0) {
                rewardTitle = "比赛冠军奖励";
            } else if (rankLevel == 1) {
                rewardTitle = "比赛亚军奖励";
            } else if (rankLevel == 2) {
                rewardTitle = "比赛季军奖励";
            }
        } else {
            rewardTitle = "比赛奖励";
        }
        // -1 means no sponsoring group, so the sponsor row shows 0.
        if (groupIndex == -1) {
            sponsorReward = 0;
        } else {
            sponsorReward = RaceSponsors.raceParams[groupIndex][1];
        }
        extraReward = specialReward;
        // Each part is shown on its own row and summed here. For example, 1000 + 2000 + 500 gives
        // 3500.
        totalReward = championReward + sponsorReward + specialReward;
        dataLoaded = true;
    }

    /**
     * Label column: x + 27, 152 px wide. Amount column: x + 244, 102 px wide. Rows step down 40 px
     * from y + 162, and the total sits alone at y + 37.
     */
    public final void draw(SpriteBatch batch, float x, float y) {
        Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(), matchName, x + 27, y + 244, 240, Color.WHITE);
        Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(), rewardTitle, x + 27, y + 162 - 0, 152, Color.WHITE);
        Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(), championReward + "", x + 27 + 217, y + 162 - 0, 102, Color.WHITE);
        Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(), sponsorFeeText, x + 27, y + 162 - 40, 152, Color.WHITE);
        Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(), sponsorReward + "", x + 27 + 217, y + 162 - 40, 102, Color.WHITE);
        Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(), sponsorAdText, x + 27, y + 162 - 80, 152, Color.WHITE);
        Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(), extraReward + "", x + 27 + 217, y + 162 - 80, 102, Color.WHITE);
        Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(), totalReward + "", x + 27 + 217, y + 37, 102, Color.WHITE);
    }
}
