/*
 * Draws an 800x480 shop screen as a scene2d Group: three tabs, a grid of item slots for the
 * selected tab, the selected item's icon, texts and price, six attribute level bars, and a status
 * bar with date, money and power. The fields selectedTab and selectedIndex are shared state:
 * SlotTouchListener writes them, and BuyListener reads them to buy. After either field changes,
 * refreshSelection rebuilds the cached texts and updateBuyState decides whether the buy button
 * slides in or out. loadAssets must run first. It takes regions from RestMenuScreen.instance
 * atlases, builds the buttons and hit rectangles, attaches the listeners and finally calls show.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.MainGame;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.ItemData;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.schedule.Shop;
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui.Textures;

// Shop panel
public final class ShopPanel extends Group implements Disposable {
	private TextureRegion frameRegion;
	private TextureRegion backgroundRegion;
	private TextureRegion expRegion;
	private TextureRegion[] itemIcons;
	private TextureRegion[] smallItemIcons;
	private TextureRegion lvRegion;
	private TextureRegion lvBuffRegion;
	private TextureRegion lvHalfRegion;
	private TextureRegion[] tabOnRegions;
	private TextureRegion[] tabOffRegions;
	private TextureRegion soldOutRegion;
	private TextureRegion[] cursorRegions;
	Image closeButton;
	Image buyButton;
	Image goldAddButton;
	Image strengthAddButton;
	/**
	 * selectedTab indexes the first dimension of Shop.items and Shop.states. selectedIndex is a
	 * slot from 0 to 17 and can point past the tab's item count, which is why the code checks it
	 * against the array length.
	 */
	int selectedTab = 0;
	int selectedIndex = 0;
	/**
	 * Hit rectangles in panel-local coordinates. They are built once in loadAssets with the same
	 * offsets that draw uses, so touches line up with the drawn tabs and slots.
	 */
	Rectangle[] tabBounds;
	Rectangle[] slotBounds;
	private TextureRegion coinRegion;
	/**
	 * insufficientFunds turns the price red. canBuy is false only for a sold-out item, which hides
	 * the price.
	 */
	private boolean insufficientFunds = false;
	private boolean canBuy = false;
	private final int[] cursorFrames = new int[] { 0, 1, 2, 1 };
	/**
	 * Cached texts that refreshSelection sets, so draw does not look them up every frame.
	 */
	private String priceText = "0";
	private String descText = "";
	private String detailText = "";

	public ShopPanel() {
	}

	public static void warmUp() {
	}

	// Draw experience/level bars
	private void drawExpBar(SpriteBatch batch, float x, float y) {
		// One row for each of six attributes. Each row sits 45 px lower and 2 px further left than
		// the one above it.
		for (int i = 0; i < 6; ++i) {
			float px = x + 56 - i * 2;
			float py = y + 229 - i * 45;
			int levelBase = Attributes.getLevel(i);
			int levelBonus = Attributes.getBuffLevel(i);
			// Experience is scaled by 1/1000 to set the bar's width, so 500 fills half the bar.
			float expRatio = Attributes.experience[0][i] / 1000.0F;
			// Pips are 6 px apart and only the first 20 are drawn. Bonus pips come first: with
			// level 3 and bonus 2, pips 0–1 use the buff region and pips 2–4 the normal one.
			for (int j = 0; j < levelBase + levelBonus; ++j) {
				if (j <= 19) {
					if (j < levelBonus) {
						batch.draw(lvBuffRegion, j * 6 + px, 11 + py);
					} else if (j < levelBonus + levelBase) {
						batch.draw(lvRegion, j * 6 + px, 11 + py);
					}
				}
			}
			TextureRegion exp = expRegion;
			int width = exp.getRegionWidth();
			int height = this.expRegion.getRegionHeight();
			float scaleX = expRatio;
			float scaleY = 1.0F;
			float rotation = 0.0F;
			// The origin is bottom-left, so scaleX shortens the bar from its right end.
			batch.draw(exp, px, py, 0.0F, 0.0F, width, height, scaleX, scaleY, rotation);
		}
	}

	// Update UI text based on selected item
	final void refreshSelection() {
		// A slot past the tab's last item blanks all three texts; otherwise price, name and
		// description come from ItemData.
		if (this.selectedIndex > Shop.items[this.selectedTab].length - 1) {
			this.priceText = "";
			this.descText = "";
			this.detailText = "";
		} else {
			this.priceText = "" + ItemData.getPrice(Shop.items[this.selectedTab][this.selectedIndex]);
			this.descText = ItemData.getName(Shop.items[this.selectedTab][this.selectedIndex]);
			this.detailText = ItemData.getDescription(Shop.items[this.selectedTab][this.selectedIndex]);
		}
	}

	// Check buy conditions and slide the buy button in or out
	final void updateBuyState() {
		// Starts from buyable, with both flags reset, and rules it out step by step.
		this.insufficientFunds = false;
		this.canBuy = true;
		boolean buyable = true;
		if (this.selectedIndex > Shop.items[this.selectedTab].length - 1) {
			buyable = false;
		} else if (BagData.getMoney() < ItemData
				.getPrice(Shop.items[this.selectedTab][this.selectedIndex]) && this.selectedIndex < 30) {
			System.out.println("钱不足  Bag_Data.getMoney()==" + BagData.getMoney()
					+ "  Ware_Data.getMoney_ID(Shop_Data.ShopICON[TOP_PAG][TOP_Index]=" + ItemData
							.getPrice(Shop.items[this.selectedTab][this.selectedIndex]));
			this.insufficientFunds = true;
			buyable = false;
		}

		// Stock state 0 means sold out. Clearing canBuy also hides the price in draw.
		if (buyable && Shop.states[this.selectedTab][this.selectedIndex] == 0) {
			System.out.println("售空");
			buyable = false;
			this.canBuy = false;
		}

		if (buyable) {
			System.out.println("可以买");
			// The button animates only when its touchable state changes, so calling this again
			// with the same result does not restart the slide. It enters from x=800, just off the
			// right edge, to 800 minus its width over 0.5 s.
			if (this.buyButton.getTouchable() != Touchable.enabled) {
				this.buyButton.setTouchable(Touchable.enabled);
				this.buyButton.clearActions();
				this.buyButton.setPosition(800.0f, 0.0f);
				this.buyButton.addAction(Actions.moveTo(800.0F - this.buyButton.getWidth(), 0.0F, 0.5F, Interpolation.pow5Out));
				this.buyButton.setVisible(true);
			}
		} else {
			System.out.println("不能买");
			if (this.buyButton.getTouchable() != Touchable.disabled) {
				// When disabled the button slides back to x=800. It stays visible but is off
				// screen and ignores touches.
				this.buyButton.setTouchable(Touchable.disabled);
				this.buyButton.clearActions();
				this.buyButton.addAction(Actions.moveTo(800.0F, 0.0F, 0.5F, Interpolation.pow5Out));
				this.buyButton.setVisible(true);
			}
		}
	}

	@Override
	public final void act(float delta) {
		// The shared meteor effect advances here each frame, before the children's actions run.
		MainGame.meteors.update();
		super.act(delta);
	}

	public final void loadAssets() {
		this.backgroundRegion = RestMenuScreen.instance.tableBgAtlas.findRegion("bj");
		this.frameRegion = RestMenuScreen.instance.shopAtlas.findRegion("sdK");
		this.coinRegion = RestMenuScreen.instance.restMenuAtlas.findRegion("moneyK");
		this.soldOutRegion = RestMenuScreen.instance.shopAtlas.findRegion("sg");
		this.tabOnRegions = new TextureRegion[3];
		this.tabOffRegions = new TextureRegion[3];

		int i;
		for (i = 0; i < 3; ++i) {
			this.tabOnRegions[i] = RestMenuScreen.instance.shopAtlas.findRegion("top" + i);
			this.tabOffRegions[i] = RestMenuScreen.instance.shopAtlas.findRegion("topK" + i);
		}

		this.buyButton = new Image(RestMenuScreen.instance.shopAtlas.findRegion("goumai"));
		this.buyButton.setPosition(800.0F - this.buyButton.getWidth(), 0.0F);
		this.closeButton = new Image(Textures.backButton);
		this.closeButton.setPosition(800.0F - this.closeButton.getWidth(), 480.0F - this.closeButton.getHeight());
		this.goldAddButton = new Image(RestMenuScreen.instance.jifeidianAtlas.findRegion("jiajinqian"));
		this.goldAddButton.setPosition(280.0F, 440.0F);
		this.strengthAddButton = new Image(RestMenuScreen.instance.jifeidianAtlas.findRegion("jiatili"));
		this.strengthAddButton.setPosition(410.0F, 440.0F);
		this.slotBounds = new Rectangle[18];
		// Offsets that centre the frame in the 800x480 screen.
		int offsetX = (800 - this.frameRegion.getRegionWidth()) / 2;
		int offsetY = (480 - this.frameRegion.getRegionHeight()) / 2;

		// Six slots per row, 75 px apart, with each row 75 px lower and 3 px further left. For
		// slot 7 (column 1, row 1): x = offsetX+89, y = offsetY+146.
		for (i = 0; i < this.slotBounds.length; ++i) {
			this.slotBounds[i] = new Rectangle(offsetX + 17 + i % 6 * 75 - i / 6 * 3,
					offsetY + 251 - i / 6 * 75 - 30, 76.0F, 73.0F);
		}

		this.tabBounds = new Rectangle[3];

		for (i = 0; i < 3; ++i) {
			this.tabBounds[i] = new Rectangle(offsetX + 14 + i * 90, offsetY + 338 - 30, 87.0F, 41.0F);
		}

		// Icon arrays are indexed directly by item id from Shop.items, so ids must lie between 0
		// and 45.
		this.itemIcons = new TextureRegion[46];
		this.smallItemIcons = new TextureRegion[46];

		for (i = 0; i < 46; ++i) {
			this.itemIcons[i] = RestMenuScreen.instance.shopIconAtlas.findRegion("" + i);
			this.smallItemIcons[i] = RestMenuScreen.instance.shopIconAtlas.findRegion("s" + i);
		}

		this.cursorRegions = new TextureRegion[3];

		for (i = 0; i < 3; ++i) {
			this.cursorRegions[i] = RestMenuScreen.instance.xzxgAtlas.findRegion("icon" + (i + 1));
		}

		this.addActor(this.buyButton);
		this.addActor(this.closeButton);
		this.addActor(this.goldAddButton);
		this.addActor(this.strengthAddButton);
		this.closeButton.addListener(new CloseListener(this));
		this.buyButton.addListener(new BuyListener(this));
		this.goldAddButton.addListener(new GoldAddListener(this));
		this.strengthAddButton.addListener(new StrengthAddListener(this));
		// Full-screen bounds let SlotTouchListener receive touches anywhere on the panel.
		this.setBounds(0.0F, 0.0F, 800.0F, 480.0F);
		this.addListener(new SlotTouchListener(this));
		this.lvRegion = RestMenuScreen.instance.expAtlas.findRegion("lv");
		this.lvBuffRegion = RestMenuScreen.instance.expAtlas.findRegion("lvbuff");
		this.lvHalfRegion = RestMenuScreen.instance.expAtlas.findRegion("lvhalf");
		this.expRegion = RestMenuScreen.instance.expAtlas.findRegion("exp");
		this.show();
	}

	public final void show() {
		// Every show starts on the first tab and first slot.
		this.selectedTab = 0;
		this.selectedIndex = 0;
		this.insufficientFunds = false;
		this.refreshSelection();
		this.updateBuyState();
		this.clearActions();
		// MathUtils.random(2) returns 0, 1 or 2, so the panel starts above, below or to the right
		// of the screen and slides to (0,0) over 1 s.
		switch (MathUtils.random(2)) {
		case 0:
			this.setPosition(0.0F, 480.0F);
			break;
		case 1:
			this.setPosition(0.0F, -480.0F);
			break;
		case 2:
			this.setPosition(800.0F, 0.0F);
		}

		this.addAction(Actions.moveTo(0.0F, 0.0F, 1.0F, Interpolation.exp5Out));
	}

	@Override
	public final void dispose() {
		// Releases only actors, listeners and actions; no texture regions are disposed here.
		this.buyButton.clearActions();
		this.buyButton.remove();
		this.closeButton.clearActions();
		this.closeButton.remove();
		this.goldAddButton.clearActions();
		this.goldAddButton.remove();
		this.strengthAddButton.clearActions();
		this.strengthAddButton.remove();
		this.getListeners().clear();
		this.clearActions();
		this.remove();
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		// The background is drawn at a fixed (0,0) and ignores the panel position, so only the
		// foreground moves during the slide.
		batch.draw(this.backgroundRegion, 0.0F, 0.0F);
		MainGame.meteors.draw(batch);
		// Adding getX/getY makes every element follow the show animation; the frame is centred and
		// then lowered by 30 px.
		float xStart = this.getX() + (800 - this.frameRegion.getRegionWidth()) / 2;
		float yStart = this.getY() + (480 - this.frameRegion.getRegionHeight()) / 2 - 30.0F;
		batch.draw(this.frameRegion, xStart, yStart);

		for (int tab = 0; tab < 3; ++tab) {
			if (tab == this.selectedTab) {
				batch.draw(this.tabOnRegions[tab], 14 + xStart + tab * 90, 338 + yStart);
			} else {
				batch.draw(this.tabOffRegions[tab], 14 + xStart + tab * 90, 338 + yStart);
			}
		}

		// Slot positions use the same formula as slotBounds.
		for (int i = 0; i < Shop.items[this.selectedTab].length; ++i) {
			if (i == this.selectedIndex) {
				// Cursor frames cycle 0,1,2,1, changing every 6 steps of GameSettings.frameCounter, which
				// gives a ping-pong animation.
				batch.draw(this.cursorRegions[this.cursorFrames[GameSettings.frameCounter / 6 % this.cursorFrames.length]],
						xStart + 17 + i % 6 * 75 - i / 6 * 3, 251 + yStart - i / 6 * 75);
			}

			batch.draw(this.smallItemIcons[Shop.items[this.selectedTab][i]],
					xStart + 17 + i % 6 * 75 - i / 6 * 3, 251 + yStart - i / 6 * 75);
			// The sold-out overlay is drawn on top of the slot icon.
			if (Shop.states[this.selectedTab][i] == 0) {
				batch.draw(this.soldOutRegion, xStart + 17 + i % 6 * 75 - i / 6 * 3,
						251 + yStart - i / 6 * 75);
			}
		}

		// Shows the bag's fill as count/capacity.
		Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(),
				BagData.getItemCount() + "/" + BagData.getCapacity(),
				xStart + 409, yStart + 360, 60.0F, Color.WHITE);
		Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(), this.descText,
				xStart + 654, yStart + 347, 120.0F, Color.WHITE);
		if (this.selectedIndex <= Shop.items[this.selectedTab].length - 1) {
			batch.draw(this.itemIcons[Shop.items[this.selectedTab][this.selectedIndex]],
					646 + xStart, 131 + yStart);
		}

		// The price is hidden when the item is sold out and turns red when the money is too low.
		if (this.canBuy) {
			if (this.insufficientFunds) {
				Fonts.drawMultiLineCentered(batch, Fonts.getNumberFont(), this.priceText,
						xStart + 684, yStart + 117, 70.0F, Color.RED);
			} else {
				Fonts.drawMultiLineCentered(batch, Fonts.getNumberFont(), this.priceText,
						xStart + 684, yStart + 117, 70.0F, Color.WHITE);
			}
		}

		if (this.selectedIndex <= Shop.items[this.selectedTab].length - 1) {
			Fonts.drawWrapped(batch, Fonts.getRegularFont(),
					ItemData.getEffectDescription(Shop.items[this.selectedTab][this.selectedIndex]),
					xStart + 486, yStart + 70, 133.0F, Color.WHITE);
		}

		this.drawExpBar(batch, this.getX() + 470 + (800 - this.frameRegion.getRegionWidth()) / 2,
				this.getY() + 87 + (480 - this.frameRegion.getRegionHeight()) / 2 - 30);
		float detailX = this.getX() + (800 - this.frameRegion.getRegionWidth()) / 2;
		float detailY = this.getY() + (480 - this.frameRegion.getRegionHeight()) / 2 - 30.0F;
		Fonts.drawWrapped(batch, Fonts.getLargeFont(), this.detailText,
				21 + detailX, detailY + 82, 434.0F, Color.WHITE);

		// Status bar (date, money, power)
		float statusX = 0 + this.getX();
		float statusY = 428 + this.getY();
		batch.draw(this.coinRegion, statusX, statusY);
		// Calendar uses 30-day months and 360-day years counted from 2014; currentDay 395 gives
		// 2015/2/6.
		int year = ScheduleData.currentDay / 360 + 2014;
		// The month wraps every 12 thirty-day blocks, and the day runs from 1 to 30.
		int month = ScheduleData.currentDay / 30 % 12 + 1;
		int day = ScheduleData.currentDay % 30 + 1;
		Fonts.drawMultiLineCentered(batch, Fonts.getNumberFont(), year + "/" + month + "/" + day,
				statusX + 30, statusY + 50 - 7, 110.0F, Color.WHITE);
		Fonts
				.drawMultiLineCentered(batch, Fonts.getNumberFont(), "" + BagData.getMoney(),
						222 + statusX - 22, statusY + 50 - 7, 100.0F, Color.WHITE);
		BitmapFont font = Fonts.getNumberFont();
		String powerText = Attributes.power + "/";
		// The shown maximum is the bonus power plus 6, capped at 26: a bonus of 25 gives 31, which
		// shows as 26.
		int maxPower = Attributes.getBonusPower(0) + 6;
		Fonts.drawMultiLineCentered(batch, font,
				powerText + (maxPower > 26 ? 26 : maxPower),
				379 + statusX - 40, statusY + 50 - 7, 100.0F, Color.WHITE);
		// Drawn last so the child buttons appear above everything else.
		super.draw(batch, parentAlpha);
	}
}
