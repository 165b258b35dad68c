/*
 * Draws a full-screen 800x480 training status screen. It shows the power, money, rank and fan
 * numbers, an animated state icon, six rows of level pips with experience bars, equipped item
 * icons, hired coach icons and a hero figure made of body, clothes and head layers. initBounds
 * must run before load, because load sets the rectangles in place; load then fetches regions from
 * RestMenuScreen's atlases and adds the close button and a touch listener. slideIn reloads the
 * hero layers and animates entry from a random screen edge. The static show methods turn current
 * game state into text for MainGame.showMessage.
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
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.MainGame;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.engine.NumberRenderer;
import com.my.rxjs.schedule.Achievements;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.ItemData;
import com.my.rxjs.schedule.StatRoller;
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui.Textures;

public final class TrainingPanel extends Group implements Disposable {
	private TextureRegion background;
	private TextureRegion energyIcon;
	private TextureRegion coachIcon;
	private TextureRegion[] slotFrames;
	/**
	 * Package-private so ExitButtonListener can scale it on press.
	 */
	Image closeButton;
	private TextureRegion headRegion;
	private TextureRegion bodyRegion;
	private TextureRegion clothesRegion;
	private TextureRegion[] itemIcons;
	private TextureRegion[] coachLevelIcons;
	/**
	 * Six 60x60 rectangles in one row at x = 145 + 70*i and y = 24; allocated by initBounds and
	 * set by load.
	 */
	Rectangle[] slotBounds;
	/**
	 * Entry i is at x 477 and y = 314 - (i - 1) * 90, giving 404, 314, 224 and 134; drawSlotIcons
	 * uses only entries 1 to 3.
	 */
	Rectangle[] equipBounds;
	/**
	 * Fixed 80x80 rectangles set in load.
	 */
	Rectangle leftButtonBounds, rightButtonBounds;
	private TextureRegion lvRegion;
	private TextureRegion buffRegion;
	private TextureRegion halfRegion;
	private TextureRegion expRegion;
	// ping-pong frame sequence for the animated status icon
	private int[] statusFrameOrder = { 0, 1, 2, 3, 4, 3, 2, 1 };

	/**
	 * coachType must be 0..5. Level -1 means no coach is hired; any other level is used directly as
	 * an index into coachInfo.
	 */
	static void showCoachInfo(int coachType) {
		String label = "";
		switch (coachType) {
		case 0:
			label = "体力教练:";
			break;
		case 1:
			label = "力量教练:";
			break;
		case 2:
			label = "耐力教练:";
			break;
		case 3:
			label = "爆发力教练:";
			break;
		case 4:
			label = "速度教练:";
			break;
		case 5:
			label = "弹跳教练:";
			break;
		}

		// For a hired coach, the message joins the label with coachData entries 0 and 1 for that
		// level; for example, type 1 at level 2 reads coachData[1][2][0] and coachData[1][2][1].
		MainGame.showMessage(Attributes.currentCoach[coachType] != -1 ? label
				+ TrainingPanel2.coachData[coachType][Attributes.currentCoach[coachType]][0]
				+ ","
				+ TrainingPanel2.coachData[coachType][Attributes.currentCoach[coachType]][1]
				: "没有雇佣教练,请在雇佣界面下雇佣教练");
	}

	private void drawSlotIcons(SpriteBatch batch, float x,
			float y) {
		for (int i = 1; i < 4; i++) {
			if (i <= 0)
				continue;
			// -1 marks an empty equipment slot, and nothing is drawn for it.
			int itemId = BagData.getEquipped(i);
			if (itemId == -1)
				continue;

			// The caller passes contentX/contentY, which include the 60/113 content offset, and
			// subtracting them puts the icon exactly on equipBounds[i]; for example, slot 1 with
			// the panel at 0,0 lands at 477,314.
			batch.draw(this.itemIcons[itemId], x
					+ this.equipBounds[i].getX() - 60.0F, y
					+ this.equipBounds[i].getY() - 113.0F);
		}

		// Frames step down by 90 from content y + 201; with the 60/113 offset they land at 477 and
		// y 314, 224 and 134, which matches equipBounds 1 to 3.
		for (int i = 0; i < 3; i++) {
			batch.draw(this.slotFrames[i], x + 417.0F,
					y + 201.0F - i * 90);
		}
	}

	static void showEquipInfo(int slot) {
		int itemId = BagData.getEquipped(slot);
		// The slot goes straight to BagData.getEquipped, and -1 gives the "no equipment here"
		// message instead of a name and description.
		MainGame.showMessage(itemId != -1 ? ItemData.getName(itemId) + ":"
				+ ItemData.getDescription(itemId) : "当前位置没有装备");
	}

	private void drawCoachAndNumbers(SpriteBatch batch,
			float x, float y) {
		batch.draw(this.coachIcon, x, y);

		// Hired coaches sit 70 apart starting 85 to the right of the coach icon, so coach 3 is
		// drawn at x + 295.
		for (int i = 0; i < 6; i++) {
			int coachLevel = Attributes.currentCoach[i];
			if (coachLevel == -1) {
				continue;
			}

			// coachLevelIcons holds 3 levels per coach, so the index is coachLevel + i*3; e.g. coach 2 at level
			// 1 uses icon 7. This assumes levels 0..2 and 18 icons.
			batch.draw(this.coachLevelIcons[(coachLevel + i * 3)], 85.0F
					+ x + i * 70, 9.0F + y);
		}
	}

	private void drawExpBars(SpriteBatch batch, float x,
			float y) {
		Fonts.drawWrappedCentered(batch, Fonts.getLargeFont(),
				Achievements.titles[Achievements.selected], 17.0F
						+ x, 287.0F + y, 135.0F,
				Color.WHITE);

		for (int i = 0; i < 6; i++) {
			float barX = 45.0F + x;
			// Rows are 44 apart and go downward from 224, so row 5 sits at y + 4.
			float barY = 224.0F + y - i * 44;
			int level = Attributes.getLevel(i);
			int buffLevel = Attributes.getBuffLevel(i);
			// The experience bar's horizontal scale is experience / 1000; for example, 500 draws
			// the bar at half width.
			float expRatio = Attributes.experience[0][i] / 1000.0F;

			// buffed levels first, then base levels, at most 20 pips
			for (int m = 0; m < level + buffLevel; m++) {
				if (m > 19)
					continue;
				if (m < buffLevel) {
					// Each pip is 6 wide; with level 3 and buff 2, buff pips go at offsets 0 and
					// 6, and level pips at 12, 18 and 24.
					batch.draw(this.buffRegion, m * 6 + barX, 11.0F
							+ barY);
				} else {
					if (m >= buffLevel + level)
						continue;
					batch.draw(this.lvRegion,
							barX + m * 6, 11.0F + barY);
				}
			}

			batch.draw(this.expRegion, barX, barY, 0.0F, 0.0F,
					this.expRegion.getRegionWidth(),
					this.expRegion.getRegionHeight(), expRatio, 1.0F, 0.0F);
		}
	}

	static void showStateInfo() {
		// Only state values 0 to 4 have a message; any other value shows nothing.
		switch (StatRoller.state[0]) {
		case 0:
			MainGame.showMessage("当前状态为<超水平>");
			break;
		case 1:
			MainGame.showMessage("当前状态为<积极>");
			break;
		case 2:
			MainGame.showMessage("当前状态为<正常>");
			break;
		case 3:
			MainGame.showMessage("当前状态为<失落>");
			break;
		case 4:
			MainGame.showMessage("当前状态为<差到底>");
			break;
		}
	}

	static void showTotalStrength() {
		// Adds the same +18 offset that draw uses for the rank number, so the message and the
		// screen agree.
		MainGame.showMessage("当前综合实力为:" + (Attributes.getRank(0) + 18));
	}

	private void loadRegions() {
		// Region names join the stat digits with no separator; for example, stats 1, 2 and 3 give
		// "head123".
		this.headRegion = RestMenuScreen.instance.showHeadAtlas
				.findRegion("head" + HeroData.heroStats[0][0]
						+ HeroData.heroStats[0][1] + HeroData.heroStats[0][2]);

		this.bodyRegion = RestMenuScreen.instance.showBodyAtlas
				.findRegion("body" + HeroData.heroStats[0][0]
						+ HeroData.heroStats[0][1]);

		// -1 in the clothes stat means no clothes layer, and draw skips a null region.
		if (HeroData.heroStats[0][3] == -1)
			this.clothesRegion = null;
		else
			this.clothesRegion = RestMenuScreen.instance.showClothesAtlas
					.findRegion("clothes" + HeroData.heroStats[0][0]
							+ HeroData.heroStats[0][3]);
	}

	/**
	 * Allocates only when a field is null, so repeated calls keep the existing rectangles; this
	 * must precede load, which calls set on each element.
	 */
	public final void initBounds() {
		if (this.slotBounds == null) {
			this.slotBounds = new Rectangle[6];
			for (int i = 0; i < this.slotBounds.length; i++) {
				this.slotBounds[i] = new Rectangle();
			}
		}

		if (this.equipBounds == null) {
			this.equipBounds = new Rectangle[4];
			for (int i = 0; i < this.equipBounds.length; i++)
				this.equipBounds[i] = new Rectangle();
		}
	}

	@Override
	public final void act(float delta) {
		// The shared meteor effect is advanced here once per frame, before child actions, and
		// drawn in draw.
		MainGame.meteors.update();
		super.act(delta);
	}

	public final void load() {
		this.background = RestMenuScreen.instance.tableBgAtlas.findRegion("bj");
		this.energyIcon = RestMenuScreen.instance.nengliAtlas
				.findRegion("nengliK");
		this.coachIcon = RestMenuScreen.instance.nengliAtlas
				.findRegion("jiaolian");
		this.slotFrames = new TextureRegion[3];
		for (int i = 0; i < this.slotFrames.length; i++) {
			this.slotFrames[i] = RestMenuScreen.instance.zhuangbeiAtlas
					.findRegion("zbl" + (i + 1));
		}

		this.closeButton = new Image(Textures.backButton);

		// Places the close button in the top-right corner of the 800x480 area.
		this.closeButton.setPosition(800.0F - this.closeButton.getWidth(),
				480.0F - this.closeButton.getHeight());
		// Icons are named "s0" to "s45", so item ids from BagData must be below 46.
		this.itemIcons = new TextureRegion[46];
		for (int i = 0; i < 46; i++) {
			this.itemIcons[i] = RestMenuScreen.instance.shopIconAtlas
					.findRegion("s" + i);
		}

		// Names "0" to "17" give three levels for each of the six coaches.
		this.coachLevelIcons = new TextureRegion[18];
		for (int i = 0; i < 18; i++) {
			this.coachLevelIcons[i] = RestMenuScreen.instance.nengliAtlas
					.findRegion(i + "");
		}

		this.leftButtonBounds = new Rectangle();
		this.leftButtonBounds.set(134.0F, 116.0F, 80.0F, 80.0F);
		this.rightButtonBounds = new Rectangle();
		this.rightButtonBounds.set(215.0F, 333.0F, 80.0F, 80.0F);

		for (int i = 0; i < this.slotBounds.length; i++) {
			// For example, i = 2 gives x 285.
			this.slotBounds[i].set(70 * i + 145, 24.0F, 60.0F, 60.0F);
		}

		for (int i = 0; i < this.equipBounds.length; i++) {
			this.equipBounds[i].set(477.0F, 314 - (i - 1) * 90, 78.0F, 78.0F);
		}

		addActor(this.closeButton);
		this.closeButton.addListener(new ExitButtonListener(this));

		// Covers the whole screen so the group's hit area and listener receive touches anywhere.
		setBounds(0.0F, 0.0F, 800.0F, 480.0F);

		addListener(new MenuTouchListener(this));

		this.lvRegion = RestMenuScreen.instance.expAtlas.findRegion("lv");
		this.buffRegion = RestMenuScreen.instance.expAtlas.findRegion("lvbuff");
		this.halfRegion = RestMenuScreen.instance.expAtlas.findRegion("lvhalf");
		this.expRegion = RestMenuScreen.instance.expAtlas.findRegion("exp");

		loadRegions();
	}

	public final void slideIn() {
		loadRegions();
		clearActions();
		// MathUtils.random(3) returns 0 to 3 inclusive, so each of the four edges can be chosen.
		switch (MathUtils.random(3)) {
		case 0:
			setPosition(0.0F, 480.0F);
			break;
		case 1:
			setPosition(0.0F, -480.0F);
			break;
		case 2:
			setPosition(800.0F, 0.0F);
			break;
		case 3:
			setPosition(-800.0F, 0.0F);
		}

		// moveTo is absolute, so the panel ends at 0,0 whichever edge it starts from; the earlier
		// clearActions stops an unfinished slide from fighting this one.
		addAction(Actions.moveTo(0.0F, 0.0F, 1.0F, Interpolation.exp5Out));
	}

	@Override
	public final void dispose() {
		this.closeButton.clearActions();
		this.closeButton.remove();

		// Only detaches listeners, actions and the actor; the regions belong to RestMenuScreen's
		// atlases and are not released here.
		getListeners().clear();
		clearActions();
		remove();
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		// The background is drawn at a fixed 0,0 rather than at getX/getY, so it stays put while
		// the content slides in.
		batch.draw(this.background, 0.0F, 0.0F);

		MainGame.meteors.draw(batch);

		float contentX = getX() + 60.0F;
		float contentY = getY() + 113.0F;

		batch.draw(this.energyIcon, contentX, contentY);

		float textX = contentX + 109.0F;
		BitmapFont font = Fonts.getNumberFont();
		String powerText = Attributes.power + "/";
		// The maximum is 6 plus the bonus, capped at 26; a bonus of 25 gives 31, which is shown as
		// 26.
		int maxPower = 6 + Attributes.getBonusPower(0);
		maxPower = maxPower > 26 ? 26 : maxPower;
		powerText = powerText + maxPower;

		Fonts.drawMultiLineCentered(batch, font,
				powerText, textX, contentY + 164.0F + 21.0F, 127.0F, Color.WHITE);

		Fonts.drawMultiLineCentered(batch, Fonts.getNumberFont(),
				BagData.getMoney() + "", textX, contentY + 106.0F + 21.0F, 127.0F, Color.WHITE);

		// The rank number uses the same +18 as showTotalStrength.
		NumberRenderer.drawNumber(batch,
				NumberRenderer.getFiveRegions(), Attributes.getRank(0) + 18,
				161.0F + contentX + 3.0F, 227.0F + contentY + 20.0F - 17.0F - 1.0F);

		// GameSettings.frameCounter/3 advances the icon one frame every 3 ticks through the ping-pong
		// order.
		batch.draw(
				Textures.statusIcons[StatRoller.state[0]][this.statusFrameOrder[(GameSettings.frameCounter
						/ 3 % this.statusFrameOrder.length)]], 76.0F + contentX, 8.0F + contentY);

		Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(),
				Attributes.fans + "", contentX + 166.0F, 22.0F + (5.0F + contentY),
				60.0F, Color.WHITE);

		drawExpBars(batch, 241.0F + contentX, contentY);
		drawSlotIcons(batch, contentX, contentY);
		// The coach row uses its own y offset of 15 rather than the shared contentY.
		drawCoachAndNumbers(batch, getX() + 60.0F, getY() + 15.0F);

		// The hero layers share the origin at 620,10 relative to the panel; the head is shifted 28
		// left and 143 up onto the body.
		batch.draw(this.bodyRegion, 620.0F + getX() + 0.0F, 10.0F
				+ getY() + 0.0F);
		if (this.clothesRegion != null) {
			batch.draw(this.clothesRegion, 620.0F + getX() + 0.0F,
					10.0F + getY() + 0.0F);
		}
		batch.draw(this.headRegion, 620.0F + getX() - 28.0F,
				10.0F + getY() + 143.0F);

		// Children such as the close button are drawn last, on top of everything above.
		super.draw(batch, parentAlpha);
	}
}
