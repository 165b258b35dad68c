package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.schedule.Achievements;
import com.my.rxjs.sound.SoundManager;

/**
 * Back button: closes this panel through the screen, then marks the newly earned titles as seen.
 */
final class TitleBackListener extends ClickListener{

    final TitlePanel panel;

    TitleBackListener(TitlePanel panel){
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
        panel.backButton.setOrigin(panel.backButton.getWidth() / 2.0f, panel.backButton.getHeight() / 2.0f);
        panel.backButton.setScale(0.8f);
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button){
        panel.backButton.setScale(1.0f);
        // Passing null to showHomeScene is how the screen is asked to close the current panel
        // here.
        RestMenuScreen.instance.showHomeScene(null);
        Achievements.markClaimed();
        SoundManager.getInstance().playSound(7);
        super.touchUp(event, x, y, pointer, button);
    }
}
