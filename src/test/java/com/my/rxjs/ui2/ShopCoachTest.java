package com.my.rxjs.ui2;

import static com.my.rxjs.ui2.RestMenuFixture.answer;
import static com.my.rxjs.ui2.RestMenuFixture.banner;
import static com.my.rxjs.ui2.RestMenuFixture.field;
import static com.my.rxjs.ui2.RestMenuFixture.frames;
import static com.my.rxjs.ui2.RestMenuFixture.home;
import static com.my.rxjs.ui2.RestMenuFixture.tap;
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
        rest = RestMenuFixture.boot();
    }

    @Test
    public void statusScreenTellsStatusStrengthCoachesAndGear() {
        rest.showSavePanel();
        frames(65);
        TrainingPanel status = rest.settingsPanel;
        StatRoller.state[0] = 1;
        tap(status.leftButtonBounds);
        assertEquals("当前状态为<积极>", banner());
        tap(status.rightButtonBounds);
        assertEquals("当前综合实力为:18", banner());
        tap(status.slotBounds[0]);
        assertEquals("没有雇佣教练,请在雇佣界面下雇佣教练", banner());
        Attributes.currentCoach[1] = 2;
        tap(status.slotBounds[1]);
        assertEquals("力量教练:杰玛,力量经验+++", banner());
        BagData.setEquipped(1, 12);
        tap(status.equipBounds[1]);
        assertEquals(ItemData.getName(12) + ":" + ItemData.getDescription(12), banner());
        tap(status.equipBounds[2]);
        assertEquals("当前位置没有装备", banner());
        tap(status.closeButton);
        assertTrue(home());
    }

    private TrainingPanel2 openCoaches(int attribute) {
        rest.showRankPanel();
        frames(65);
        TrainingPanel2 coaches = rest.rankPanel;
        tap(((Image[]) field(coaches, "slotButtons"))[attribute]);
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
        BagData.updateMoney(10000);
        tap(hire(coaches, 1));
        answer(UseSlotListener.class);
        assertEquals("签约成功", banner());
        assertEquals(10000 - TrainingPanel2.trainingCosts[3][1][2], BagData.getMoney());
        assertEquals(1, Attributes.nextCoach[3]);
        assertEquals(-1, Attributes.currentCoach[3]);
        assertFalse(hire(coaches, 1).isVisible());
        assertTrue(fire(coaches, 1).isVisible());

        Attributes.settle(); // the month's settlement day
        assertEquals(1, Attributes.currentCoach[3]);
        assertEquals(-1, Attributes.nextCoach[3]);

        BagData.updateMoney(500); // less than any fee
        tap(hire(coaches, 0));
        answer(UseSlotListener.class);
        assertEquals("金钱不足", banner());
        assertEquals(500, BagData.getMoney());
        assertEquals(-1, Attributes.nextCoach[3]);

        BagData.updateMoney(20000); // replacing a pending coach refunds nothing
        tap(hire(coaches, 0));
        answer(UseSlotListener.class);
        tap(hire(coaches, 2));
        answer(CancelButtonListener.class);
        assertEquals(0, Attributes.nextCoach[3]);
        tap(hire(coaches, 2));
        answer(UseSlotListener.class);
        assertEquals(2, Attributes.nextCoach[3]);
        assertEquals(20000 - TrainingPanel2.trainingCosts[3][0][2] - TrainingPanel2.trainingCosts[3][2][2],
                BagData.getMoney());
    }

    @Test
    public void firingEndsTheCurrentOrPendingCoachWithoutRefund() {
        Attributes.currentCoach[4] = 1;
        Attributes.nextCoach[4] = 2;
        TrainingPanel2 coaches = openCoaches(4);
        tap(fire(coaches, 1));
        answer(ExitCancelListener.class);
        assertEquals(1, Attributes.currentCoach[4]);
        tap(fire(coaches, 1));
        answer(DropSlotListener.class);
        assertEquals("解约教练", banner());
        assertEquals(-1, Attributes.currentCoach[4]);
        assertEquals(2, Attributes.nextCoach[4]);
        tap(fire(coaches, 2));
        answer(DropSlotListener.class);
        assertEquals(-1, Attributes.nextCoach[4]);
        assertEquals(5000, BagData.getMoney());
        assertTrue(hire(coaches, 2).isVisible());

        tap((Image) field(coaches, "closeButton"));
        assertTrue(home());
    }
}
