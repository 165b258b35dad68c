/*
 * Opens the status and coach pop-outs and checks what each control reports, and how hiring and
 * firing change coach slots and money. Each attribute has two static coach entries, -1 meaning
 * none. currentCoach holds the coach at work and nextCoach the one that starts at the monthly
 * settlement. Private button arrays are read by reflection through the fixture's field helper, and
 * each panel gets 65 frames to appear.
 */
package com.my.rxjs.ui2;

import static com.my.rxjs.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.ItemData;
import com.my.rxjs.schedule.StatRoller;
import org.junit.Before;
import org.junit.Test;

/** The status screen (right pop-out "nl") and the coach screen (right pop-out "gy"). */
public class ShopCoachTest {

    private RestMenuScreen rest;

    @Before
    public void boot() {
        rest = newCareerAtRestMenu();
    }

    @Test
    public void statusScreenTellsStatusStrengthCoachesAndGear() {
        rest.showTrainingPanel();
        frames(65);
        TrainingPanel status = rest.trainingPanel;
        StatRoller.state[0] = 1;
        // On this screen the left button reports the status set in StatRoller.state[0] and the
        // right one the total strength.
        tapThroughStage(status.leftButtonBounds);
        assertEquals("当前状态为<积极>", bannerText());
        tapThroughStage(status.rightButtonBounds);
        assertEquals("当前综合实力为:18", bannerText());
        tapThroughStage(status.slotBounds[0]);
        // A coach slot names its coach, or says none is hired.
        assertEquals("没有雇佣教练,请在雇佣界面下雇佣教练", bannerText());
        Attributes.currentCoach[1] = 2;
        tapThroughStage(status.slotBounds[1]);
        assertEquals("力量教练:杰玛,力量经验+++", bannerText());
        BagData.setEquipped(1, 12);
        tapThroughStage(status.equipBounds[1]);
        assertEquals(ItemData.getName(12) + ":" + ItemData.getDescription(12), bannerText());
        tapThroughStage(status.equipBounds[2]);
        assertEquals("当前位置没有装备", bannerText());
        tapThroughStage(status.closeButton);
        assertTrue(shown(homeScene()));
    }

    /**
     * Selects one attribute's tab; the hire and fire buttons, one per tier, then act on that
     * attribute.
     */
    private TrainingPanel2 openCoaches(int attribute) {
        rest.showCoachPanel();
        frames(65);
        TrainingPanel2 coaches = rest.coachPanel;
        tapThroughStage(((Image[]) field(coaches, "slotButtons"))[attribute]);
        assertEquals(attribute, coaches.selected);
        return coaches;
    }

    private static Image hire(TrainingPanel2 coaches, int tier) {
        return ((Image[]) field(coaches, "hireButtons"))[tier];
    }

    private static Image fire(TrainingPanel2 coaches, int tier) {
        return ((Image[]) field(coaches, "contractButtons"))[tier];
    }

    @Test
    public void hiringChargesTheFeeAndTheCoachStartsNextMonth() {
        TrainingPanel2 coaches = openCoaches(3);
        // updateMoney sets the balance rather than adding, as the next assert shows: 10000 minus
        // the fee in column 2 of trainingCosts for attribute 3, tier 1.
        BagData.updateMoney(10000);
        tapThroughStage(hire(coaches, 1));
        answerDialog(UseSlotListener.class);
        assertEquals("签约成功", bannerText());
        assertEquals(10000 - TrainingPanel2.trainingCosts[3][1][2], BagData.getMoney());
        assertEquals(1, Attributes.nextCoach[3]);
        assertEquals(-1, Attributes.currentCoach[3]);
        assertFalse(hire(coaches, 1).isVisible());
        assertTrue(fire(coaches, 1).isVisible());

        // Settlement moves the pending coach into the current slot and clears the pending one.
        Attributes.settle(); // the month's settlement day
        assertEquals(1, Attributes.currentCoach[3]);
        assertEquals(-1, Attributes.nextCoach[3]);

        BagData.updateMoney(500); // less than any fee
        tapThroughStage(hire(coaches, 0));
        answerDialog(UseSlotListener.class);
        assertEquals("金钱不足", bannerText());
        assertEquals(500, BagData.getMoney());
        assertEquals(-1, Attributes.nextCoach[3]);

        // Tier 0 is hired and charged, and a cancelled tier 2 leaves it pending. The confirmed
        // tier 2 then replaces it, so both fees come off 20000 with nothing returned.
        BagData.updateMoney(20000); // replacing a pending coach refunds nothing
        tapThroughStage(hire(coaches, 0));
        answerDialog(UseSlotListener.class);
        tapThroughStage(hire(coaches, 2));
        answerDialog(CancelButtonListener.class);
        assertEquals(0, Attributes.nextCoach[3]);
        tapThroughStage(hire(coaches, 2));
        answerDialog(UseSlotListener.class);
        assertEquals(2, Attributes.nextCoach[3]);
        assertEquals(20000 - TrainingPanel2.trainingCosts[3][0][2] - TrainingPanel2.trainingCosts[3][2][2],
                BagData.getMoney());
    }

    @Test
    public void firingEndsTheCurrentOrPendingCoachWithoutRefund() {
        Attributes.currentCoach[4] = 1;
        Attributes.nextCoach[4] = 2;
        TrainingPanel2 coaches = openCoaches(4);
        tapThroughStage(fire(coaches, 1));
        answerDialog(ExitCancelListener.class);
        assertEquals(1, Attributes.currentCoach[4]);
        tapThroughStage(fire(coaches, 1));
        answerDialog(DropSlotListener.class);
        assertEquals("解约教练", bannerText());
        assertEquals(-1, Attributes.currentCoach[4]);
        assertEquals(2, Attributes.nextCoach[4]);
        tapThroughStage(fire(coaches, 2));
        answerDialog(DropSlotListener.class);
        assertEquals(-1, Attributes.nextCoach[4]);
        // 5000 is the new career's balance, untouched by either firing.
        assertEquals(5000, BagData.getMoney());
        assertTrue(hire(coaches, 2).isVisible());

        tapThroughStage((Image) field(coaches, "closeButton"));
        assertTrue(shown(homeScene()));
    }
}
