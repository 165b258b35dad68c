package com.my.rxjs.rank;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.schedule.ScheduleData;

//继续游戏
final class ExitListener extends InputListener {
    /**
     * Declines the sponsor offer: advances the day and reloads without scheduling the event or
     * paying its money.
     */
    final RewardPanel owner;

    ExitListener(RewardPanel panel) {
        owner = panel;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        owner.setVisible(false);

        ScheduleData.currentDay++;

        LoadingScreen.startLoad(5, 2);
        MainGame.showMessage("游戏已保存");
        SoundManager.getInstance().playSound(1);
        return super.touchDown(event, x, y, pointer, button);
    }
}
