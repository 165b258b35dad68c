package com.my.rxjs;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;

/**
 * 桌面启动入口, and the game's payment points: each purchase asks the billing service and credits
 * only what it answers as paid.
 */
public final class MainActivity {

    public static void main(String[] args) {
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.width = 800;
        config.height = 480;
        config.resizable = false;
        // 0.9.9 rejects non-power-of-two textures (logo/mmlogo.png) without GL20.
        config.useGL20 = true;
        new LwjglApplication(new MainGame(), config);
    }

    /** 金钱计费点 */
    public static void showCoinDialog() {
        purchaseGold();
    }

    /** 体力计费点 */
    public static void showPowerDialog() {
        purchaseStrength();
    }

    public static void purchaseGold() {
        // Only a positive answer counts as paid, and that answer is the amount of money credited.
        // Zero or a negative value shows the failure message and adds nothing.
        int paid = BillingService.request("gold");
        if (paid > 0) {
            BagData.addMoney(paid);
        } else {
            MainGame.showMessage("未支付,购买金钱失败");
        }
    }

    public static void purchaseStrength() {
        // The paid amount is added to power as it is; no cap is applied at this point.
        int paid = BillingService.request("power");
        if (paid > 0) {
            Attributes.power += paid;
        } else {
            MainGame.showMessage("未支付,购买体力失败");
        }
    }
}
