/*
 * On release of the panel's name image, makes the highlighted title cell the selected title when
 * its progress is not -1 and shows a "name changed" message. Otherwise it shows a "title not
 * obtained" message with a different sound. A press shrinks the image to 80% around its centre.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.schedule.Achievements;
import com.my.rxjs.sound.SoundManager;

final class TitleEditListener extends ClickListener{

    final TitlePanel panel;

    TitleEditListener(TitlePanel panel){
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
        panel.nameImage.setOrigin(panel.nameImage.getWidth() / 2.0f, panel.nameImage.getHeight() / 2.0f);
        panel.nameImage.setScale(0.8f);
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button){
        panel.nameImage.setScale(1.0f);
        // selectedCell is whatever cell TitleTouchListener last hit, so this can be tapped while
        // an unearned cell is highlighted; that case takes the else branch.
        if (Achievements.progress[panel.selectedCell] != -1) {
            Achievements.setSelected(panel.selectedCell);
            MainGame.showMessage("名称已变更");
            SoundManager.getInstance().playSound(0);
        }else{
            MainGame.showMessage("称号未获得!");
            SoundManager.getInstance().playSound(12);
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
