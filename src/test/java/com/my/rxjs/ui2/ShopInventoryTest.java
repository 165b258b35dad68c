/*
 * Exercises the equipment bag by taps, double taps and drags on its cell rectangles, and checks
 * bag cells, worn slots, the hero's look and banners. BagData keeps an item id per bag and cell,
 * -1 when empty, and a worn item per slot: 0 for clothes, 1 to 3 for accessories. Wearing, taking
 * off and moving are checked as swaps between a cell and a worn slot. The clothes id in HeroData
 * and the region drawn in both the bag and the home scene are expected to follow the worn clothes.
 */
package com.my.rxjs.ui2;

import static com.my.rxjs.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.Events;
import com.my.rxjs.schedule.StatRoller;
import org.junit.Before;
import org.junit.Test;

/** The equipment bag (left pop-out "ys"), through the real screen and InventoryTouchListener. */
public class ShopInventoryTest {

    private RestMenuScreen rest;
    private InventoryScreen bag;

    @Before
    public void openBag() {
        rest = newCareerAtRestMenu();
        rest.showInventoryScreen();
        frames(65);
        bag = rest.inventoryScreen;
    }

    /**
     * Hit areas of the selected bag's cells.
     */
    private Rectangle cell(int i) {
        return bag.itemSlotBounds[i];
    }

    /**
     * Hit areas of the worn slots, 0 for clothes and 1 to 3 for accessories.
     */
    private Rectangle worn(int i) {
        return bag.bagSlotBounds[i];
    }

    /**
     * Null means nothing is drawn; otherwise the atlas region's name tells which texture is shown.
     */
    private static String regionName(Object region) {
        return region == null ? null : ((AtlasRegion) region).name;
    }

    @Test
    public void lockedBagTabsSaySoAndOpenedOnesSwitch() {
        tapThroughStage(bag.tabBounds[1]);
        assertEquals("背包未开启,请在商店购买更多背包!", bannerText());
        assertEquals(0, bag.selectedBag);
        // Owning item 27 opens a second bag, so the tab refused above now switches, and the
        // hovered item comes from that bag's cell 0.
        BagData.addItem(27); // a bought backpack
        BagData.setSlot(1, 0, 14);
        tapThroughStage(bag.tabBounds[1]);
        assertEquals(1, bag.selectedBag);
        assertEquals(14, bag.hoveredItem);
    }

    @Test
    public void draggingMovesAnItemToAnotherCell() {
        BagData.setSlot(0, 0, 12);
        BagData.setSlot(0, 4, 13);
        dragThroughStageBetween(cell(0), cell(4));
        assertEquals(12, BagData.getSlot(0, 4));
        assertEquals(13, BagData.getSlot(0, 0));
        // The drop swaps both items and moves the selection to the target cell.
        assertEquals(4, bag.selectedItem);
        tapThroughStage(bag.closeButton);
        assertTrue(shown(homeScene()));
    }

    @Test
    public void wearingClothesSwapsWithTheWornOnesAndTheHeroLookFollows() {
        assertEquals(0, BagData.getEquipped(0)); // a new man wears the free clothes
        BagData.setSlot(0, 2, 3);
        // The condition given is the expected end state; the free clothes, id 0, go back into the
        // cell the new ones left.
        doubleTapThroughStage(cell(2), () -> BagData.getEquipped(0) == 3);
        assertEquals(0, BagData.getSlot(0, 2));
        assertEquals(3, HeroData.heroStats[0][3]);
        assertEquals("clothes03", regionName(field(bag, "clothesRegion")));
        assertEquals("clothes03", regionName(field(rest.homeScene, "clothesRegion")));

        dragThroughStageBetween(worn(0), cell(5)); // taken off onto an empty cell
        assertEquals(-1, BagData.getEquipped(0));
        assertEquals(3, BagData.getSlot(0, 5));
        assertEquals(-1, HeroData.heroStats[0][3]);
        assertNull(field(bag, "clothesRegion"));

        // The texture depends on heroStats[0][0] as well as the item, so item 8 is drawn as
        // clothes12; the finally puts the flag back for later tests.
        HeroData.heroStats[0][0] = 1; // a woman's clothes are ids 6..11, drawn as 0..5
        try {
            BagData.setSlot(0, 6, 8);
            dragThroughStageBetween(cell(6), worn(0));
            assertEquals(8, BagData.getEquipped(0));
            assertEquals("clothes12", regionName(field(bag, "clothesRegion")));
        } finally {
            HeroData.heroStats[0][0] = 0;
        }
    }

    @Test
    public void accessoriesFillTheFreeSlotsThenSwapWhenDropped() {
        for (int i = 0; i < 4; i++) {
            BagData.setSlot(0, i, 12 + i);
        }
        for (int i = 0; i < 3; i++) {
            int item = 12 + i;
            int slot = 1 + i;
            doubleTapThroughStage(cell(i), () -> BagData.getEquipped(slot) == item);
            assertEquals(-1, BagData.getSlot(0, i));
        }
        // With slots 1 to 3 full, a fourth accessory is refused by double tap, yet dropping it on
        // a worn slot swaps it with the one worn there.
        doubleTapThroughStage(cell(3), () -> "配件栏已满".equals(bannerText()));
        assertEquals(15, BagData.getSlot(0, 3));

        dragThroughStageBetween(cell(3), worn(2));
        assertEquals(15, BagData.getEquipped(2));
        assertEquals(13, BagData.getSlot(0, 3));

        // Clothes dropped on an accessory slot are refused and both items stay put.
        BagData.setSlot(0, 7, 2); // clothes fit only slot 0
        dragThroughStageBetween(cell(7), worn(1));
        assertEquals(12, BagData.getEquipped(1));
        assertEquals(2, BagData.getSlot(0, 7));
    }

    @Test
    public void takingOffGoesToTheBagUnlessTheBagIsFull() {
        BagData.setEquipped(1, 12);
        doubleTapThroughStage(worn(1), () -> BagData.getEquipped(1) == -1);
        assertEquals(12, BagData.getSlot(0, 0));

        // Filling all 15 cells leaves the taken-off accessory nowhere to go, so it stays worn.
        for (int s = 0; s < 15; s++) {
            BagData.setSlot(0, s, 20);
        }
        BagData.setEquipped(2, 13);
        doubleTapThroughStage(worn(2), () -> "背包已满".equals(bannerText()));
        assertEquals(13, BagData.getEquipped(2));
    }

    @Test
    public void usingAPillChangesTheStatusForOneToThreeDays() {
        int[] items = {42, 43, 44};
        int[] states = {2, 1, 0};
        // From state 3 each pill sets a fixed state: 42 to 2, 43 to 1, 44 to 0. It also sets a
        // duration of one to three days in StatRoller.state[1].
        for (int i = 0; i < 3; i++) {
            StatRoller.state[0] = 3;
            BagData.setSlot(0, i, items[i]);
            int cell = i;
            doubleTapThroughStage(cell(i), () -> BagData.getSlot(0, cell) == -1);
            assertEquals(states[i], StatRoller.state[0]);
            assertTrue(StatRoller.state[1] >= 1 && StatRoller.state[1] <= 3);
            assertEquals("使用成功！状态已更变！", bannerText());
        }
        assertTrue("task 14 counted", Events.tasks[14][0] > 0);
        // In the bag the right button reports status and the left one strength, the reverse of the
        // status screen.
        tapThroughStage(bag.rightButtonBounds); // the status icon
        assertEquals("当前状态为<超水平>", bannerText());
        tapThroughStage(bag.leftButtonBounds); // the total strength
        assertEquals("当前综合实力为:18", bannerText());
    }

    @Test
    public void sortingGathersTheItemsInOrder() {
        BagData.setSlot(0, 3, 20);
        BagData.setSlot(0, 9, 12);
        BagData.setSlot(0, 14, 15);
        // Sorting packs items into the lowest cells in ascending order, 12, 15, 20, empties the
        // rest, and resets the selection to cell 0.
        tapThroughStage(bag.sortButton);
        assertEquals(12, BagData.getSlot(0, 0));
        assertEquals(15, BagData.getSlot(0, 1));
        assertEquals(20, BagData.getSlot(0, 2));
        assertEquals(-1, BagData.getSlot(0, 3));
        assertEquals(-1, BagData.getSlot(0, 14));
        assertEquals(0, bag.selectedItem);
        assertEquals(12, bag.hoveredItem);
    }
}
