/*
 * Loads each texture region the game uses from several atlas files into public static fields, and
 * creates and initializes the shared EffectLayer. The constructor must run before any class reads
 * these fields; SlideBanner, PopupDialog, ResultDialog and SnowLayer read warningIcon, joinButton
 * and snowflakes. Arrays are filled either by adding a number to a base name or by looking up
 * indexed regions under a single name.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class Textures {
	public static TextureRegion pitLarge, pitSmall, playerShadow;
	public static TextureRegion sgdMarkerOne, sgdMarkerTwo;
	public static TextureRegion gzxMarker, charge;
	public static TextureRegion leftFoot;
	public static TextureRegion rightFoot;
	public static TextureRegion footAlt;
	public static TextureRegion leftHand;
	public static TextureRegion rightHand;
	public static TextureRegion touchKey;
	public static TextureRegion touchThis;
	public static TextureRegion turnFrame, turnText, turnBadge, turnDirection0, turnDirection1;
	public static TextureRegion upFrame, upText, upBadge, upDirection0, upDirection1;
	public static TextureRegion throwIcon, spear, angleIndicator, shadow, warningIcon;
	/**
	 * These arrays are created and filled only in the constructor, so each one is null until then.
	 */
	public static TextureRegion[] pieces, skills, snowflakes, sportNames, timerDigits, handHints, snowflakeGlow;
	public static TextureRegion powerBarFrame, spearPlayer, angleBarFrame;
	public static TextureRegion scoreLeft, scoreMiddle, scoreRight, spearGlow[];
	public static TextureRegion jumpTokens[], progressFrame, progressFill, spear2;
	public static TextureRegion backButton, yesButton, noButton, closeButton, joinButton, talkFrame;
	public static TextureRegion jumpArrowAlt, jumpArrow, powerBarFill, badFeedback;
	public static TextureRegion perfectFeedback, coolFeedback, foulMark, playerJumpArrows[];
	public static TextureRegion leftJumpArrow, rightJumpArrow, handHint;
	public static TextureRegion[][] statusIcons, starFrames;
	public static TextureRegion[] rankBanners, smokeFrames, jxEffectFrames;
	public static TextureRegion[] playerNameLabels, numberLabels;
	public static TextureRegion exclamation;
	public static EffectLayer effects;
	/**
	 * The foot atlas is kept on the instance; the other atlases are held only in local variables.
	 */
	private TextureAtlas footAtlas;

	public Textures() {
		// The effect layer is built first, and initialize loads its particle files, so effects is
		// usable as soon as this constructor returns.
		effects = new EffectLayer();
		effects.initialize();
		backButton = new TextureAtlas("app/res.pack").findRegion("back");
		// findRegion on this atlas and the others returns null for a name it does not hold, which
		// leaves a null field instead of failing here.
		footAtlas = new TextureAtlas("foot/foot.pack");
		/* feet */
		leftFoot = footAtlas.findRegion("leftfoot");
		rightFoot = footAtlas.findRegion("rightfoot");
		footAlt = footAtlas.findRegion("foot2");
		/* hands */
		leftHand = footAtlas.findRegion("lefthand");
		rightHand = footAtlas.findRegion("righthand");
		/* feedbacks */
		badFeedback = footAtlas.findRegion("bad");
		perfectFeedback = footAtlas.findRegion("perfect");
		coolFeedback = footAtlas.findRegion("cool");
		/* touch control */
		foulMark = footAtlas.findRegion("fangui");
		touchKey = footAtlas.findRegion("touchKey");
		touchThis = footAtlas.findRegion("touchThis");
		/* 转身 */
		turnText = footAtlas.findRegion("txturn");
		turnBadge = footAtlas.findRegion("bmturn");
		turnFrame = footAtlas.findRegion("turnK");
		turnDirection0 = footAtlas.findRegion("turnD0");
		turnDirection1 = footAtlas.findRegion("turnD1");
		/* 向上 */
		upText = footAtlas.findRegion("txup");
		upBadge = footAtlas.findRegion("bmup");
		upFrame = footAtlas.findRegion("upK");
		upDirection0 = footAtlas.findRegion("upD0");
		upDirection1 = footAtlas.findRegion("upD1");
		/* throwing */
		throwIcon = footAtlas.findRegion("throw");
		spear = footAtlas.findRegion("biaoqiang");
		spearPlayer = footAtlas.findRegion("biaoqiangPlayer");
		spear2 = footAtlas.findRegion("biaoqiang2");
		angleIndicator = footAtlas.findRegion("angle");
		// 雪花
		snowflakes = new TextureRegion[2];
		for (int i = 0; i < 2; i++) {
			// Names are built from a base plus the index, giving sdx0 and sdx1.
			snowflakes[i] = footAtlas.findRegion("sdx" + i);
		}
		// 雪花光效
		snowflakeGlow = new TextureRegion[3];
		for (int i = 0; i < 3; i++) {
			snowflakeGlow[i] = footAtlas.findRegion("sdxg" + i);
		}
		gzxMarker = footAtlas.findRegion("gzx1");
		sgdMarkerOne = footAtlas.findRegion("sgd1");
		sgdMarkerTwo = footAtlas.findRegion("sgd2");
		pieces = new TextureRegion[6];
		for (int i = 0; i < 6; i++) {
			// Names start at 1, so cp1 to cp6 fill indexes 0 to 5.
			pieces[i] = footAtlas.findRegion("cp" + (i + 1));
		}
		// 标枪光效
		spearGlow = new TextureRegion[4];
		for (int i = 0; i < 4; i++) {
			// Uses the indexed lookup: every region is named biaoqiangXG, and they are told apart
			// by indexes 0 to 3 rather than by distinct names.
			spearGlow[i] = footAtlas.findRegion("biaoqiangXG", i);
		}
		// 技能图标
		skills = new TextureRegion[5];
		for (int i = 0; i < 5; i++) {
			// Indexed lookup again, for sk regions with indexes 0 to 4.
			skills[i] = footAtlas.findRegion("sk", i);
		}
		// 运动图标
		sportNames = new TextureRegion[7];
		for (int i = 0; i < 7; i++) {
			sportNames[i] = footAtlas.findRegion("sportName", i);
		}
		/* time progress */
		timerDigits = new TextureRegion[5];
		for (int i = 0; i < 5; i++) {
			// Names time1 to time5 fill indexes 0 to 4.
			timerDigits[i] = footAtlas.findRegion("time" + (i + 1));
		}
		progressFrame = footAtlas.findRegion("jinduK");
		progressFill = footAtlas.findRegion("jindu");
		charge = footAtlas.findRegion("xuli");
		shadow = footAtlas.findRegion("yingzi");
		/* score */
		scoreLeft = footAtlas.findRegion("scL");
		scoreMiddle = footAtlas.findRegion("scM");
		scoreRight = footAtlas.findRegion("scR");
		powerBarFrame = footAtlas.findRegion("powerK");
		angleBarFrame = footAtlas.findRegion("angleK");
		powerBarFill = footAtlas.findRegion("powerJT");
		jumpTokens = new TextureRegion[6];
		for (int i = 0; i < 6; i++) {
			// JTOK1 to JTOK6 fill indexes 0 to 5.
			jumpTokens[i] = footAtlas.findRegion("JTOK" + (i + 1));
		}
		/* 坑与阴影 */
		pitLarge = footAtlas.findRegion("kengL");
		pitSmall = footAtlas.findRegion("kengS");
		playerShadow = footAtlas.findRegion("pShadow");
		// The dialog, banner and button images come from this message atlas.
		TextureAtlas atlas = new TextureAtlas("app/message.pack");
		warningIcon = atlas.findRegion("tsk");
		yesButton = atlas.findRegion("yes");
		noButton = atlas.findRegion("no");
		joinButton = atlas.findRegion("jion");
		closeButton = atlas.findRegion("close");
		talkFrame = atlas.findRegion("talkK");
		jumpArrow = atlas.findRegion("jt");
		jumpArrowAlt = atlas.findRegion("jt2");
		TextureAtlas rankAtlas = new TextureAtlas("rank/banner.pack");
		// Regions in this atlas are named by plain numbers, "0" to "15".
		rankBanners = new TextureRegion[16];
		for (int i = 0; i < rankBanners.length; i++) {
			rankBanners[i] = rankAtlas.findRegion("" + i);
		}
		TextureAtlas jiaoxueAtlas = new TextureAtlas("jiaoxue/jiaoxue.pack");
		handHints = new TextureRegion[2];
		// hand0 and hand1 go into the array, while hand2 is kept as a separate field.
		handHints[0] = jiaoxueAtlas.findRegion("hand0");
		handHints[1] = jiaoxueAtlas.findRegion("hand1");
		handHint = jiaoxueAtlas.findRegion("hand2");
		TextureAtlas statusAtlas = new TextureAtlas("restmenu/zhuangtai.pack");
		statusIcons = new TextureRegion[5][5];
		for (int i = 0; i < 5; i++) {
			String value = "";
			for (int j = 0; j < 5; j++) {
				// The row picks a letter prefix and the column supplies the number, so
				// statusIcons[2][3] looks up "g3".
				switch (i) {
				case 0:
					value = "r" + j;
					break;
				case 1:
					value = "y" + j;
					break;
				case 2:
					value = "g" + j;
					break;
				case 3:
					value = "p" + j;
					break;
				case 4:
					value = "h" + j;
					break;
				}
				statusIcons[i][j] = statusAtlas.findRegion(value);
			}
		}
		TextureAtlas starAtlas = new TextureAtlas("eff/star.pack");
		starFrames = new TextureRegion[2][3];
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 3; j++) {
				// Row i uses the name star0 or star1, with indexes j from 0 to 2.
				starFrames[i][j] = starAtlas.findRegion("star" + i, j);
			}
		}
		TextureAtlas jxAtlas = new TextureAtlas("eff/JXeff.pack");
		jxEffectFrames = new TextureRegion[11];
		for (int i = 0; i < 11; i++) {
			// Names run from "1" to "11", so frame i uses the name i + 1.
			jxEffectFrames[i] = jxAtlas.findRegion("" + (i + 1));
		}
		TextureAtlas smokeAtlas = new TextureAtlas("eff/smoke.pack");
		smokeFrames = new TextureRegion[3];
		for (int i = 0; i < 3; i++) {
			smokeFrames[i] = smokeAtlas.findRegion("" + (i + 1));
		}
		TextureAtlas nameAtlas = new TextureAtlas("map/sportername.pack");
		playerNameLabels = new TextureRegion[2];
		numberLabels = new TextureRegion[6];
		for (int i = 0; i < 6; i++) {
			// One loop fills both arrays: only the first two passes load name1 and name2, while
			// all six passes load n1 to n6.
			if (i < 2) {
				playerNameLabels[i] = nameAtlas.findRegion("name" + (i + 1));
			}
			numberLabels[i] = nameAtlas.findRegion("n" + (i + 1));
		}
		// These last regions come from the foot atlas again, after the other atlases have been
		// loaded.
		exclamation = footAtlas.findRegion("tanhao");
		playerJumpArrows = new TextureRegion[5];
		for (int i = 0; i < 5; i++) {
			// pJT1 to pJT5 fill indexes 0 to 4.
			playerJumpArrows[i] = footAtlas.findRegion("pJT" + (i + 1));
		}
		leftJumpArrow = footAtlas.findRegion("lJT");
		rightJumpArrow = footAtlas.findRegion("rJT");
	}
}
