/*
 * Draws a full-screen month calendar (six rows of seven cells) for the month of
 * ScheduleData.currentDay, with an attribute panel on the right and a top bar showing date, money
 * and power, and slides in from a random edge. loadRegions must run first: it fetches every
 * texture from the RestMenuScreen.instance atlases, creates the four buttons and dayBounds, and
 * resets the selection. A cell index from 0 to 41 maps to a day through laneOrder[month], the cell
 * holding day 1. selectDay turns a cell into a 0-29 day, and showSelectedDay looks that day up in
 * matchRows. draw rebuilds dayBounds every frame, and DayTouchListener hit-tests against them.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.graphics.Color;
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
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui.Textures;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.engine.NumberRenderer;
import com.my.rxjs.schedule.Achievements;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.ScheduleData;

public final class CalendarPanel extends Group implements Disposable {
	public static void preload() {}

	private int[][] dayPositions = new int[][]{{87,34},{100,34},{113,34},{126,34},{139,34},{152,34},{165,34},{178,34},
		{191,34},{204,34},{217,34},{230,34},{243,34},{256,34},{269,34},{152,12},{165,12},{178,12},{191,12},{204,12},
		{217,12},{230,12},{243,12},{256,12},{269,12},{282,12}};
	//当前的日子
	int todayIndex = -1; //没有显示
	/**
	 * Zero-based day of the current month, 0 to 29, or -1 when the chosen cell holds no day; only
	 * selectDay and loadRegions set it.
	 */
	private int selectedDay = -1;      //当前选中的日子
	/**
	 * Column 2 of the selected day's matchRows row, cached by showSelectedDay: -3, -2 and -1 are
	 * special days, and other values index eventConfigs as in draw.
	 */
	private int selectedType = -1;
    
	private boolean detailMode = false;
	private TextureRegion backgroundRegion, dayFrameRegion, dayBaseRegion, restRegion, matchRegion, cellRegion,
		normalDayRegion, trainDayRegion, tlkRegion, tlkZdRegion, sdRegion, tl4Region, markerRegion,
		expRegion, levelRegion, levelBuffRegion, levelHalfRegion, panelRegion, moneyIconRegion;// money=钱豆图
	private TextureRegion[] stageRegions, selectRegions;
	Image detailButton;                      //右下角详情按钮
	Rectangle[] dayBounds;          //每个可点击的日子
	Image closeButton, strengthButton, moneyButton;
	
	/**
	 * 构造方法
	 */
	public CalendarPanel() {
	}
	
	//设置当前选中的天
	void selectDay(int startIndex) {
		// A month is 30 days and a year 12 months, so currentDay/30%12 is always 0-11; e.g. currentDay 395
		// gives month 1.
		int month = com.my.rxjs.schedule.ScheduleData.currentDay / 30 % 12;
		// laneOrder[month] is the grid cell that holds day 1 of the month.
		int scheduleDay = com.my.rxjs.schedule.ScheduleData.laneOrder[month];
		// Example: if day 1 sits in cell 3, touching cell 10 gives selectedDay 7, the eighth day;
		// cells 0-2 give negatives and cells past 32 give more than 29, and both are cleared to -1
		// below.
		selectedDay = startIndex - scheduleDay;
		if (selectedDay < 0 || selectedDay > 29) {
			selectedDay = -1;
		}
	}
	
	//从数据中读取当前选中日子数据,显示消息
	final void showSelectedDay() {
		// Nothing is selected, for example because a blank cell was touched.
		if (selectedDay == -1) {
			MainGame.showMessage("当前没有信息");
			return;
		}
		System.out.println("月=" + com.my.rxjs.schedule.ScheduleData.currentDay / 30 + " 当前选中天=" + selectedDay);
		//获得选中日子的类型
		selectedType = com.my.rxjs.schedule.ScheduleData.matchRows[com.my.rxjs.schedule.ScheduleData.currentDay / 30 % 12 * 30 + selectedDay][2];
		// The type was read from row month*30+selectedDay of matchRows, column 2; for example,
		// month 2 and day 4 read row 64.
		switch (selectedType) {
			case -3:
				MainGame.showMessage("年度先生");
				break;
			case -2:
				MainGame.showMessage("结算日");
				break;
			case -1:
				MainGame.showMessage("普通训练日");
				break;
			default :
				// The first argument to showMatchScheduleView tells the view whether it was
				// opened from the detail view (2) or from a plain tap on the grid (0).
				if (detailMode) {
					//是通过详细日历面板
					RestMenuScreen.instance.showMatchScheduleView(2, selectedType, selectedDay);
				} else {
					//是通过直接点击日历面板调用球员面板
					RestMenuScreen.instance.showMatchScheduleView(0, selectedType, selectedDay);
				}
				break;
		}
	}
	
	/**
	 * 设置是否为详细模式，开启时立即显示选中日子的信息
	 * @param mode  模式boolean
	 */
	public final void setDetailMode(boolean mode) {
		// Turning the mode off only clears the flag; turning it on reports the selected day at
		// once.
		detailMode = mode;
		if(mode){
			showSelectedDay();
		}
	}
	
	/**
	 * 帧顺序数，播放顺序
	 */
	private int[] frameSequence = new int[]{0, 1, 2, 1};
	/**
	 * 播放顺序索引
	 */
	private int frameIndex = 0;

	@Override
	public final void act(float delta) {
		super.act(delta);
		// Steps currentOffset one unit per act call toward targetOffset.
		if (currentOffset < targetOffset) {
			currentOffset++;
		} else if (currentOffset > targetOffset) {
			currentOffset--;
		}
		// Once an animating run reaches its target, both offsets return to zero, ready for the
		// next run.
		if (animating && currentOffset == targetOffset) {//动画结束，复位
			animating = false;
			currentOffset = 0;
			targetOffset = 0;
		}
		// The meteor effect advances here each frame and is drawn in draw just above the
		// background.
		com.my.rxjs.MainGame.meteors.update();
	}
	
	/**
	 * 装载贴图并创建按钮，重置选中状态
	 */
	public final void loadRegions() {
		// Requires RestMenuScreen.instance and its atlases; regions are looked up by name, and
		// every drawn field stays null until this runs.
		backgroundRegion = RestMenuScreen.instance.tableBgAtlas.findRegion("bj");
		dayFrameRegion = RestMenuScreen.instance.richengbiaoAtlas.findRegion("zq9");
		dayBaseRegion = RestMenuScreen.instance.richengbiaoAtlas.findRegion("zq3");
		// Entries 0-6 come from bs0 to bs6 and entry 7 from bs; draw uses entry 7 for events whose
		// eventConfigs column 1 is above 9.
		stageRegions = new TextureRegion[8];
		for (int i = 0; i < 8; i++) {
			if (i == 7) {
				stageRegions[i] = RestMenuScreen.instance.richengbiaoAtlas.findRegion("bs");
			} else {
				stageRegions[i] = RestMenuScreen.instance.richengbiaoAtlas.findRegion("bs" + i);
			}
		}
		restRegion = RestMenuScreen.instance.richengbiaoAtlas.findRegion("zq5");
		matchRegion = RestMenuScreen.instance.richengbiaoAtlas.findRegion("zq6");
		cellRegion = RestMenuScreen.instance.richengbiaoAtlas.findRegion("zq7");
		normalDayRegion = RestMenuScreen.instance.richengbiaoAtlas.findRegion("zq8");
		trainDayRegion = RestMenuScreen.instance.richengbiaoAtlas.findRegion("zq11");
		tlkRegion = RestMenuScreen.instance.richengbiaoAtlas.findRegion("tlk");
		tlkZdRegion = RestMenuScreen.instance.richengbiaoAtlas.findRegion("tlkZD");
		sdRegion = RestMenuScreen.instance.richengbiaoAtlas.findRegion("sd");
		tl4Region = RestMenuScreen.instance.richengbiaoAtlas.findRegion("tl4");
		markerRegion = RestMenuScreen.instance.richengbiaoAtlas.findRegion("tl1");
		moneyIconRegion = RestMenuScreen.instance.restMenuAtlas.findRegion("moneyK");
		
		// Three highlight frames, which draw cycles through frameSequence.
		selectRegions = new TextureRegion[3];
		for (int i = 0; i < 3; i++) {
			selectRegions[i] = RestMenuScreen.instance.richengbiaoAtlas.findRegion("xuanze" + (i + 1));
		}
		
		detailButton = new Image(RestMenuScreen.instance.richengbiaoAtlas.findRegion("zq2"));
		// Positions assume the 800 by 480 bounds set below: the detail button goes bottom-right,
		// the close button top-right, and the money and power buttons along the top bar.
		detailButton.setPosition(800 - detailButton.getWidth(), 0);
		closeButton = new Image(Textures.backButton);
		closeButton.setPosition(800 - closeButton.getWidth(), 480 - closeButton.getHeight());
		moneyButton = new Image(RestMenuScreen.instance.jifeidianAtlas.findRegion("jiajinqian"));
		moneyButton.setPosition(280, 440);
		strengthButton = new Image(RestMenuScreen.instance.jifeidianAtlas.findRegion("jiatili"));
		strengthButton.setPosition(410, 440);
		
		// One rectangle per grid cell, 6 rows of 7; draw fills in their positions each frame, so
		// they stay empty until the first draw.
		dayBounds = new Rectangle[42];
		for (int i = 0; i < dayBounds.length; i++) {
			dayBounds[i] = new Rectangle();
		}
		// Clears any highlight and selection left from an earlier showing.
		todayIndex = -1;
		selectedType = -1;
		selectedDay = -1;
		detailMode = false;
		
		addActor(detailButton);
		addActor(closeButton);
		addActor(moneyButton);
		addActor(strengthButton);
		// Full-screen bounds let DayTouchListener receive touches anywhere on the panel.
		setBounds(0, 0, 800, 480);
		addListener(new DayTouchListener(this));
		detailButton.addListener(new DetailButtonListener(this));
		closeButton.addListener(new CloseButtonListener(this));
		moneyButton.addListener(new MoneyButtonListener(this));
		strengthButton.addListener(new StrengthButtonListener(this));
		panelRegion = RestMenuScreen.instance.restMenuAtlas.findRegion("sxk");
		levelRegion = RestMenuScreen.instance.expAtlas.findRegion("lv");
		levelBuffRegion = RestMenuScreen.instance.expAtlas.findRegion("lvbuff");
		levelHalfRegion = RestMenuScreen.instance.expAtlas.findRegion("lvhalf");
		expRegion = RestMenuScreen.instance.expAtlas.findRegion("exp");
	}
	
	private boolean animating = false;
	private int targetOffset = 0, currentOffset = 0;
	
	/**
	 * 开始动画效果
	 */
	public final void animateIn() {
		//当前的月数(范围0-11)
		int month = com.my.rxjs.schedule.ScheduleData.currentDay / 30 % 12;
		//当月1日在日历格中的起始位置
		int scheduleDay = com.my.rxjs.schedule.ScheduleData.laneOrder[month];
		//当前日期所在的格子
		int currentRunningDay = com.my.rxjs.schedule.ScheduleData.currentDay % 30 + scheduleDay;
		// The highlight starts on today's cell, and selectDay turns that cell back into
		// currentDay%30, so today is also the selected day. Example: currentDay 45 is month 1, day
		// 15; if laneOrder[1] is 2, the cell is 17 and selectDay gives 15.
		todayIndex = currentRunningDay;
		selectDay(currentRunningDay);
		System.out.println("SportData.Run_Day =" + com.my.rxjs.schedule.ScheduleData.currentDay);
		System.out.println("month =" + month);
		System.out.println("week =" + scheduleDay);
		System.out.println("rest =" + currentRunningDay);
		
		clearActions();//清楚当前所有动画动作
		// MathUtils.random(3) returns 0 to 3 inclusive, so cases 0 and 1 both start the panel
		// below the screen, and the others start it right or left.
		int type = MathUtils.random(3);//得到随机数
		switch (type) {
			case 0 :
				setPosition(0, -480);
				break;
			case 1 ://下
				setPosition(0, -480);
				break;
			case 2 ://右
				setPosition(800, 0);
				break;
			case 3 ://左
				setPosition(-800, 0);
				break;
			default:
				break;
		}
		// Slides back to the origin over one second, fast at first and then easing out.
		addAction(Actions.moveTo(0, 0, 1, Interpolation.exp5Out));
	}
	
	@Override
	public final void dispose() {
		// Stops and detaches each button, then clears the panel's own listeners and actions and
		// takes the panel off its parent.
		detailButton.clearActions();
		detailButton.remove();//消除当前节点
		closeButton.clearActions();
		closeButton.remove();
		moneyButton.clearActions();
		moneyButton.remove();
		strengthButton.clearActions();
		strengthButton.remove();
		getListeners().clear();
		clearActions();
		remove();
	}
	
	@Override
	public final void draw(SpriteBatch spriteBatch, float parentAlpha) {
		// The background is drawn at a fixed origin, not at getX/getY, so it stays put while the
		// rest slides in.
		spriteBatch.draw(backgroundRegion, 0, 0);
		com.my.rxjs.MainGame.meteors.draw(spriteBatch);
		// Every calendar element below is placed relative to getX/getY, so it moves with the
		// slide.
		float dayFrameX = getX() + 18; //年月的位置
		float dayFrameY = getY() + 16; //年月的位置
		spriteBatch.draw(dayFrameRegion, dayFrameX, dayFrameY);
		int year = 2014 + com.my.rxjs.schedule.ScheduleData.currentDay / 360;//根据天数转为年 从2014年起始
		int month = com.my.rxjs.schedule.ScheduleData.currentDay / 30 % 12;
		int scheduleStartIndex = com.my.rxjs.schedule.ScheduleData.laneOrder[month];
		NumberRenderer.drawSignedNumber(spriteBatch, NumberRenderer.getTwoRegions(), year + 1, dayFrameX + 255, dayFrameY + 335);//显示年份
		// The month is shown 1-based.
		NumberRenderer.drawSignedNumber(spriteBatch, NumberRenderer.getTwoRegions(), month + 1, dayFrameX + 345, dayFrameY + 335);//显示月份
		//遍历每一个格子 
		int dayIndex = 0;
		// Walks all 42 cells. dayIndex advances only on the cell equal to dayIndex plus the start
		// cell, so with start cell 3, cells 0-2 are blank, cell 3 is day 1, cell 32 is day 30, and
		// cells 33-41 are blank again.
		for (int lineIndex = 0; lineIndex < 6; lineIndex++) {
			for (int rowIndex = 0; rowIndex < 7; rowIndex++) {
				if (dayIndex < 30 && lineIndex * 7 + rowIndex == dayIndex + scheduleStartIndex) {//该格子对应当月第dayIndex天
					// Columns used: column 0 equal to -1 hides the day, column 1 is the printed
					// day number, and column 2 is the day type.
					short[] data = com.my.rxjs.schedule.ScheduleData.matchRows[month * 30 + dayIndex];
					// Cells are 78 wide and 47 high; y falls as lineIndex grows, so row 0 is the
					// top row.
					float calX = dayFrameX + 3 + rowIndex * 78, calY = dayFrameY + 233 + 16 - lineIndex * 47;
					// A hidden day draws nothing, but dayIndex still advances below.
					if (data[0] != -1) {
						// Column 1 is the 1-based day number; a day earlier than today
						// (currentDay%30+1) draws greyed out, whatever its type.
						if ((com.my.rxjs.schedule.ScheduleData.currentDay % 30 + 1) > data[1]) {//已过去的日期
							spriteBatch.draw(dayBaseRegion, calX, calY);
							NumberRenderer.drawNumber(spriteBatch, NumberRenderer.getFourRegions(), data[1], calX + 3, calY + 35);
						} else {
							// Days from today on are drawn by type: -3 and -2 on cellRegion with a
							// match or rest icon, -1 with only a training icon, and any other type
							// as an event on normalDayRegion.
							switch (data[2]) {
								case -3 :
									NumberRenderer.drawNumber(spriteBatch, NumberRenderer.getFourRegions(), data[1], calX + 3, calY + 35);
									spriteBatch.draw(cellRegion, calX + 1, calY + 1);
									spriteBatch.draw(matchRegion, calX + 75 - 37, calY);
									break;
								case -2 :
									spriteBatch.draw(cellRegion, calX + 1, calY + 1);
									spriteBatch.draw(restRegion, calX + 75 - 37, calY);
									NumberRenderer.drawNumber(spriteBatch, NumberRenderer.getFourRegions(),  data[1], calX + 3, calY + 35);
									break;
								case -1 :
									NumberRenderer.drawNumber(spriteBatch, NumberRenderer.getFourRegions(), data[1], calX + 3, calY + 35);
									spriteBatch.draw(trainDayRegion, calX + 75 - 37, calY);
									break;
								default :
									spriteBatch.draw(normalDayRegion, calX + 1, calY + 1);
									// Column 1 of eventConfigs picks the stage icon: values over 9
									// use the bs region, and smaller ones index stageRegions
									// counting from 1.
									if (ScheduleData.eventConfigs[data[2]][1] > 9) {
										spriteBatch.draw(stageRegions[7], calX + 75 - 37, calY);
									} else {
										spriteBatch.draw(stageRegions[ScheduleData.eventConfigs[data[2]][1] - 1], calX + 75 - 37, calY);
									}
									NumberRenderer.drawNumber(spriteBatch, NumberRenderer.getFourRegions(), data[1], calX + 3, calY + 35);
									if((com.my.rxjs.schedule.ScheduleData.currentDay % 30+1)<=data[1]){
										short type = data[2];
										// Events from today on also show a marker, the glyph at
										// index 10 of the three-region digit set, and eventConfigs
										// column 4 in those digits.
										spriteBatch.draw(markerRegion, calX + 2, calY + 2);
										spriteBatch.draw(NumberRenderer.getThreeRegions()[10], calX + 10 + 2, calY + 2);
										NumberRenderer.drawNumber(
												spriteBatch, NumberRenderer.getThreeRegions(), 
												ScheduleData.eventConfigs[type][4], calX + 10 + 2 + 7, calY + 2);
									}
									break;
							}
						}
					}
					dayIndex++;
				}
				// The highlight follows todayIndex, which touches also move, so it marks the
				// selected cell rather than only today.
				if (todayIndex != -1 && lineIndex * 7 + rowIndex == todayIndex) {
					spriteBatch.draw(selectRegions[frameSequence[frameIndex]], dayFrameX + 3 + rowIndex * 78, dayFrameY + 233 + 16 - lineIndex * 47);
					
					//计数为5的倍数时切换选中框的动画帧
					if (GameSettings.frameCounter % 5 == 0) {
						// frameIndex wraps after the four entries of frameSequence, so the
						// highlight plays frames 0, 1, 2, 1 and repeats, advancing one step on any
						// draw where frameCounter is a multiple of 5.
						frameIndex++;
						if (frameIndex > (frameSequence.length - 1)) {
							frameIndex = 0;
						}
					}
				}
				// Hit box of each cell is 77 by 46, one pixel short of the cell pitch; it is
				// rebuilt every draw, so it follows the slide.
				dayBounds[lineIndex * 7 + rowIndex].set(dayFrameX + 3 + rowIndex * 78, dayFrameY + 233 + 16 - lineIndex * 47, 77, 46);
			}
		}
		//右侧属性面板
		float playerDetailX = getX() + 600 - 25, playerDetailY = getY() + 90;
		spriteBatch.draw(panelRegion , playerDetailX , playerDetailY);
		// Title of the selected achievement, wrapped within 135 pixels.
		Fonts.drawWrappedCentered(spriteBatch, Fonts.getLargeFont(), Achievements.titles[Achievements.selected], playerDetailX + 17, playerDetailY + 287, 135, Color.WHITE);
		
		// Six attribute rows, 44 pixels apart, counted from the top.
		for (int x = 0; x < 6; x++) {
			float px = playerDetailX + 45, py = playerDetailY + 224 - x * 44; //经验条
			// Both level counts are halved, giving one pip per two levels.
			int level = Attributes.getLevel(x) / 2;
			int levelEx = Attributes.getBuffLevel(x)/2;
			// experience is read as 0-1000 and scaled to 0-1 as the x scale of the bar; e.g. 250
			// draws a quarter-width bar.
			float exp = Attributes.experience[0][x] / 1000F;
				// Buff pips come first and normal ones after, 6 pixels apart and at most 20. For
				// example, level 5 and levelEx 2 draw buff pips 0-1 and normal pips 2-6.
				for (int i = 0; i < level + levelEx; i++) {
					if (i > 19) {
						break;
					}
					if(i<levelEx){
						spriteBatch.draw(levelBuffRegion, px + i * 6, py + 10);
					} else if(i<levelEx+level){
						spriteBatch.draw(levelRegion, px + i * 6, py + 10);
					}
				}
			// The bar is drawn with its origin at the left edge and an x scale of exp, so it grows
			// rightward.
			spriteBatch.draw(expRegion, px, py, 0, 0, expRegion.getRegionWidth(), expRegion.getRegionHeight(), exp, 1, 0);
		}
		//顶端状态面板
		float moneyIconX = getX() + 0, moneyIconY = getY() + 428; 
		// Top bar with the date, money and power.
		spriteBatch.draw(moneyIconRegion, moneyIconX, moneyIconY);
		year = 2014 + com.my.rxjs.schedule.ScheduleData.currentDay / 360;//根据天数转为年 从2014年起始
		month = com.my.rxjs.schedule.ScheduleData.currentDay / 30 % 12 + 1;
		int day=com.my.rxjs.schedule.ScheduleData.currentDay%30+1;
		// The month and day are shown 1-based; for example, currentDay 395 shows month 2, day 6,
		// one year above the base.
		Fonts.drawMultiLineCentered(spriteBatch, Fonts.getNumberFont(), year+"/"+month+"/"+day, moneyIconX+30, moneyIconY+50-7, 110, Color.WHITE);
		Fonts.drawMultiLineCentered(spriteBatch, Fonts.getNumberFont(), BagData.getMoney() + "", moneyIconX+222-22, moneyIconY+50-7, 100, Color.WHITE);
		// The power cap is the bonus plus 6, shown no higher than 26; for example, a bonus of 25
		// gives 31, which shows as 26.
		int maxPower = Attributes.getBonusPower(0) + 6;
		Fonts.drawMultiLineCentered(spriteBatch, Fonts.getNumberFont(), Attributes.power+"/"+(maxPower>26 ? 26 : maxPower) , moneyIconX+379-40, moneyIconY+50-7, 100,  Color.WHITE);
		// super.draw paints the child buttons over the panel, and the tutorial overlay goes over
		// everything.
		super.draw(spriteBatch, parentAlpha);
		RestMenuScreen.instance.tutorialOverlay.draw(spriteBatch, parentAlpha);
	}
}
