/*
 * Shrinks the stats panel's close button to 80% while it is pressed. On release it restores the
 * size, returns the rest-menu screen to its home scene and plays sound 7. If the tutorial is
 * waiting at step 125, it also moves the overlay to that step.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;

final class StatsBackListener extends ClickListener{

    final StatsPanel panel;

    StatsBackListener(StatsPanel panel){
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
        // The origin is moved to the button's centre so the 0.8 scale shrinks it in place rather
        // than toward its bottom-left corner.
        panel.closeButton.setOrigin(panel.closeButton.getWidth() / 2.0f, panel.closeButton.getHeight() / 2.0f);
        panel.closeButton.setScale(0.8f);
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button){
        panel.closeButton.setScale(1.0f);
        RestMenuScreen.instance.showHomeScene(null);
        SoundManager.getInstance().playSound(7);

        if (MessageTable.tutorialStep == 125){
            RestMenuScreen.instance.tutorialOverlay.goToStep(MainGame.getStage(), 125);
        }

        super.touchUp(event, x, y, pointer, button);
    }
}
