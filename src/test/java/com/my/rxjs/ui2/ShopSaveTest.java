package com.my.rxjs.ui2;

import static com.my.rxjs.Fixture.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.RaceSponsors;
import org.junit.Test;
import savedata.GameSave;

/** What the shop, bag, coach and sponsor jobs change, and GameSave keeps, survives a restart. */
public class ShopSaveTest {

    @Test
    public void moneyBagGearCoachesAndSponsorsSurviveSaveAndLoad() {
        newCareerAtRestMenu();
        // addMoney adds a change, so 5000 - 1234 = 3766 is expected after loading.
        BagData.addMoney(-1234); // a purchase
        BagData.setSlot(0, 3, 13); // bought and moved
        BagData.setEquipped(0, 2); // clothes worn
        BagData.setEquipped(1, 14); // an accessory worn
        Attributes.currentCoach[2] = 1; // a coach at work
        Attributes.nextCoach[5] = 0; // and one hired for next month
        RaceSponsors.schedule[1] = new int[] {4, 2015, 1, 1, 2015, 4, 1};
        RaceSponsors.schedule[2][0] = -1; // a terminated sponsor
        // Copies are kept so the check compares loaded contents rather than the same arrays.
        int[][] bag = {BagData.bag[0].clone(), BagData.bag[1].clone()};
        GameSave.saveAll();

        BagData.reset();
        Attributes.resetForNewGame();
        RaceSponsors.resetSchedule();
        // Slot 2 gets another sponsor, so only a real load brings back its -1.
        RaceSponsors.schedule[2][0] = 6;
        GameSave.loadAll();

        assertEquals(5000 - 1234, BagData.getMoney());
        assertArrayEquals(bag[0], BagData.bag[0]);
        assertArrayEquals(bag[1], BagData.bag[1]);
        assertEquals(2, BagData.getEquipped(0));
        assertEquals(14, BagData.getEquipped(1));
        assertEquals(-1, BagData.getEquipped(2));
        assertEquals(1, Attributes.currentCoach[2]);
        assertEquals(0, Attributes.nextCoach[5]);
        // A coach slot never set must load as -1.
        assertEquals(-1, Attributes.nextCoach[2]);
        assertArrayEquals(new int[] {4, 2015, 1, 1, 2015, 4, 1}, RaceSponsors.schedule[1]);
        assertEquals(-1, RaceSponsors.schedule[2][0]);
    }
}
