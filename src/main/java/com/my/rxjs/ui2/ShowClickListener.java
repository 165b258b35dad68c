package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.sound.SoundManager;

/**
 * Opens the stats panel (budget), but only while the left panel is open; otherwise the press does nothing.
 */
final class ShowClickListener extends InputListener
{
    final HomeScene screen;

    ShowClickListener(HomeScene homeScene)
    {
        super();
        screen = homeScene;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        // There is no tutorial check here, so this works at any step once the reward list and help
        // panel are closed.
        if (!RewardListPanel.listOpen)
        {
            if (!HelpPanel.shown)
            {
                if(screen.leftPanelOpen)
                {
                    RestMenuScreen.instance.showStatsPanel();
                    SoundManager.getInstance().playSound(1);
                }
            }
        }
        return super.touchDown(event, x, y, pointer, button);
    }
}
