/*
 * Checks whether the player has enough power for the current scheduled event, and if so opens the
 * match dialog. The cost comes from column 4 of ScheduleData.eventConfigs for the row
 * Schedule.scheduleRow. If power falls short, it shows the amount needed and the amount held, and
 * plays sound 12. During tutorial step 116, a successful open also advances the tutorial overlay.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

final class StrengthCheckListener extends InputListener {
    final HomeScene panel;

    StrengthCheckListener(HomeScene panel) {
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (!RewardListPanel.listOpen && !HelpPanel.shown && panel.thirdPanelOpen) {
            int requiredPower = ScheduleData.eventConfigs[Schedule.scheduleRow][4];
            // The test is strict: required 5 with power 3 fails, while required 3 with power 3
            // passes.
            if (requiredPower > Attributes.power) {
                MainGame.showMessage("体力不足,比赛需要" + requiredPower + "个体力,当前拥有" + Attributes.power + "个体力!");
                SoundManager.getInstance().playSound(12);
            } else {
                // The cost is passed on, and power is not reduced here.
                panel.showMatchDialog(requiredPower);
                SoundManager.getInstance().playSound(0);
                // The overlay moves only after the dialog is open, so a touch with too little
                // power leaves the tutorial step unchanged.
                if (MessageTable.tutorialStep == 116) {
                    RestMenuScreen.instance.tutorialOverlay.goToStep(MainGame.getStage(), 116);
                }
            }
        }
        return super.touchDown(event, x, y, pointer, button);
    }
}
