/*
 * Builds and runs the home screen as a scene2d Group: it takes images from RestMenuScreen's
 * atlases, positions them, attaches click listeners, and draws a status bar and a layered hero on
 * top. createPanels must run before buildLayout, because buildLayout initialises the panels that
 * createPanels allocates; resetAndEnter then re-arms the screen on each entry and dispose tears it
 * down. On every frame, act makes the bottom buttons bob and turns one-shot flags into dialogs.
 * Draw paints the background, date, money, power and hero, then the children, the pulsing markers
 * and the tutorial overlay. Game state is read from the static ScheduleData, Attributes, BagData
 * and MessageTable.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.MainGame;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.schedule.Achievements;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.Events;
import com.my.rxjs.schedule.RaceSponsors;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.DialogWindow;
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui.PopupDialog;
import com.my.rxjs.ui.ResultDialog;
import com.my.rxjs.ui.Textures;

public final class HomeScene extends Group implements Disposable {
	Image topBar;

	Image addHealthButton;

	Image addMoneyButton;

	private AbilityPanel statusPanel;

	PopupDialog confirmDialog;

	ResultDialog matchDialog;

	RewardListPanel bottomPanel;

	HelpPanel sidePanel;

	DialogWindow extraPanel;

	private ConfirmPopup eventPanel;

	private TextureRegion backgroundRegion;

	private TextureRegion moneyIconRegion;

	private TextureRegion avatarRegion;

	private TextureRegion headRegion;

	private TextureRegion bodyRegion;

	private TextureRegion clothesRegion;

	private Image bottomSlot0;

	private Image bottomSlot1;

	private Image bottomSlot2;

	private Image bottomSlot3;

	private Image bottomSlot4;

	private Image bottomSlot5;

	Image infoButton;

	Image taskButton;

	Image helpButton;

	Image serviceButton;

	private Image startButton0;

	private Image startLockButton1;

	/**
	 * Set true by openLeftPanel and false by closeLeftPanel and resetAndEnter; the other two open
	 * flags follow the same pattern with their own methods.
	 */
	boolean leftPanelOpen = false;

	boolean rightPanelOpen = false;

	boolean thirdPanelOpen = false;

	Image leftPanelImage;

	Image leftPanelBadge;

	Image rightPanelBadge;

	Image rightPanelImage;

	Image thirdPanelImage;

	Image thirdPanelBadge;

	/**
	 * One-shot flag. buildLayout raises it when money is negative, and the next act clears it and
	 * shows the notice dialog once.
	 */
	private boolean showBrokeNotice = false;

	/**
	 * Home positions for seven buttons: entries 0 to 5 belong to bottomSlot0 to bottomSlot5, and
	 * entry 6 is shared by startButton0 and startLockButton1. X steps by 89 pixels from 180.
	 */
	private int[][] slotPositions = new int[][] { { 180, 0 }, { 269, 0 },
			{ 358, 0 }, { 447, 0 }, { 536, 0 }, { 625, 0 }, { 714, 0 } };

	/**
	 * One cycle of vertical pixel offsets that rises 0 to 4 and falls back, forming an eight-step
	 * triangle wave.
	 */
	private final int[] bobOffsets = new int[] { 0, 1, 2, 3, 4, 3, 2, 1 };

	/**
	 * Per-button position in bobOffsets, indexed the same way as slotPositions. Each button starts
	 * one step ahead of its left neighbour, so the row rises and falls as a travelling wave rather
	 * than in unison.
	 */
	private int[] bobIndex = new int[] { 0, 1, 2, 3, 4, 3, 2, 1 };

	/**
	 * Direction and current value of the marker pulse; draw moves pulseScale between 0.9 and 1.1.
	 */
	boolean pulseGrowing = false;

	float pulseScale = 1f;

	/**
	 * Builds fresh yes/no images on every call. The dialog receives the match cost together with
	 * the current power so both can be shown.
	 */
	void showMatchDialog(int cost) {
		Image yesImage = new Image(Textures.yesButton);
		Image noImage = new Image(Textures.noButton);
		yesImage.addListener(new SecondaryClickListener(this));
		noImage.addListener(new ConfirmClickListener(this));
		matchDialog.show(yesImage, noImage, getStage(), cost, Attributes.power);
	}

	/**
	 * Clears running actions first, so a half-finished open cannot keep moving the actor against
	 * the close. Both actors then shrink to 0.1 while sliding to (358, 0), which is bottomSlot2's
	 * slot, so the panel collapses back into the button it grew from.
	 */
	void closeLeftPanel() {
		leftPanelOpen = false;
		leftPanelImage.clearActions();
		leftPanelBadge.clearActions();
		leftPanelImage.addAction(Actions.parallel(
				Actions.moveTo(358.0F, 0.0F, 0.5F, Interpolation.pow5Out),
				Actions.scaleTo(0.1F, 0.1F, 0.5F)));
		leftPanelBadge.addAction(Actions.parallel(
				Actions.moveTo(358.0F, 0.0F, 0.5F, Interpolation.pow5Out),
				Actions.scaleTo(0.1F, 0.1F, 0.5F)));
	}

	/**
	 * Same collapse as closeLeftPanel, but the target x of 624 lies next to bottomSlot5's slot at
	 * 625.
	 */
	void closeRightPanel() {
		rightPanelOpen = false;
		rightPanelImage.clearActions();
		rightPanelBadge.clearActions();
		rightPanelImage.addAction(Actions.parallel(
				Actions.moveTo(624.0F, 0.0F, 0.5F, Interpolation.pow5Out),
				Actions.scaleTo(0.1F, 0.1F, 0.5F)));
		rightPanelBadge.addAction(Actions.parallel(
				Actions.moveTo(624.0F, 0.0F, 0.5F, Interpolation.pow5Out),
				Actions.scaleTo(0.1F, 0.1F, 0.5F)));
	}

	static void showRestPanel() {
		RestMenuScreen.instance.showCalendarPanel(true);
	}

	/**
	 * Collapses toward x 718, near the start button slot at 714; resetAndEnter uses the same
	 * resting point.
	 */
	void closeThirdPanel() {
		thirdPanelOpen = false;
		thirdPanelImage.clearActions();
		thirdPanelBadge.clearActions();
		thirdPanelImage.addAction(Actions.parallel(
				Actions.moveTo(718.0F, 0.0F, 0.5F, Interpolation.pow5Out),
				Actions.scaleTo(0.1F, 0.1F, 0.5F)));
		thirdPanelBadge.addAction(Actions.parallel(
				Actions.moveTo(718.0F, 0.0F, 0.5F, Interpolation.pow5Out),
				Actions.scaleTo(0.1F, 0.1F, 0.5F)));
	}

	/**
	 * Cost comes from column 4 of the event config row for Schedule.scheduleRow. Equal cost is
	 * allowed: with power 3 and cost 3, power drops to 0. On success, saveGame is called before
	 * power is deducted and the entry counter is incremented. The tutorial check below runs in
	 * both branches.
	 */
	static void startMatch() {
		int cost = ScheduleData.eventConfigs[Schedule.scheduleRow][4];
		if (cost > Attributes.power) {
			MainGame.showMessage("体力不足,比赛需要" + cost
					+ "个体力,当前拥有" + Attributes.power + "个体力!");
		} else {
			RestMenuScreen.saveGame();
			Attributes.power -= cost;
			Achievements.matchesEntered++;
		}
		// When the tutorial sits at step 1160, the overlay is sent to that step again on the
		// current stage.
		if (MessageTable.tutorialStep == 1160) {
			RestMenuScreen.instance.tutorialOverlay.goToStep(MainGame.getStage(), 1160);
		}
	}

	/**
	 * Scale returns to 1 in 0.1 s while the move takes 0.5 s, so the panel reaches full size early
	 * in its slide. The badge ends 80 pixels to the right of the image.
	 */
	void openLeftPanel() {
		leftPanelOpen = true;
		leftPanelImage.clearActions();
		leftPanelBadge.clearActions();
		leftPanelImage.addAction(Actions.parallel(
				Actions.moveTo(320.0F, 88.0F, 0.5F, Interpolation.pow5Out),
				Actions.scaleTo(1.0F, 1.0F, 0.1F)));
		leftPanelBadge.addAction(Actions.parallel(
				Actions.moveTo(400.0F, 88.0F, 0.5F, Interpolation.pow5Out),
				Actions.scaleTo(1.0F, 1.0F, 0.1F)));
	}

	/**
	 * Wraps the day counter into a 360-row schedule. A non-negative column 2 marks a day with an
	 * event, the same test resetAndEnter uses, and only those days call tallyCounts before the
	 * calendar is shown.
	 */
	static void skipDay() {
		int day = ScheduleData.currentDay % 360;
		if (ScheduleData.matchRows[day][2] >= 0) {
			RaceSponsors.tallyCounts(1);
		}
		RestMenuScreen.instance.showCalendarView();
	}

	/**
	 * Mirror of openLeftPanel for the right pair, again with the badge 80 pixels right of the
	 * image.
	 */
	void openRightPanel() {
		rightPanelOpen = true;
		rightPanelImage.clearActions();
		rightPanelBadge.clearActions();
		rightPanelImage.addAction(Actions.parallel(
				Actions.moveTo(587.0F, 88.0F, 0.5F, Interpolation.pow5Out),
				Actions.scaleTo(1.0F, 1.0F, 0.1F)));
		rightPanelBadge.addAction(Actions.parallel(
				Actions.moveTo(667.0F, 88.0F, 0.5F, Interpolation.pow5Out),
				Actions.scaleTo(1.0F, 1.0F, 0.1F)));
	}

	/**
	 * The third pair opens higher, at y 103, and its badge sits 83 pixels right of the image.
	 */
	void openThirdPanel() {
		thirdPanelOpen = true;
		thirdPanelImage.clearActions();
		thirdPanelBadge.clearActions();
		thirdPanelImage.addAction(Actions.parallel(
				Actions.moveTo(635.0F, 103.0F, 0.5F, Interpolation.pow5Out),
				Actions.scaleTo(1.0F, 1.0F, 0.1F)));
		thirdPanelBadge.addAction(Actions.parallel(
				Actions.moveTo(718.0F, 103.0F, 0.5F, Interpolation.pow5Out),
				Actions.scaleTo(1.0F, 1.0F, 0.1F)));
	}

	/**
	 * Fresh images and listeners on every call, so each dialog instance carries its own handlers.
	 */
	void showJumpDialog() {
		Image yesImage = new Image(Textures.yesButton);
		Image noImage = new Image(Textures.noButton);
		yesImage.addListener(new JumpClickListener(this));
		noImage.addListener(new ConfirmStatClickListener(this));
		confirmDialog.show(yesImage, noImage, "是否进入跳转", getStage());
	}

	/**
	 * Same shape as showJumpDialog; only the listeners and the prompt text differ.
	 */
	void showMainMenuDialog() {
		Image yesImage = new Image(Textures.yesButton);
		Image noImage = new Image(Textures.noButton);
		yesImage.addListener(new ResetTrackClickListener(this));
		noImage.addListener(new EndClickListener(this));
		confirmDialog.show(yesImage, noImage, "是否返回主菜单", getStage());
	}

	/**
	 * Each panel is allocated only when its field is null, but its init method runs on every call.
	 * A second call therefore reinitialises the existing panels instead of replacing them. After
	 * dispose nulls some fields, a later call rebuilds those panels.
	 */
	public final void createPanels() {
		if (statusPanel == null)
			statusPanel = new AbilityPanel();
		if (confirmDialog == null)
			confirmDialog = new PopupDialog();
		confirmDialog.initialize();
		if (matchDialog == null)
			matchDialog = new ResultDialog();
		matchDialog.initialize();
		if (bottomPanel == null)
			bottomPanel = new RewardListPanel();
		bottomPanel.initRows();
		if (eventPanel == null)
			eventPanel = new ConfirmPopup();
		eventPanel.initMask();
		if (sidePanel == null)
			sidePanel = new HelpPanel();
		sidePanel.createTextList();
		if (extraPanel == null)
			extraPanel = new DialogWindow();
		extraPanel.initText();
	}

	/**
	 * Re-places every bottom button each frame at its slot plus its current bob offset. Both start
	 * buttons read slot 6 and index 6, so whichever one is attached moves identically.
	 */
	@Override
	public final void act(float delta) {
		bottomSlot0.setPosition(slotPositions[0][0], slotPositions[0][1]
				+ bobOffsets[bobIndex[0]]);
		bottomSlot1.setPosition(slotPositions[1][0], slotPositions[1][1]
				+ bobOffsets[bobIndex[1]]);
		bottomSlot2.setPosition(slotPositions[2][0], slotPositions[2][1]
				+ bobOffsets[bobIndex[2]]);
		bottomSlot3.setPosition(slotPositions[3][0], slotPositions[3][1]
				+ bobOffsets[bobIndex[3]]);
		bottomSlot4.setPosition(slotPositions[4][0], slotPositions[4][1]
				+ bobOffsets[bobIndex[4]]);
		bottomSlot5.setPosition(slotPositions[5][0], slotPositions[5][1]
				+ bobOffsets[bobIndex[5]]);
		startButton0.setPosition(slotPositions[6][0], slotPositions[6][1]
				+ bobOffsets[bobIndex[6]]);
		startLockButton1.setPosition(slotPositions[6][0], slotPositions[6][1]
				+ bobOffsets[bobIndex[6]]);

		// step every button's bobbing offset, wrapping at the end of the cycle
		if (GameSettings.frameCounter % 6 == 0)
			for (int i = 0; i < bobIndex.length; i++) {
				// Advances only when frameCounter is a multiple of 6, so a full eight-step cycle
				// spans 48 counted frames. For example, index 4 (offset 4) becomes 5 (offset 3).
				bobIndex[i] += 1;
				// Index 7 is the last valid position; stepping past it wraps to 0.
				if (bobIndex[i] > bobOffsets.length - 1)
					bobIndex[i] = 0;
			}
		MainGame.meteors.update();
		// The shared flag is reset before the panel is shown, so one load produces exactly one
		// popup.
		if (MatchRewardPanel.dataLoaded) {
			MatchRewardPanel.dataLoaded = false;
			eventPanel.show(getStage());
		}
		// Only a yes button is passed, with null in the no slot, so the notice can only be
		// acknowledged.
		if (showBrokeNotice) {
			showBrokeNotice = false;
			Image yesImage = new Image(Textures.yesButton);
			yesImage.addListener(new ResetClickListener(this));
			confirmDialog
					.show(yesImage,
							null,
							"您没有足够的金钱来维持生活，您的生涯宣告结束！",
							getStage());
		}
		// Effects advance before the children's actions, each frame, with the same delta.
		Textures.effects.act(delta);
		super.act(delta);
	}

	/**
	 * Requires createPanels to have run and RestMenuScreen.instance's atlases to be loaded. Every
	 * image is created anew on each call.
	 */
	public final void buildLayout() {
		statusPanel.init();
		bottomPanel.buildLayout();
		backgroundRegion = RestMenuScreen.instance.tableBgAtlas
				.findRegion("bj");
		moneyIconRegion = RestMenuScreen.instance.restMenuAtlas
				.findRegion("moneyK");

		bottomSlot0 = new Image(RestMenuScreen.instance.restMenuAtlas.findRegion("btm0"));
		bottomSlot1 = new Image(RestMenuScreen.instance.restMenuAtlas.findRegion("btm1"));
		bottomSlot2 = new Image(RestMenuScreen.instance.restMenuAtlas.findRegion("btm2"));
		bottomSlot3 = new Image(RestMenuScreen.instance.restMenuAtlas.findRegion("btm3"));
		bottomSlot4 = new Image(RestMenuScreen.instance.restMenuAtlas.findRegion("btm4"));
		bottomSlot5 = new Image(RestMenuScreen.instance.restMenuAtlas.findRegion("btm5"));

		startButton0 = new Image(RestMenuScreen.instance.restMenuAtlas
						.findRegion("start0"));
		startLockButton1 = new Image(RestMenuScreen.instance.restMenuAtlas
						.findRegion("startK1"));

		leftPanelImage = new Image(RestMenuScreen.instance.restMenuAtlas
				.findRegion("ys"));
		leftPanelBadge = new Image(RestMenuScreen.instance.restMenuAtlas
				.findRegion("zzs"));
		
		rightPanelBadge = new Image(RestMenuScreen.instance.restMenuAtlas
				.findRegion("nl"));
		rightPanelImage = new Image(RestMenuScreen.instance.restMenuAtlas
				.findRegion("gy"));
		
		thirdPanelImage = new Image(RestMenuScreen.instance.restMenuAtlas
				.findRegion("start2"));
		thirdPanelBadge = new Image(RestMenuScreen.instance.restMenuAtlas
				.findRegion("start1"));

		infoButton = new Image(RestMenuScreen.instance.restMenuAtlas
				.findRegion("info"));
		taskButton = new Image(RestMenuScreen.instance.restMenuAtlas
				.findRegion("renwu"));
		helpButton = new Image(RestMenuScreen.instance.restMenuAtlas
				.findRegion("help"));
		serviceButton = new Image(RestMenuScreen.instance.restMenuAtlas
				.findRegion("kefu"));

		eventPanel.build();
		sidePanel.buildUi();
		extraPanel.buildWindow();

		topBar = new Image(Textures.backButton);
		// Pins the back image to the top-right corner of an 800 by 480 layout.
		topBar.setPosition(800 - topBar.getWidth(), 480 - topBar.getHeight());

		addMoneyButton = new Image(
				RestMenuScreen.instance.shopIconAtlas
						.findRegion("jiajinqian"));
		addHealthButton = new Image(
				RestMenuScreen.instance.shopIconAtlas
						.findRegion("jiatili"));
		addMoneyButton.setPosition(280, 440);
		addHealthButton.setPosition(410, 440);


		bottomSlot0.setPosition(slotPositions[0][0], slotPositions[0][1]);
		bottomSlot1.setPosition(slotPositions[1][0], slotPositions[1][1]);
		bottomSlot2.setPosition(slotPositions[2][0], slotPositions[2][1]);
		bottomSlot3.setPosition(slotPositions[3][0], slotPositions[3][1]);
		bottomSlot4.setPosition(slotPositions[4][0], slotPositions[4][1]);
		bottomSlot5.setPosition(slotPositions[5][0], slotPositions[5][1]);
		startButton0.setPosition(slotPositions[6][0], slotPositions[6][1]);
		startLockButton1.setPosition(slotPositions[6][0], slotPositions[6][1]);
		
		// Each panel pair starts on the button it opens from; resetAndEnter later moves them to
		// their collapsed spots.
		leftPanelImage.setPosition(bottomSlot2.getX(), bottomSlot2.getY());
		leftPanelBadge.setPosition(bottomSlot2.getX(), bottomSlot2.getY());
		
		rightPanelBadge.setPosition(bottomSlot5.getX(), bottomSlot5.getY());
		rightPanelImage.setPosition(bottomSlot5.getX(), bottomSlot5.getY());
		
		thirdPanelImage.setPosition(startButton0.getX(), startButton0.getY());
		thirdPanelBadge.setPosition(startButton0.getX(), startButton0.getY());

		float topBarY = topBar.getY();
		// Right-hand column, 5 pixels from the edge. Each button hangs below the top bar by its
		// own height plus a gap of 15, 70, 120 or 170 pixels, spacing them roughly 50 pixels
		// apart.
		infoButton.setPosition(800 - infoButton.getWidth() - 5, topBarY - 15
				- infoButton.getHeight());
		taskButton.setPosition(800 - taskButton.getWidth() - 5, topBarY - 20 - 50
				- taskButton.getHeight());
		helpButton.setPosition(800 - helpButton.getWidth() - 5, topBarY - 20 - 50
				- 50 - helpButton.getHeight());
		serviceButton.setPosition(800 - serviceButton.getWidth() - 5, topBarY - 20
				- 50 - 50 - 50 - serviceButton.getHeight());
		// Origins are centred so that the scaleTo calls grow and shrink these images around their
		// middles.
		leftPanelImage.setOrigin(leftPanelImage.getWidth() / 2,
				leftPanelImage.getHeight() / 2);
		leftPanelBadge.setOrigin(leftPanelBadge.getWidth() / 2,
				leftPanelBadge.getHeight() / 2);
		
		rightPanelBadge.setOrigin(rightPanelBadge.getWidth() / 2, rightPanelBadge.getHeight() / 2);
		rightPanelImage.setOrigin(rightPanelImage.getWidth() / 2, rightPanelImage.getHeight() / 2);
		
		thirdPanelImage.setOrigin(thirdPanelImage.getWidth() / 2, thirdPanelImage.getHeight() / 2);
		thirdPanelBadge.setOrigin(thirdPanelBadge.getWidth() / 2, thirdPanelBadge.getHeight() / 2);

		infoButton.setOrigin(infoButton.getWidth() / 2, infoButton.getHeight() / 2);
		taskButton.setOrigin(taskButton.getWidth() / 2, taskButton.getHeight() / 2);
		helpButton.setOrigin(helpButton.getWidth() / 2, helpButton.getHeight() / 2);
		serviceButton.setOrigin(serviceButton.getWidth() / 2, serviceButton.getHeight() / 2);
		
		// Insertion order is draw order, with later actors drawn on top. Panels sit under the
		// bottom buttons, bottomSlot4 is added after bottomSlot5 so it covers it, and the
		// sub-panels cover all buttons. Neither start button is added here; resetAndEnter attaches
		// one.
		addActor(leftPanelImage);
		addActor(leftPanelBadge);

		addActor(rightPanelBadge);
		addActor(rightPanelImage);

		addActor(thirdPanelImage);
		addActor(thirdPanelBadge);
		addActor(topBar);

		addActor(infoButton);
		addActor(taskButton);
		addActor(helpButton);
		addActor(serviceButton);
		addActor(bottomSlot0);
		addActor(bottomSlot1);
		addActor(bottomSlot2);
		addActor(bottomSlot3);

		addActor(bottomSlot5);
		addActor(bottomSlot4);
		addActor(statusPanel);
		addActor(bottomPanel);
		addActor(sidePanel);

		addActor(extraPanel);

		addActor(addMoneyButton);

		addActor(addHealthButton);

		bottomSlot0.addListener(new ActionButtonListener(this));
		bottomSlot1.addListener(new FallbackTouchListener(this));
		bottomSlot2.addListener(new NavigateClickListener(this));
		bottomSlot3.addListener(new NavigateAltClickListener(this));

		bottomSlot5.addListener(new NavigateOrderClickListener(this));

		bottomSlot4.addListener(new NavigateMenuClickListener(this));

		startButton0.addListener(new MatchClickListener(this));
		startLockButton1.addListener(new ToggleClickListener(this));

		leftPanelImage.addListener(new ShowClickListener(this));
		leftPanelBadge.addListener(new  FirstModeListener (this));
		
		rightPanelImage.addListener(new SecondModeListener(this));
		rightPanelBadge.addListener(new  ThirdModeListener(this));

		thirdPanelImage.addListener(new  StrengthCheckListener(this));
		thirdPanelBadge.addListener(new MatchConfirmListener(this));

		topBar.addListener(new  ScaleButtonListener  (this));

		infoButton.addListener(new  InfoButtonListener (this));

		taskButton.addListener(new  TaskButtonClickListener  (this));

		helpButton.addListener(new  HelpButtonClickListener(this));

		serviceButton.addListener(new  InfoButtonClickListener (this));

		addMoneyButton.addListener(new  ButtonCPressListener(this));
		addHealthButton.addListener(new ButtonBPressListener(this));

		// Hero regions must exist before the first draw, which uses them without a null check,
		// apart from clothes.
		loadHeroRegions();

		// Deferred to act so the dialog opens on a stage that is already running.
		if (BagData.getMoney() < 0)
			showBrokeNotice = true;
	}


	/**
	 * Region names are built from the first hero's stats: the avatar from entry 4, the head from
	 * entries 0 to 2, the body from entries 0 and 1, and the clothes from entries 0 and 3. With
	 * stats {1, 2, 3, -1, 5} the names are "5", "head123" and "body12", and clothesRegion stays
	 * null, which draw skips.
	 */
	public final void loadHeroRegions() {
		avatarRegion = RestMenuScreen.instance.bannerLAtlas
				.findRegion("" + HeroData.heroStats[0][4]);

		headRegion = RestMenuScreen.instance.showHeadAtlas
				.findRegion("head" + HeroData.heroStats[0][0] + ""
						+ HeroData.heroStats[0][1] + ""
						+ HeroData.heroStats[0][2]);

		bodyRegion = RestMenuScreen.instance.showBodyAtlas
				.findRegion("body" + HeroData.heroStats[0][0] + ""
						+ HeroData.heroStats[0][1]);

		if (HeroData.heroStats[0][3] == -1)
			clothesRegion = null;
		else
			clothesRegion = RestMenuScreen.instance.showClothesAtlas
					.findRegion("clothes" + HeroData.heroStats[0][0] + ""
							+ HeroData.heroStats[0][3]);
	}

	/**
	 * Puts every panel pair back into its collapsed state, matching the targets and scale of the
	 * close methods, and clears all open flags. It then chooses the start button for today and
	 * slides the whole group in. Panels can re-enter their open animations cleanly afterwards.
	 */
	public final void resetAndEnter() {

		thirdPanelImage.clearActions();
		thirdPanelBadge.clearActions();
		leftPanelImage.clearActions();
		leftPanelBadge.clearActions();
		rightPanelImage.clearActions();
		rightPanelBadge.clearActions();
	
		thirdPanelImage.setPosition(718, 0);
		thirdPanelBadge.setPosition(718, 0);
		
		leftPanelImage.setPosition(358, 0);
		leftPanelBadge.setPosition(358, 0);
		
		rightPanelImage.setPosition(624, 0);
		rightPanelBadge.setPosition(624, 0);
		
		thirdPanelImage.setScale(0.1f);
		thirdPanelBadge.setScale(0.1f);
		
		leftPanelImage.setScale(0.1f);
		leftPanelBadge.setScale(0.1f);
		
		rightPanelImage.setScale(0.1f);
		rightPanelBadge.setScale(0.1f);
		
		
		thirdPanelOpen = false;
		leftPanelOpen = false;
		rightPanelOpen = false;

		statusPanel.reset();

		int day = ScheduleData.currentDay % 360;
		System.out.println("day=" + day);

		// A non-negative value is today's event row; a negative value means no event today.
		short eventId = ScheduleData.matchRows[day][2];
		if (eventId >= 0) {

			startLockButton1.remove();

			// Uses the same column 4 cost as startMatch. When power falls short, the third panel
			// switches to its locked image, although the event's start button is still added.
			if (ScheduleData.eventConfigs[eventId][4] > Attributes.power) {

				thirdPanelImage
						.setDrawable(new TextureRegionDrawable(
								RestMenuScreen.instance.restMenuAtlas
										.findRegion("start2lock")));

			} else {

				thirdPanelImage
						.setDrawable(new TextureRegionDrawable(
								RestMenuScreen.instance.restMenuAtlas
										.findRegion("start2")));
			}
			addActor(startButton0);
		} else {

			startButton0.remove();
			addActor(startLockButton1);
		}

		clearActions();
		// MathUtils.random(2) returns 0, 1 or 2 inclusive, so the group enters from above, from
		// the left, or from the right, always easing to (0, 0) over one second.
		switch (MathUtils.random(2)) {
		case 0:
			setPosition(0, 480);
			break;
		case 1:
			setPosition(-800, 0);
			break;
		default:
			setPosition(800, 0);
		}
		addAction(Actions.moveTo(0, 0, 1, Interpolation.exp5Out));

		// Refreshed after the layout reset, on every entry.
		Events.refresh();
	}

	/**
	 * Nulls the region references, detaches the actors, and disposes and nulls four sub-panels so
	 * a later createPanels rebuilds them. The final clear, listener removal and remove detach the
	 * group itself from its parent.
	 */
	@Override
	public final void dispose() {
		backgroundRegion = null;

		moneyIconRegion = null;

		avatarRegion = null;

		headRegion = null;

		bodyRegion = null;

		clothesRegion = null;

		bottomSlot0.clearActions();
		bottomSlot0.remove();
		bottomSlot1.clearActions();
		bottomSlot1.remove();
		bottomSlot2.clearActions();
		bottomSlot2.remove();
		bottomSlot3.clearActions();
		bottomSlot3.remove();
		bottomSlot4.clearActions();
		bottomSlot4.remove();
		bottomSlot5.clearActions();
		bottomSlot5.remove();

		startButton0.clearActions();
		startButton0.remove();
		startLockButton1.clearActions();
		startLockButton1.remove();
		
		leftPanelImage.clearActions();
		leftPanelImage.remove();
		leftPanelBadge.clearActions();
		leftPanelBadge.remove();
		
		rightPanelBadge.clearActions();
		rightPanelBadge.remove();
		rightPanelImage.clearActions();
		rightPanelImage.remove();
		
		thirdPanelImage.clearActions();
		thirdPanelImage.remove();
		thirdPanelBadge.clearActions();
		thirdPanelBadge.remove();

		topBar.clearActions();
		topBar.remove();

		statusPanel.dispose();
		statusPanel = null;

		bottomPanel.dispose();
		bottomPanel = null;

		sidePanel.dispose();
		sidePanel = null;

		extraPanel.dispose();
		extraPanel = null;

		infoButton.clearActions();
		infoButton.getListeners().clear();
		infoButton.remove();
		taskButton.clearActions();
		taskButton.getListeners().clear();
		taskButton.remove();

		// Removes any children still attached, such as the remaining buttons and the sub-panels.
		clear();
		getListeners().clear();
		clearActions();
		remove();
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {

		// Drawn at a fixed (0, 0) without the group offset, so the background stays still while
		// the group slides in during resetAndEnter.
		batch.draw(backgroundRegion, 0.0F, 0.0F);

		MainGame.meteors.draw(batch);

		// The status bar is offset by the group position, so it moves with the entry slide.
		float statusX = 0.0F + getX();
		float statusY = 428.0F + getY();

		batch.draw(moneyIconRegion, statusX, statusY);


		// date as year/month/day, counted in 30-day months and 360-day years
		int year = 2014 + ScheduleData.currentDay / 360;
		// Example: currentDay 400 gives a year one past the base, month 1 + 13 % 12 = 2, and day 1
		// + 400 % 30 = 11.
		int month = 1 + ScheduleData.currentDay / 30 % 12;
		int day = 1 + ScheduleData.currentDay % 30;

		Fonts.drawMultiLineCentered(
				batch,
				Fonts.getNumberFont(),
				new StringBuilder(String.valueOf(year)).append("/").append(month)
						.append("/").append(day).toString(),
				30.0F + statusX, 50.0F + statusY - 7.0F, 110.0F, Color.WHITE);

		// Money is shown raw, so a negative balance prints with its minus sign.
		Fonts.drawMultiLineCentered(batch, Fonts.getNumberFont(),
				BagData.getMoney() + "", 222.0F + statusX - 22.0F,
				50.0F + statusY - 7.0F, 100.0F, Color.WHITE);

		BitmapFont font = Fonts.getNumberFont();
		StringBuilder builder = new StringBuilder(String.valueOf(Attributes.power)).append("/");
		// The maximum is the bonus plus 6, capped at 26. A bonus of 25 gives 31, which is shown as
		// 26, for example "12/26".
		int maxPower = Attributes.getBonusPower(0) + 6;
		Fonts.drawMultiLineCentered(
				batch,
				font,
				builder.append(maxPower > 26 ? 26 : maxPower).toString(),
				379.0F + statusX - 40.0F, 50.0F + statusY - 7.0F, 100.0F,
				Color.WHITE);

		float heroX = 55.0F + this.getX();
		float heroY = 0.0F + this.getY();


		// The hero is layered as body, then optional clothes in the same spot, then the head 28
		// pixels left and 143 pixels up.
		batch.draw(bodyRegion, 0.0F + heroX, 0.0F + heroY);
		if (clothesRegion != null)
			batch.draw(clothesRegion, 0.0F + heroX, 0.0F + heroY);
		batch.draw(headRegion, heroX - 28.0F, heroY + 143.0F);

		batch.draw(avatarRegion, getX() + 0.0F, getY() + 0.0F);
		// Children are drawn after the hero and status bar, so buttons and panels cover them.
		super.draw(batch, parentAlpha);

		float sceneX = getX() + 0.0F;
		float sceneY = getY() + 0.0F;
		// Steps 0.01 per draw call, so the pulse speed follows the frame rate; one sweep from 0.9
		// to 1.1 takes about 20 draws. At either limit the value is clamped and the direction
		// flips.
		if (pulseGrowing) {
			pulseScale = (float) (pulseScale + 0.01D);
			if (pulseScale > 1.1D) {
				pulseGrowing = (!pulseGrowing);
				pulseScale = 1.1F;
			}
		} else {
			pulseScale = (float) (pulseScale - 0.01D);
			if (pulseScale < 0.9D) {
				pulseGrowing = (!pulseGrowing);
				pulseScale = 0.9F;
			}
		}

		// 21 by 21 markers scaled about the local point (10, 10) and offset by the group position,
		// so they follow their buttons during the slide.
		if (Achievements.hasClaimable())
			batch.draw(Textures.exclamation, 13.0F + (bottomSlot0.getX()
					+ sceneX), 2.0F + (bottomSlot0.getY() + sceneY), 10.0F, 10.0F, 21.0F,
					21.0F, pulseScale, pulseScale, 0);
		if (Events.hasNewTask())
			batch.draw(Textures.exclamation, taskButton.getX() + sceneX
					- 10.0F, 30.0F + (taskButton.getY() + sceneY), 10.0F, 10.0F,
					21.0F, 21.0F, pulseScale, pulseScale, 0);

		// The tutorial overlay and effects are drawn last so they sit above everything else.
		RestMenuScreen.instance.tutorialOverlay.draw(batch, parentAlpha);
		Textures.effects.draw(batch, parentAlpha);
	}

	/**
	 * Runs only while skipping is allowed. An active tutorial parked at step 1160 is moved to step
	 * 113 and marked inactive. The overlay is then sent to whatever the current step is.
	 */
	public final void resumeTutorial() {
		if (MessageTable.skipAllowed) {
			if ((MessageTable.tutorialActive)
					&& (MessageTable.tutorialStep == 1160)) {
				MessageTable.tutorialStep = 113;
				MessageTable.tutorialActive = false;
			}

			RestMenuScreen.instance.tutorialOverlay.goToStep(getStage(),
					MessageTable.tutorialStep);
		}
	}
}
