/*
 * Runs the shop's buy button. Pressing it shrinks the button to 0.9 around its right-middle point.
 * Releasing it over the button, with a selected slot that holds an item, buys that item. The item
 * id comes from Shop.items at the panel's selectedTab and selectedIndex, and its price from
 * ItemData. A purchase adds the item to BagData, subtracts the price and shows a message. Every
 * release then makes the panel recompute its buy state and plays sound 11, whether or not anything
 * was bought.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.ItemData;
import com.my.rxjs.schedule.Shop;
import com.my.rxjs.sound.SoundManager;

// Buy button listener
final class BuyListener extends ClickListener {
	/**
	 * Shared panel whose selection fields choose the item and whose buyButton is animated here.
	 */
	final ShopPanel panel;

	BuyListener(ShopPanel panel) {
		this.panel = panel;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// The origin sits on the right edge because the button is anchored to the screen's right
		// edge, so it shrinks away from the centre of the screen.
		this.panel.buyButton.setOrigin(this.panel.buyButton.getWidth(), this.panel.buyButton.getHeight() / 2.0F);
		this.panel.buyButton.setScale(0.9F);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.panel.buyButton.setScale(1.0F);
		// A release that ends off the button cancels the purchase.
		if (this.isOver(event.getListenerActor(), x, y) && this.panel.selectedIndex <= Shop.items[this.panel.selectedTab].length - 1) {
			// The price is read once before the branches; every purchase path below subtracts it.
			int price = ItemData.getPrice(Shop.items[this.panel.selectedTab][this.panel.selectedIndex]);
			// With a full bag only ids 27, 28 and 29 go on, and they still need stock state 1.
			if (!BagData.hasSpace()) {
				System.out.println("背包不足");
				MainGame.showMessage("背包不足");
				// items 27, 28 and 29 can still be bought with a full bag
				if (Shop.items[this.panel.selectedTab][this.panel.selectedIndex] == 27) {
					if (Shop.states[this.panel.selectedTab][this.panel.selectedIndex] == 1) {
						BagData.addItem(Shop.items[this.panel.selectedTab][this.panel.selectedIndex]);
						Shop.removeItem(this.panel.selectedTab, this.panel.selectedIndex);
						BagData.addMoney(-price);
						MainGame.showMessage("购买成功");
					}
				} else if (Shop.items[this.panel.selectedTab][this.panel.selectedIndex] == 28) {
					if (Shop.states[this.panel.selectedTab][this.panel.selectedIndex] == 1) {
						BagData.addItem(Shop.items[this.panel.selectedTab][this.panel.selectedIndex]);
						Shop.removeItem(this.panel.selectedTab, this.panel.selectedIndex);
						BagData.addMoney(-price);
						MainGame.showMessage("购买成功");
					}
				} else if (Shop.items[this.panel.selectedTab][this.panel.selectedIndex] == 29) {
					if (Shop.states[this.panel.selectedTab][this.panel.selectedIndex] == 1) {
						BagData.addItem(Shop.items[this.panel.selectedTab][this.panel.selectedIndex]);
						Shop.removeItem(this.panel.selectedTab, this.panel.selectedIndex);
						BagData.addMoney(-price);
						MainGame.showMessage("购买成功");
					}
				}
			} else if (Shop.states[this.panel.selectedTab][this.panel.selectedIndex] == 1) {
				BagData.addItem(Shop.items[this.panel.selectedTab][this.panel.selectedIndex]);
				Shop.removeItem(this.panel.selectedTab, this.panel.selectedIndex);
				BagData.addMoney(-price);
				MainGame.showMessage("购买成功");
			} else if (Shop.states[this.panel.selectedTab][this.panel.selectedIndex] == -1) {
				BagData.addItem(Shop.items[this.panel.selectedTab][this.panel.selectedIndex]);
				BagData.addMoney(-price);
				MainGame.showMessage("购买成功");
			} else {
				System.out.println("商品位置TOP_PAG=" + this.panel.selectedTab + " TOP_Index=" + this.panel.selectedIndex
						+ "  ID=" + Shop.items[this.panel.selectedTab][this.panel.selectedIndex] + "  售空");
			}
		}

		// Recomputing after the purchase slides the button out if the item is now sold out or the
		// money is too low.
		this.panel.updateBuyState();
		SoundManager.getInstance().playSound(11);
		super.touchUp(event, x, y, pointer, button);
	}
}
