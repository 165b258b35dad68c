/*
 * Handles the confirm choice of the termination dialog. A press clears the sponsor in the panel's
 * selected slot and reports the result as a game message. It then brings the terminate button in
 * line with the slot and hides the dialog.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.schedule.RaceSponsors;

final class ConfirmYesListener extends InputListener {
    final SponsorPanel panel;

    ConfirmYesListener(SponsorPanel instance) {
        panel = instance;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (RaceSponsors.schedule[panel.selectedSlot][0] != -1) {
            RaceSponsors.schedule[panel.selectedSlot][0] = -1;
            MainGame.showMessage("成功终止赞助商协议");
        } else {
            MainGame.showMessage("没有赞助商");
        }

        // The slot was set to -1 just above, so this always ends with the terminate button hidden.
        if (RaceSponsors.schedule[panel.selectedSlot][0] != -1) {
            panel.terminateButton.setVisible(true);
        } else {
            panel.terminateButton.setVisible(false);
        }
        panel.dialog.hide();
        return super.touchDown(event, x, y, pointer, button);
    }
}
