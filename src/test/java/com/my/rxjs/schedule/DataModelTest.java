/*
 * Exercises the static career model: experience and levels, bag slots and backpacks, equipment
 * bonuses, money, coach settlement, new-game defaults, tasks, the shop and a save/load round trip.
 * All of it lives in static fields shared by every test. The @Before hook therefore resets the
 * hero flag and rebuilds a fresh career before each test. newGame resets Attributes, BagData and
 * Events and initializes Shop, but not Achievements, which the save test resets by itself.
 */
package com.my.rxjs.schedule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.my.rxjs.HeadlessGdx;
import com.my.rxjs.data.HeroData;

import savedata.GameSave;

/** The career state rules the rest menu, shop, inventory, training and races rest on. */
public class DataModelTest {

    /**
     * Puts heroStats[0][0] back to 0 before each reset, so a test that changes it, as
     * newGameValues does, leaves no trace.
     */
    @Before
    public void male() {
        HeroData.heroStats[0][0] = 0;
        newGame();
    }

    private static void newGame() {
        Attributes.resetForNewGame();
        BagData.reset();
        Events.reset();
        Shop.init();
    }

    @Test
    public void experienceLevelsUpEvery1000UpTo20() {
        // 999 experience stays below the 1000 needed for the first level.
        Attributes.addExp(0, 4, 999);
        assertEquals(0, Attributes.getLevel(4));
        // getBase rises by 0.1 per level: three levels give 0.3.
        Attributes.addExp(0, 4, 2101); // 3100: three levels, 100 left over
        assertEquals(3, Attributes.getLevel(4));
        assertEquals(100, Attributes.experience[0][4]);
        assertEquals(0.3F, Attributes.getBase(0, 4), 1e-6F);

        // At level 19, 5000 experience buys one level to the cap of 20; the other 4000 stays in
        // experience instead of being dropped.
        Attributes.levels[7][1] = 19; // a hero trains the same way, and stops at 20
        Attributes.addExp(7, 1, 5000);
        assertEquals(20, Attributes.levels[7][1]);
        assertEquals(4000, Attributes.experience[7][1]);
    }

    @Test
    public void addItemFillsFirstFreeSlotOfAnOpenBagUntilFull() {
        BagData.addItem(12);
        BagData.addItem(13);
        // Freeing slot 0 makes it the first free slot again, so item 14 goes there rather than to
        // slot 2.
        BagData.clearSlot(0, 0);
        BagData.addItem(14);
        assertEquals(14, BagData.getSlot(0, 0));
        assertEquals(13, BagData.getSlot(0, 1));
        // The two items already held plus these 13 fill all 15 slots of the first bag.
        for (int i = 0; i < 13; i++) {
            BagData.addItem(20);
        }
        assertEquals(15, BagData.getItemCount());
        assertFalse(BagData.hasSpace());
        // With the only open bag full, a new item is not stored anywhere, and the capacity stays
        // 15.
        BagData.addItem(21); // full: nothing lands in the locked bag 1
        assertEquals(-1, BagData.getSlot(1, 0));
        assertEquals(15, BagData.getCapacity());
    }

    @Test
    public void backpacksOpenTheNextBagInsteadOfTakingASlot() {
        // Fills the first bag so that item 27 can only be placed by opening a bag; instead it adds
        // bag 1, doubling the capacity to 30.
        for (int i = 0; i < 15; i++) {
            BagData.addItem(30);
        }
        BagData.addItem(27);
        assertEquals(2, BagData.getBagCount());
        assertEquals(30, BagData.getCapacity());
        assertTrue(BagData.hasSpace());
        BagData.addItem(31);
        assertEquals(31, BagData.getSlot(1, 0));
        // After item 28 and two 29s the bag count is 4; the test checks only this total, not which
        // item opened which bag.
        BagData.addItem(28);
        BagData.addItem(29);
        BagData.addItem(29);
        assertEquals(4, BagData.getBagCount());
    }

    @Test
    public void movingSortingAndEquippingSlots() {
        // -1 marks an empty slot, as the move leaves at slot 3.
        BagData.setSlot(0, 3, 40);
        BagData.setSlot(0, 9, 12);
        BagData.moveItem(0, 3, 5);
        assertEquals(-1, BagData.getSlot(0, 3));
        assertEquals(40, BagData.getSlot(0, 5));
        // resetBag packs the occupied slots to the front, and 12 ends up before 40 even though it
        // sat in a later slot.
        BagData.resetBag();
        assertEquals(12, BagData.getSlot(0, 0));
        assertEquals(40, BagData.getSlot(0, 1));
        assertEquals(-1, BagData.getSlot(0, 5));

        // Equipment slot 0 already holds the new game's item, so the first empty one is 1. Asking
        // twice below returns the same slot, so the lookup reserves nothing, and -1 means none is
        // left.
        assertEquals(1, BagData.findEmptySlot());
        BagData.setEquipped(1, 13);
        BagData.setEquipped(3, 36);
        assertEquals(2, BagData.findEmptySlot());
        assertEquals(2, BagData.findEmptySlot());
        BagData.setEquipped(2, 30);
        assertEquals(-1, BagData.findEmptySlot());
        assertEquals(100, BagData.getStatBonus(1, 0)); // 仰卧起坐垫: stamina exp +100%
        assertEquals(0, BagData.getStatBonus(3, 0));
        // The two cards add 1 and 3 to give 4, and getExtra scales that by 0.1 to give 0.4.
        assertEquals(4, Attributes.getBuffLevel(0)); // cards +1 and +3
        assertEquals(0.4F, Attributes.getExtra(0), 1e-6F);
    }

    @Test
    public void moneyMayGoBelowZeroAndSettlementSetsTheBalance() {
        // The new game's 5000 minus 5200 leaves -200; updateMoney then sets the balance outright
        // instead of adding to it.
        BagData.addMoney(-5200);
        assertEquals(-200, BagData.getMoney());
        BagData.updateMoney(750);
        assertEquals(750, BagData.getMoney());
    }

    @Test
    public void settleMovesPendingCoachesIn() {
        // settle copies each nextCoach entry that is not -1 into currentCoach and clears every
        // pending entry. Here index 1 goes from 1 to 2, index 4 from -1 to 0, and index 0 keeps 0.
        Attributes.currentCoach[0] = 0;
        Attributes.currentCoach[1] = 1;
        Attributes.nextCoach[1] = 2;
        Attributes.nextCoach[4] = 0;
        Attributes.settle();
        assertArrayEquals(new int[] {0, 2, -1, -1, 0, -1}, Attributes.currentCoach);
        assertArrayEquals(new int[] {-1, -1, -1, -1, -1, -1}, Attributes.nextCoach);
    }

    @Test
    public void staminaCapTermIsStaminaLevelPlusEquipment() {
        assertEquals(0, Attributes.getBonusPower(0));
        Attributes.levels[0][0] = 18;
        BagData.setEquipped(0, 5); // 无敌超人: stamina +3
        BagData.setEquipped(1, 36); // stamina card +3
        // 18 from the stamina level, plus 3 from the gear, plus 3 from the card, gives 24.
        assertEquals(24, Attributes.getBonusPower(0)); // cap 30, shown as 26
    }

    @Test
    public void newGameValues() {
        Attributes.fans = 40;
        // addPoints adds to fans: 40 + 5 = 45.
        Attributes.addPoints(5);
        assertEquals(45, Attributes.fans);
        // Triggering a task does not raise the new-task flag until refresh runs.
        Events.trigger(13);
        assertFalse(Events.hasNewTask());
        Events.refresh();
        assertTrue(Events.hasNewTask());

        HeroData.heroStats[0][0] = 1;
        newGame();
        assertEquals(2, Attributes.power);
        assertEquals(0, Attributes.fans);
        assertEquals(0, Attributes.getRank(0));
        // Rank 0 maps to 0, and the asserted values grow with the input.
        assertTrue(Attributes.getRank(1) < 40 && Attributes.getRank(40) >= 80);
        assertEquals(-1, Attributes.currentCoach[5]);
        assertEquals(5000, BagData.getMoney());
        assertEquals(1, BagData.getBagCount());
        assertEquals(6, BagData.getEquipped(0));
        assertEquals(-1, BagData.getEquipped(3));
        assertFalse(Events.hasNewTask());
        assertArrayEquals(new int[] {7, 8, 9, 10, 11}, Shop.items[0]);
        assertEquals(1, Shop.states[0][0]);
        assertEquals(-1, Shop.states[1][0]);
        // removeItem sets that shop row's state to 0.
        Shop.removeItem(2, 0);
        assertEquals(0, Shop.states[2][0]);
    }

    @Test
    public void gameSaveRoundTrip() {
        // Preferences need the headless backend, and they are wiped so that no earlier save leaks
        // into the load.
        HeadlessGdx.init();
        HeadlessGdx.wipePreferences();
        // 1500 experience is level 1 with 500 left over; the money ends at 5000 - 6000 = -1000,
        // which checks that a negative balance survives the save.
        Attributes.addExp(0, 2, 1500);
        Attributes.nextCoach[3] = 1;
        Attributes.power = 5;
        BagData.addItem(22);
        BagData.setEquipped(2, 31);
        BagData.addMoney(-6000);
        Achievements.asianChampion = true;
        GameSave.saveAll();

        // Rebuilding the career and resetting Achievements clears memory, so every value asserted
        // after loadAll must have come from the save.
        newGame();
        Achievements.reset();
        GameSave.loadAll();
        assertEquals(1, Attributes.getLevel(2));
        assertEquals(500, Attributes.experience[0][2]);
        assertEquals(1, Attributes.nextCoach[3]);
        assertEquals(5, Attributes.power);
        assertEquals(22, BagData.getSlot(0, 0));
        assertEquals(31, BagData.getEquipped(2));
        assertEquals(-1000, BagData.getMoney());
        assertTrue(Achievements.asianChampion);
    }
}
