/*
 * Exercises the shop panel and the add-money and add-stamina buttons by tapping through the stage,
 * then checks panel fields, the banner, bag slots, money and shop stock. Each test begins from a
 * new career at the rest menu with the shop shown. A purchase is expected to take the price from
 * the money, fill the next free bag slot and, for one-off items, set the item's shop state to 0.
 * Payment buttons are expected to credit nothing and post a failure banner.
 */
package com.my.rxjs.ui2;

import static com.my.rxjs.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.my.rxjs.MainGame;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.ItemData;
import com.my.rxjs.schedule.Shop;
import org.junit.Before;
import org.junit.Test;

/** The shop (home slot 3) and the payment points, through the real panels and listeners. */
public class ShopPanelTest {

    /**
     * Both fields are reassigned before every test by openShop, so no state carries over between
     * tests.
     */
    private RestMenuScreen rest;
    private ShopPanel shop;

    @Before
    public void openShop() {
        rest = newCareerAtRestMenu();
        rest.showShopPanel();
        // Steps 65 frames before reading rest.shopPanel, so tests start only after those frames
        // have run.
        frames(65);
        shop = rest.shopPanel;
    }

    /**
     * The tab is tapped before the slot because the index counts only within that tab's items.
     */
    private void select(int tab, int index) {
        tapThroughStage(shop.tabBounds[tab]);
        tapThroughStage(shop.slotBounds[index]);
        frames(35); // the buy button slides in or out in half a second
    }

    @Test
    public void selectingAnItemShowsItsNamePriceAndDescription() {
        select(2, 1);
        assertEquals(2, shop.selectedTab);
        assertEquals(1, shop.selectedIndex);
        int item = Shop.items[2][1];
        assertEquals("" + ItemData.getPrice(item), field(shop, "priceText"));
        assertEquals(ItemData.getName(item), field(shop, "descText"));
        assertEquals(ItemData.getDescription(item), field(shop, "detailText"));

        select(0, 10); // past the tab's items: nothing to show or buy
        assertEquals("", field(shop, "priceText"));
        assertEquals(Touchable.disabled, shop.buyButton.getTouchable());

        tapThroughStage(shop.closeButton);
        assertTrue(shown(homeScene()));
    }

    @Test
    public void buyingPaysBagsTheItemAndSellsOneOffsOut() {
        // 50000 covers the first clothes item, so the test expects money of 50000 minus its price
        // afterwards.
        BagData.updateMoney(50000);
        select(0, 0);
        int clothes = Shop.items[0][0];
        tapThroughStage(shop.buyButton);
        assertEquals(50000 - ItemData.getPrice(clothes), BagData.getMoney());
        assertEquals(clothes, BagData.getSlot(0, 0));
        // A one-off item's shop state drops to 0 once it is bought, and the panel then clears
        // canBuy.
        assertEquals(0, Shop.states[0][0]);
        assertEquals("购买成功", bannerText());
        assertFalse("sold out hides the price", (Boolean) field(shop, "canBuy"));
        assertEquals(Touchable.disabled, shop.buyButton.getTouchable());
        int left = BagData.getMoney();
        frames(35);
        tapThroughStage(shop.buyButton); // slid away: the tap misses
        assertEquals(left, BagData.getMoney());

        // Bag slot 0 already holds the clothes, so two gear purchases fill slots 1 and 2, costing
        // two prices in total.
        select(1, 0); // training gear never sells out
        int gear = Shop.items[1][0];
        tapThroughStage(shop.buyButton);
        tapThroughStage(shop.buyButton);
        assertEquals(left - 2 * ItemData.getPrice(gear), BagData.getMoney());
        assertEquals(gear, BagData.getSlot(0, 1));
        assertEquals(gear, BagData.getSlot(0, 2));
        // A state of -1 marks stock that does not run out.
        assertEquals(-1, Shop.states[1][0]);

        touchDownThroughStage(shop.buyButton, 0); // dragged off before the release: no sale
        touchUpThroughStage(400f, 240f, 0);
        assertEquals(left - 2 * ItemData.getPrice(gear), BagData.getMoney());
        // -1 is read as an empty bag slot, so slot 3 staying -1 shows nothing was added.
        assertEquals(-1, BagData.getSlot(0, 3));
    }

    @Test
    public void tooLittleMoneyShowsThePriceAndKeepsTheBuyButtonAway() {
        // With only 100 the item is still for sale (canBuy true) but unaffordable, so the buy
        // button stays untouchable.
        BagData.updateMoney(100);
        select(1, 0);
        assertTrue((Boolean) field(shop, "insufficientFunds"));
        assertTrue((Boolean) field(shop, "canBuy"));
        assertEquals(Touchable.disabled, shop.buyButton.getTouchable());
        tapThroughStage(740, 30); // where the buy button stood
        assertEquals(100, BagData.getMoney());
        assertEquals(0, BagData.getItemCount());
    }

    @Test
    public void aFullBagTakesOnlyBackpacksAndABackpackOpensTheNextBag() {
        BagData.updateMoney(200000);
        // Fills all 15 slots of the first bag, so only a backpack can still be bought and money
        // stays at 200000.
        for (int s = 0; s < 15; s++) {
            BagData.setSlot(0, s, 12);
        }
        select(1, 1);
        tapThroughStage(shop.buyButton);
        assertEquals("背包不足", bannerText());
        assertEquals(200000, BagData.getMoney());
        assertEquals(15, BagData.getItemCount());

        // Buying the backpack raises the bag count to 2 and sells it out, so the refused gear now
        // lands in bag 1, slot 0.
        select(2, 0);
        int backpack = Shop.items[2][0];
        tapThroughStage(shop.buyButton);
        assertEquals("购买成功", bannerText());
        assertEquals(2, BagData.getBagCount());
        assertEquals(200000 - ItemData.getPrice(backpack), BagData.getMoney());
        assertEquals(0, Shop.states[2][0]);

        select(1, 1);
        tapThroughStage(shop.buyButton);
        assertEquals(Shop.items[1][1], BagData.getSlot(1, 0));
    }

    @Test
    public void everyPaymentPointCreditsNothingWhenUnpaidAndSaysSo() {
        // Stamina is captured once, because no screen is expected to change it.
        int power = Attributes.power;
        // Screen 1, the coach panel, has no stamina button, so stamina stays null and only the
        // coin check runs.
        for (int screen = 0; screen < 4; screen++) {
            Image coin = null;
            Image stamina = null;
            switch (screen) {
            case 0:
                coin = shop.goldAddButton;
                stamina = shop.strengthAddButton;
                break;
            case 1:
                rest.showCoachPanel();
                coin = rest.coachPanel.addMoneyButton;
                break;
            case 2:
                rest.showCalendarPanel(false);
                coin = rest.calendarPanel.moneyButton;
                stamina = rest.calendarPanel.strengthButton;
                break;
            case 3:
                rest.showHomeScene(null);
                coin = rest.homeScene.addMoneyButton;
                stamina = rest.homeScene.addHealthButton;
                break;
            }
            frames(65);
            // Clearing the banner first means the asserted text must come from this screen's tap.
            MainGame.showMessage("");
            tapThroughStage(coin);
            // This test never changes the money, so it must still read 5000 after an unpaid tap.
            assertEquals("screen " + screen, 5000, BagData.getMoney());
            assertEquals("screen " + screen, "未支付,购买金钱失败", bannerText());
            if (stamina != null) {
                tapThroughStage(stamina);
                assertEquals("screen " + screen, power, Attributes.power);
                assertEquals("screen " + screen, "未支付,购买体力失败", bannerText());
            }
        }
    }
}
