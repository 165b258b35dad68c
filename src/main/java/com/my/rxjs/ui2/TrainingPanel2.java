/*
 * Shows a sliding coach-hiring panel with six attribute tabs, each offering three coaches whose
 * state lives in the shared arrays Attributes.currentCoach and Attributes.nextCoach (coach index 0
 * to 2, or -1 for none), indexed by the selected tab. loadAssets must run first: it pulls regions
 * from RestMenuScreen.instance atlases, builds and adds the button actors, sets their visibility
 * and attaches listeners, and openDialog must create the dialog before any confirmation is shown.
 * Hiring charges BagData money and sets the pending coach; dismissing clears the active or pending
 * slot; both then call refreshButtons. draw paints the fixed art and text by hand, then the child
 * buttons, then the tab highlight and animated hire frames on top.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.MainGame;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui.PopupDialog;
import com.my.rxjs.ui.Textures;

public final class TrainingPanel2 extends Group implements Disposable{
	/**
	 * Indexed [attribute][coach] as {name, description}; draw reads rows by selected, so row order
	 * must match descriptions, trainingCosts and the portrait order.
	 */
	public static final String[][][] coachData = { //每个界面各项属性教练的信息 {名字, 说明}
		{{"法比奥", "体力经验+"}, {"朗斯特", "体力经验++"}, {"保罗·雨果", "体力经验+++"}},
		{{"罗尼尔曼", "力量经验+"}, {"塞西奥", "力量经验++"}, {"杰玛", "力量经验+++"}},
		{{"谢亚隆", "耐力经验+"}, {"斯科菲尔德", "耐力经验++"}, {"霍尔迪格", "耐力经验+++"}},
		{{"勃列契科夫", "爆发力经验+"}, {"安德尔森", "爆发力经验++"}, {"齐留科夫", "爆发力经验+++"}},
		{{"瑞克", "速度经验+"}, {"梅川酷子", "速度经验++"}, {"迭亚戈", "速度经验+++"}},
		{{"朴正恩", "弹力经验+"}, {"克里斯蒂安", "弹力经验++"}, {"菲力佩迪诺", "弹力经验+++"}},
	};
	/** 各项属性的训练费用 [{属性id, 训练难度, 训练所需金钱, ...}]*/ 
	public static int[][][] trainingCosts = {
			{{0, 1, 1000, 500}, {0, 2, 3000, 1000}, {0, 3, 8000, 2000}},
			{{1, 1, 1000, 500}, {1, 2, 3000, 1000}, {1, 3, 8000, 2000}},
			{{2, 1, 1000, 500}, {2, 2, 3000, 1000}, {2, 3, 8000, 2000}},
			{{3, 1, 1000, 500}, {3, 2, 3000, 1000}, {3, 3, 8000, 2000}},
			{{4, 1, 1000, 500}, {4, 2, 3000, 1000}, {4, 3, 8000, 2000}},
			{{5, 1, 1000, 500}, {5, 2, 3000, 1000}, {5, 3, 8000, 2000}},
	};
	
	private TextureRegion background;
	private TextureRegion gymPanel;
	private TextureRegion contractStamp;
	private TextureRegion hireStamp;
	private TextureRegion contractBadge;
	private TextureRegion hireBadge;
	/**
	 * Eighteen portraits, six attributes times three coaches, read as selected * 3 + coach, so
	 * attribute 2 coach 1 shows portrait 7.
	 */
	private TextureRegion[] portraits;
	private TextureRegion[] slotIcons;
	private Image[] slotButtons;
	/**
	 * Shown only for the coach that is active or pending on the selected tab.
	 */
	private Image[] contractButtons;
	/**
	 * Shown only for coaches that are neither active nor pending, so each coach shows exactly one
	 * of these or a contract button.
	 */
	private Image[] hireButtons;
	private TextureRegion[] hireFrames;
	private Image closeButton;
	Image addMoneyButton;
	/**
	 * Null until openDialog runs; every dialog method here dereferences it.
	 */
	PopupDialog dialog;

	private TextureRegion moneyIcon;
	
	/**
	 * Each value indexes hireFrames, so entries must stay within 0 to 7.
	 */
	private int[] frameOrder = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 5, 6, 7};
	/**
	 * Selected attribute tab, 0 to 5; it indexes coachData, trainingCosts, descriptions,
	 * portraits, slotIcons and both Attributes arrays.
	 */
	int selected = 0;
	private String[] descriptions = {"体力说明:训练体力可增加体力上限值,体力值越高可参加的比赛次数就会增多,快雇佣一名体力教练来快速提升体力吧!",
									 "力量说明:训练力量可增加角色的力量能力,力量越高在比赛中会很有优势噢!快雇佣一名力量教练来快速提升力量吧!",
			  						 "耐力说明:训练耐力可增加角色的耐力能力,耐力越高在冲刺时越有优势噢!快雇佣一名耐力教练来快速提升耐力吧!",
									 "爆发力说明:训练爆发力可增加角色的爆发力能力,爆发力越高在起跑时越有优势噢!快雇佣一名爆发力教练来快速提升爆发力吧!",
									 "速度说明:训练速度可增加角色的速度能力,速度越高在跑步比赛时越有优势噢!快雇佣一名速度教练来快速提升速度吧!",
									 "弹力说明:训练弹力可增加角色的弹力能力,弹力越高在跳远比赛时越有优势噢!快雇佣一名弹力教练来快速提升弹力吧!"
									};

	public TrainingPanel2() {
		super();
	}
	/**
	 * Builds fresh yes and no images on each call and passes type on to the yes listener; getStage
	 * must be non-null, so the panel has to be on a stage.
	 */
	final void showDialog(int type, String str) {
		Image yes = new Image(Textures.yesButton);
		Image no = new Image(Textures.noButton);
		yes.addListener(new DropSlotListener(this, type));
		no.addListener(new ExitCancelListener(this));
		dialog.show(yes, no, str, getStage());
	}
	
	/**
	 * x and y are the group's offset, since button positions are relative to the group while the
	 * batch draws in stage coordinates.
	 */
	private void drawHireFrames(SpriteBatch batch, float x, float y) {
		for (int i = 0; i < 3; i++) {
			if (hireButtons[i].isVisible()) {
				// The frame index is GameSettings.frameCounter / 5 wrapped to frameOrder's 19 entries;
				// the first twelve entries all pick frame 0, so the highlight stays still for most
				// of the cycle and then steps through frames 1 to 7. For example, level 64 gives
				// 64 / 5 = 12, which picks frame 1.
				batch.draw(hireFrames[frameOrder[GameSettings.frameCounter / 5 % frameOrder.length]], hireButtons[i].getX() + x, hireButtons[i].getY() + y);
			}
		}
	}
	
	static void showSlotInfo(TrainingPanel2 panel, int index) {
		Image yes = new Image(Textures.yesButton);
		Image no = new Image(Textures.noButton);
		yes.addListener(new UseSlotListener(panel, index));
		no.addListener(new CancelButtonListener(panel));
		// A value of -1 means no coach is pending for this attribute, so the prompt warns about
		// replacement only when one is.
		if (Attributes.nextCoach[panel.selected] != -1) {
			panel.dialog.show(yes, no, "是否替换次月生效的教练?(雇佣费将不会返还)", panel.getStage());
		} else {
			panel.dialog.show(yes, no, "是否签约当前教练?(签约教练将在次月生效)", panel.getStage());
		}
	}
	
	static void setTrainingState(TrainingPanel2 panel, int index) {
		// The active coach is checked first, so an index that is both active and pending gets the
		// dismissal prompt; an index that is neither opens no dialog.
		if (Attributes.currentCoach[panel.selected] == index) {
			panel.showDialog(index, "是否解雇当前已经生效的教练?");
		} else if (Attributes.nextCoach[panel.selected] == index) {
			panel.showDialog(index, "是否解约次月生效的教练?(雇佣费将不会返还)");
		}
	}
	
	static void returnHome() {
		RestMenuScreen.instance.showHomeScene(null);
	}
	
	/**
	 * The check is strictly less than, so money equal to the price still hires: 1000 money buys a
	 * first-tier coach and leaves 0.
	 */
	static void hireCoach(TrainingPanel2 panel, int index) {
		if (BagData.getMoney() < trainingCosts[panel.selected][index][2]) {
			MainGame.showMessage("金钱不足");
		} else {
			BagData.addMoney(-trainingCosts[panel.selected][index][2]);
			// Overwrites any pending coach with no refund, and leaves currentCoach untouched.
			Attributes.nextCoach[panel.selected] = index;
			MainGame.showMessage("签约成功");
			panel.refreshButtons();
		}
	}
	
	/**
	 * Each call adds another listener to every button, so this must run once per set of buttons
	 * built in loadAssets.
	 */
	private void addListeners() {
		for (int i = 0; i < 6; i++) {
			slotButtons[i].addListener(new SelectSlotListener(this, i));
		}
		
		hireButtons[0].addListener(new ShowSlotInfoListener(this));
		hireButtons[1].addListener(new ShowBodySlotInfoListener(this));
		hireButtons[2].addListener(new ShowClothesSlotInfoListener(this));
		contractButtons[0].addListener(new TrainingStateListener(this));
		contractButtons[1].addListener(new TrainingStateBuffListener(this));
		contractButtons[2].addListener(new TrainingStateHalfListener(this));
		closeButton.addListener(new ResetTrainingListener(this));
		addMoneyButton.addListener(new PressScaleListener(this));
	}
	
	static void dismissCoach(TrainingPanel2 panel, int index) {
		// Clears at most one slot, active first; when the index matches neither, no message is
		// shown but the buttons are still refreshed.
		if (Attributes.currentCoach[panel.selected] == index) {
			Attributes.currentCoach[panel.selected] = -1;
			MainGame.showMessage("解约教练");
		} else if (Attributes.nextCoach[panel.selected] == index) {
			Attributes.nextCoach[panel.selected] = -1;
			MainGame.showMessage("解约教练");
		}
		panel.refreshButtons();
	}
	
	/**
	 * With active 0 and pending 2, only hire button 1 and contract buttons 0 and 2 end up visible;
	 * a value of -1 matches no index.
	 */
	final void refreshButtons() {
		hireButtons[0].setVisible(false);
		hireButtons[1].setVisible(false);
		hireButtons[2].setVisible(false);
		for (int i = 0; i < 3; i++) {
			if (i != Attributes.currentCoach[selected] && i != Attributes.nextCoach[selected]) {
				hireButtons[i].setVisible(true);
			}
		}
		contractButtons[0].setVisible(false);
		contractButtons[1].setVisible(false);
		contractButtons[2].setVisible(false);
		for (int i = 0; i < 3; i++) {
			if (i == Attributes.nextCoach[selected] || i == Attributes.currentCoach[selected]) {
				contractButtons[i].setVisible(true);
			}
		}
	}
	
	/**
	 * Reuses an existing dialog and re-initializes it on every call.
	 */
	public final void openDialog(){
		if(dialog==null)
			dialog = new PopupDialog();
		dialog.initialize();
	}
	
	@Override
	public final void act(float delta){
		MainGame.meteors.update();
		super.act(delta);
	}
	
	public final void loadAssets() {
		// The fields below depend on RestMenuScreen.instance and its atlases being loaded already.
		background = RestMenuScreen.instance.tableBgAtlas.findRegion("bj");
		gymPanel = RestMenuScreen.instance.guyongAtlas.findRegion("gyk");
		contractStamp = RestMenuScreen.instance.guyongAtlas.findRegion("cysx");
		hireStamp = RestMenuScreen.instance.guyongAtlas.findRegion("yqy");
		contractBadge = RestMenuScreen.instance.guyongAtlas.findRegion("xjr");
		hireBadge = RestMenuScreen.instance.guyongAtlas.findRegion("ygy");
		moneyIcon = RestMenuScreen.instance.shopAtlas.findRegion("moneyK");
		
		slotIcons = new TextureRegion[6];
		slotButtons = new Image[6];
		for (int i = 0; i < slotIcons.length; i++) {
			slotIcons[i] = RestMenuScreen.instance.guyongAtlas.findRegion("sx" + i);
			slotButtons[i] = new Image(RestMenuScreen.instance.guyongAtlas.findRegion("sxk" + i));
		}
		hireButtons = new Image[3];
		contractButtons = new Image[3];
		for (int i = 0; i < 3; i++) {
			hireButtons[i] = new Image(RestMenuScreen.instance.guyongAtlas.findRegion("qy"));
			// Hire buttons are centred at x = 262 + 130 * i, y = 107, and the 130 step matches the
			// portrait spacing used in draw.
			hireButtons[i].setPosition(i * 130 + 262 - hireButtons[i].getWidth() / 2, 107 - hireButtons[i].getHeight() / 2);
			contractButtons[i] = new Image(RestMenuScreen.instance.guyongAtlas.findRegion("qx"));
			contractButtons[i].setPosition(i * 130 + 292, 325);
		}
		hireFrames = new TextureRegion[8];
		for (int i = 0; i < 8; i++) {
			// Loads the indexed regions named qy 0 to 7 as animation frames, separate from the
			// plain qy region used for the buttons.
			hireFrames[i] = RestMenuScreen.instance.guyongAtlas.findRegion("qy", i);
		}
		portraits = new TextureRegion[18];//每个教练的头像
		for (int i = 0; i < 18; i++) {
			portraits[i] = RestMenuScreen.instance.guyongAtlas.findRegion("" + i);
		}
		for (int i = 0; i < 6; i++) {
			// Tabs step by one icon width from x 202, the same 168 + 34 offset and 14 + 345 height
			// draw uses for the highlight, so highlight and tab line up.
			slotButtons[i].setPosition(slotIcons[selected].getRegionWidth() * i + 202, 359);
		}
		
		closeButton = new Image(Textures.backButton);
		closeButton.setPosition(800 - closeButton.getWidth(), 480 - closeButton.getHeight());
		
		addMoneyButton = new Image(RestMenuScreen.instance.jifeidianAtlas.findRegion("jiajinqian"));
		addMoneyButton.setPosition(120, 440);


		// Children draw in the order they are added, so later actors draw over earlier ones.
		for (int i = 0; i < 6; i++) {
			addActor(slotButtons[i]);
		}
		addActor(hireButtons[0]);
		addActor(hireButtons[1]);
		addActor(hireButtons[2]);
		addActor(contractButtons[0]);
		addActor(contractButtons[1]);
		addActor(contractButtons[2]);
		addActor(closeButton);
		addActor(addMoneyButton);
		
		// refreshButtons needs the button arrays built above, and listeners are attached only
		// after the actors exist.
		selected = 0;
		refreshButtons();
		addListeners();
	}
	
	public final void slideIn() {
		clearActions();
		// MathUtils.random(3) is inclusive, so each of the four cases can occur, starting the
		// panel one full 800 by 480 screen off in that direction.
		switch (MathUtils.random(3)) {
		case 0: setPosition(0, 480); break;
		case 1: setPosition(0, -480); break;
		case 2: setPosition(800, 0); break;
		case 3: setPosition(-800, 0); break;
		}
		// clearActions above cancels any unfinished slide before this one-second move back to the
		// origin.
		addAction(Actions.moveTo(0, 0, 1, Interpolation.exp5Out));
	}
	
	@Override
	public final void dispose() {
		// The regions come from RestMenuScreen's atlases, so they are only dropped here; draw and
		// refreshButtons would fail until loadAssets runs again.
		background = null;
		gymPanel = null;
		contractStamp = null;
		hireStamp = null;
		contractBadge = null;
		hireBadge = null;
		portraits = null;
		slotIcons = null;
		for (int i = 0; i < slotButtons.length; i++) {
			slotButtons[i].clearActions();
			slotButtons[i].remove();
		}
		slotButtons = null;
		for (int i = 0; i < contractButtons.length; i++) {
			contractButtons[i].clearActions();
			contractButtons[i].remove();
		}
		contractButtons = null;
		for (int i = 0; i < hireButtons.length; i++) {
			hireButtons[i].clearActions();
			hireButtons[i].remove();
		}
		hireButtons = null;
		closeButton.clearActions();
		closeButton.remove();
		addMoneyButton.clearActions();
		addMoneyButton.remove();
		getListeners().clear();
		clearActions();
		remove();
	}
	
	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		// The background is drawn at the screen origin, so it stays put while the rest follows the
		// group during a slide.
		batch.draw(background, 0, 0);
		MainGame.meteors.draw(batch);
		float x = getX() + 168;
		float y = getY() + 14;
		batch.draw(gymPanel, x, y);
		for (int i = 0; i < 3; i++){
			float px = i * 130 + x + 38, py = y + 227;
			batch.draw(portraits[selected * 3 + i], px, py);
			// Text rows step down 27 pixels from py - 10: name, description, then the two cost
			// values.
			Fonts.drawMultiLineCentered(batch, Fonts.getRegularFont(), coachData[selected][i][0], px+50, py-10, 60, Color.WHITE);
			Fonts.drawMultiLineCentered(batch, Fonts.getRegularFont(), coachData[selected][i][1], px+50, py-10-27, 60, Color.WHITE);
			Fonts.drawMultiLineCentered(batch, Fonts.getRegularFont(), trainingCosts[selected][i][2] + "", px+50-8, py-10-54, 60, Color.WHITE);
			Fonts.drawMultiLineCentered(batch, Fonts.getRegularFont(), trainingCosts[selected][i][3] + "", px+50-8, py-10-81, 60, Color.WHITE);
			
			// Active coaches get the badge above the portrait and the stamp below it, and pending
			// coaches get the other pair at the same spots.
			if (Attributes.currentCoach[selected] == i) {
				batch.draw(hireBadge, px, py + 56);
			}
			if (Attributes.nextCoach[selected] == i) {
				batch.draw(contractBadge, px, py + 56);
			}
			if (Attributes.currentCoach[selected] == i) {
				batch.draw(hireStamp, px + 56 - hireStamp.getRegionWidth() / 2, py - 134 - hireStamp.getRegionHeight() / 2);
			}
			if (Attributes.nextCoach[selected] == i) {
				batch.draw(contractStamp, px + 56 - contractStamp.getRegionWidth() / 2, py - 134 - contractStamp.getRegionHeight() / 2);
			}
		}
		Fonts.drawWrapped(batch, Fonts.getRegularFont(), descriptions[selected], x+37, y + 50, 364, Color.WHITE);
		
		float mx = getX() + 0;
		// Places the money box 52 pixels below the top edge, at y 428 when the group rests at the
		// origin.
		float my = getY() + 480 - 52;
		batch.draw(moneyIcon, mx, my);
		Fonts.drawMultiLineCentered(batch, Fonts.getNumberFont(), BagData.getMoney()+"", mx+68-13, 13+(29+my), 72, Color.WHITE);
		
		// Draws the child buttons over the hand-drawn panel art.
		super.draw(batch, parentAlpha);
		
		// slot tabs need to be at the top of everything else
		x = getX() + 168;
		y = getY() + 14;
		batch.draw(slotIcons[selected], x + 34 + (selected * slotIcons[selected].getRegionWidth()), y + 345);
		// Passes the group's position so frames follow the buttons while sliding.
		drawHireFrames(batch, getX(), getY());
	}
}
