/*
 * Accepts the sponsor offer. It advances the day, reloads, schedules the rolled event, pays its
 * fee from raceParams column 1 and fires event 13.
 */
package com.my.rxjs.rank;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.Events;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.schedule.RaceSponsors;

//继续游戏
final class PlayListener extends InputListener {
    final RewardPanel owner;

    PlayListener(RewardPanel panel) {
        owner = panel;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        owner.setVisible(false);

        // The day goes up first so the event is dated on the new day, using 30-day months and
        // 360-day years. For example, day 400 gives month 2, day 11, one year past the base.
        ScheduleData.currentDay++;

        LoadingScreen.startLoad(5, 2);

        //此事件 就放入 schedule
        RaceSponsors.addSchedule(owner.resultCode, (ScheduleData.currentDay/360 + 2014), (ScheduleData.currentDay/30)%12+1, ScheduleData.currentDay%30+1);

        BagData.addMoney(RaceSponsors.raceParams[owner.resultCode][1]); //给钱！
        MainGame.showMessage("游戏已保存");

        Events.trigger(13);

        SoundManager.getInstance().playSound(1);
        return super.touchDown(event, x, y, pointer, button);
    }
}
