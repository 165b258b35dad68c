/*
 * Runs the game frame by frame from its first screen, through the loading screen, to the main
 * menu, and checks that the coin and strength purchase points credit money or power only by the
 * amount the billing side reports as paid. Screen ids, money, power and the paid amount are
 * statics shared with other tests, so the purchase test restores them when it ends.
 */
package com.my.rxjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.menu.MenuScreen;
import com.my.rxjs.menu.MenuScreen2;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.ui.SlideBanner;
import org.junit.Test;

/** The start as MainActivity runs it: splash, loading, main menu; and the payment points. */
public class StartTest {

    @Test
    public void splashAndLoadingReachTheMainMenu() {
        // Gdx's static services must exist before the game is built; a repeat call only wipes the
        // saved preferences, so no earlier test's save carries in.
        HeadlessGdx.init();
        Fixture.create();
        MainGame game = Fixture.game;
        assertEquals(0, MainGame.screenId);
        int frames = 0;
        boolean loadingSeen = false;
        // The 400-frame cap turns a stalled screen change into a failure instead of an endless
        // loop; screen 3 is checked on every frame, so even a short loading screen is seen.
        while (MainGame.screenId != 1 && frames < 400) {
            game.render();
            frames++;
            loadingSeen |= MainGame.screenId == 3;
        }
        assertTrue(loadingSeen);
        assertEquals(1, MainGame.screenId);
        // 2 s of logo at 60 fps, then at least the loading bar's ~37 frames
        assertTrue("frames " + frames, frames >= 120 + 37);
        assertTrue(game.getScreen() == MenuScreen2.instance);
        // A second of frames lets the menu settle, after which the stage should hold the menu
        // actor alone.
        for (int i = 0; i < 60; i++) {
            game.render();
        }
        assertEquals(1, MainGame.getStage().getActors().size);
        assertTrue(MainGame.getStage().getActors().get(0) instanceof MenuScreen);
    }

    @Test
    public void purchasesCreditOnlyWhatTheStorePaid() {
        Fixture.startProgram();
        Actor banner = MainGame.overlayStage.getActors().peek();
        assertTrue(banner instanceof SlideBanner);
        int money = BagData.getMoney();
        int power = Attributes.power;
        // The finally block restores money, power and a paid amount of 0, because a failed
        // assertion would otherwise leave them changed for later tests.
        try {
            MainActivity.showCoinDialog();
            MainActivity.purchaseGold();
            MainActivity.showPowerDialog();
            MainActivity.purchaseStrength();
            // Opening both dialogs and buying with nothing paid leaves money and power unchanged.
            assertEquals(money, BagData.getMoney());
            assertEquals(power, Attributes.power);
            // the player is told: the banner slides down
            Fixture.frames(30);
            // 480 is the headless screen height, so after 30 frames the banner's bottom has moved
            // below the top edge.
            assertTrue(banner.getY() < 480f);

            BillingService.setPaid(500);
            MainActivity.purchaseGold();
            assertEquals(money + 500, BagData.getMoney());
            BillingService.setPaid(3);
            // With 3 paid, opening the power dialog is enough to add the 3 power; no purchase call
            // follows it.
            MainActivity.showPowerDialog();
            assertEquals(power + 3, Attributes.power);
        } finally {
            BillingService.setPaid(0);
            BagData.updateMoney(money);
            Attributes.power = power;
        }
    }
}
