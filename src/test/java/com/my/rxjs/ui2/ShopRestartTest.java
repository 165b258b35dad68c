package com.my.rxjs.ui2;

import static com.my.rxjs.Fixture.frames;
import static com.my.rxjs.Fixture.tapOnActor;
import static com.my.rxjs.Fixture.tapThroughStage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.my.rxjs.Fixture;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.Shop;
import com.my.rxjs.tutorial.MessageTable;
import org.junit.Test;

/** A bought backpack, and the shop's sold-out mark, survive saving, a new start and Continue. */
public class ShopRestartTest {

    private static ShopPanel openBackpacks() {
        // Sets enough money for the backpack, both before and after the restart.
        BagData.updateMoney(100000);
        RestMenuScreen.instance.showShopPanel();
        frames(65);
        ShopPanel shop = RestMenuScreen.instance.shopPanel;
        tapThroughStage(shop.tabBounds[2]);
        tapThroughStage(shop.slotBounds[0]); // the backpack, item 27
        frames(35);
        return shop;
    }

    @Test
    public void aBoughtBackpackStaysOpenAndSoldOutAfterContinue() {
        Fixture.newCareerAtRestMenu();
        ShopPanel shop = openBackpacks();
        tapThroughStage(shop.buyButton);
        assertEquals(2, BagData.getBagCount());
        // An item in bag 1 checks that the second bag's contents are restored, not just its count.
        BagData.setSlot(1, 0, 13); // something kept in the second bag
        tapThroughStage(shop.closeButton);

        // save and leave from home, then a new start of the program with a new process's statics
        MessageTable.skipAllowed = false;
        RestMenuScreen.instance.showHomeScene(null);
        tapOnActor("ScaleButtonListener");
        tapOnActor("ResetTrackClickListener");
        Fixture.untilScreen(1);
        // Statics start over as in a new process, and only the stored preferences stay.
        Fixture.restartKeepingPreferences();
        Fixture.openMenu();
        tapOnActor("ContinueButtonListener");
        frames(20);
        tapOnActor("ContinueYesListener");
        Fixture.untilScreen(5);

        assertEquals(2, BagData.getBagCount());
        assertEquals(13, BagData.getSlot(1, 0));
        // The sold-out mark is restored, so the backpack cannot be bought twice.
        assertEquals(0, Shop.states[2][0]);
        assertFalse("sold out", (Boolean) Fixture.field(openBackpacks(), "canBuy"));
    }
}
