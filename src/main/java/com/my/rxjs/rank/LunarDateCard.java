/*
 * Draws a race card that first plays an intro around the fixed batch point (400, 240) and then
 * shows the race details. reset loads the title and shadow regions from RestMenuScreen's atlas and
 * hides the card. setup then picks the zodiac region, works out start and end dates from
 * ScheduleData.currentDay and adds two text images as children. Nothing is drawn until delay,
 * counted down in act, runs out. draw then steps state from a scale pop of the first shadow, to
 * cycles through the seven shadow frames, to a 430-unit slide down while the card contents are
 * drawn.
 */
package com.my.rxjs.rank;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.engine.NumberRenderer;
import com.my.rxjs.schedule.RaceSponsors;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui2.RestMenuScreen;

/**
 * 透明卡
 */
public final class LunarDateCard extends Group implements Disposable {
    /**
     * 赛事名称
     */
    private TextureRegion titleRegion;
    /**
     * 星座
     */
    private TextureRegion zodiacRegion;
    /**
     * 星座对应的阴影
     */
    private TextureRegion[] shadowRegions;
    /**
     * 比赛索引
     */
    private int index;
    /**
     * currentDay counts days using 30-day months and 360-day years, starting at year 2014; for example
     * currentDay 400 gives year 2015, month 2, day 11.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    /**
     * 星座选择缩放率
     */
    private float scale = 0.1f;
    /**
     * Sub-step of state 0: 0 while scale grows toward 1.2, 1 while it shrinks back to 1.
     */
    private int phase = 0;
    /**
     * 缩放计时器
     */
    private float delay;
    /**
     * 动画帧数
     */
    private int frame = 0;
    /**
     * 帧跳动次数
     */
    private int loops = 0;
    /**
     * 0-星座缩放阶段  1-帧跳动阶段  2-上移阶段
     */
    private int state = 0;

    public LunarDateCard() {
    }

    /**
     * Must run before setup and drawing, since shadowRegions and titleRegion are only loaded here.
     * RestMenuScreen.instance and its atlas must already exist.
     */
    public final void reset() {
        state = 0;
        scale = 0.1f;
        loops = 0;
        titleRegion = RestMenuScreen.instance.zanzhuAtlas.findRegion("zzsTS");
        shadowRegions = new TextureRegion[7];
        for (int i = 0; i < 7; ++i) {
            // Shadow frames are the indexed regions 0 to 6 of one atlas name; draw uses index 0
            // for the pop and all seven for the cycle.
            shadowRegions[i] = RestMenuScreen.instance.zanzhuAtlas.findRegion("zzshd", i);
        }
        setVisible(false);
    }

    /**
     * 设置角色
     */
    public final void setup(int idx, Image text1, Image text2, boolean hasIntro) {
        index = idx;
        // Zodiac region names are one-based, so index 0 uses "s1".
        zodiacRegion = RestMenuScreen.instance.zanzhuAtlas.findRegion("s" + (index + 1));
        if (hasIntro) {
            // Without an intro, delay keeps its current value, which is 0 on a new card, so the
            // animation begins on the next draw.
            delay = 2;
        }
        //阴历
        int shiftMonths = RaceSponsors.raceParams[idx][0];//相差月份
        // Another example of the same calendar: currentDay 725 gives year 2016, month 1 (725 / 30
        // = 24, 24 % 12 = 0) and day 6.
        startYear = ScheduleData.currentDay / 360 + 2014;
        startMonth = ScheduleData.currentDay / 30 %12 +1;
        startDay = ScheduleData.currentDay % 30 + 1;
		
		// The end date lies shiftMonths months later on the same day; crossing December adds one
		// year, e.g. start month 11 plus 3 months gives month 2 of the next year.
		if(startMonth + shiftMonths > 12){
			endYear = startYear + 1;
			endMonth = shiftMonths + startMonth - 12;
			endDay = startDay;
		} else {
			endYear = startYear;
			endMonth = shiftMonths + startMonth;
			endDay = startDay;
		}
		
        // The images sit at the card's origin and 340 units right of it. As children they move
        // with the card and are drawn by super.draw, text1 over text2 because it is added last.
        text1.setPosition(getX(), getY());
        text2.setPosition(getX() + 440 - 100, getY());
		addActor(text2);
        addActor(text1);

        setVisible(true);
    }

    @Override
    public final void act(float delta) {
        // Both the intro delay and actions, including the slide started in state 1, advance only
        // while the card is visible.
        if (isVisible()) {
            if (delay > 0) {
                delay -= delta;
            }
            super.act(delta);
        }
    }

    @Override
    public final void dispose() {
        // Detaches children, listeners and actions and removes the card from its parent; the
        // regions belong to the atlas and are left alone.
        clear();
        getListeners().clear();
        clearActions();
        getChildren().clear();
        remove();
    }

    @Override
    public final void draw(SpriteBatch sb, float parentAlpha) {
        // While delay is positive nothing is drawn, not even the child text images.
        if (!(delay > 0)) {
            switch (state){
                case 0:
                    if (phase == 0){
                        // Scale moves by 0.05 per draw call, not per elapsed time, so from 0.1 it
                        // takes some 22 draws to pass 1.2 and a few more to settle at 1.
                        scale += 0.05;
                        if(scale > 1.2){
                            scale = 1.2f;
                            phase = 1;
                        }

                    } else if(phase == 1) {
                        scale -= 0.05;
                        if(scale < 1){
                            scale = 1f;
                            state = 1;
                        }
                    }
                    // The origin sits at the region centre so the scale grows around (400, 240)
                    // rather than around the card's position.
                    sb.draw(shadowRegions[0],
                            400 - shadowRegions[0].getRegionWidth() / 2,
                            240 - shadowRegions[0].getRegionHeight() / 2,
                            shadowRegions[0].getRegionWidth() / 2,
                            shadowRegions[0].getRegionHeight() / 2,
                            shadowRegions[0].getRegionWidth(),
                            shadowRegions[0].getRegionHeight(),
                            scale, scale,
                            0
                    );
                    break;
                case 1:
                    // A new frame is taken every fourth global tick. Each wrap from 6 back to 0
                    // counts a loop, so after four wraps the next step switches to state 2.
                    if (GameSettings.frameCounter % 4 == 0){
                        if(loops < 4){
                            frame++;
                            if(frame > 6){
                                frame = 0;
                                loops++;
                            }
                        } else {
                            state = 2;
                            // Added only once, since state leaves 1 at the same step; the card
                            // glides 430 units down over one second, fast at first.
                            addAction(Actions.moveBy(0, -430, 1f, Interpolation.pow5Out));
                        }
                    }

                    sb.draw(shadowRegions[frame],
                            400 - shadowRegions[frame].getRegionWidth() / 2,
                            240 - shadowRegions[frame].getRegionHeight() / 2);
                    break;
                case 2:
                    float x = getX();
                    float y = getY();
					if(isVisible()) {
						sb.draw(titleRegion, x, y);//赛事名称
						// All detail positions are offsets from sx, which is x - 122, e.g. the
						// zodiac lands at x + 4.
						float sx = x - 122;
						sb.draw(zodiacRegion, sx + 126, y + 301);//星座
						Fonts.drawWrappedCentered(sb, Fonts.getLargeFont(), RaceSponsors.sponsorTexts[index][0], sx + 215, y + 368, 156, Color.WHITE);
						// raceParams[index][0] is the same month count that setup adds to the
						// start date.
						Fonts.drawWrappedCentered(sb, Fonts.getLargeFont(), RaceSponsors.raceParams[index][0] + "个月", sx + 319, y + 326, 60, Color.WHITE);
						Fonts.drawWrappedCentered(sb, Fonts.getLargeFont(), RaceSponsors.raceParams[index][1] + "", sx + 473, y + 366, 72, Color.WHITE);
						Fonts.drawWrappedCentered(sb, Fonts.getLargeFont(), RaceSponsors.raceParams[index][2] + "", sx + 473, y + 326, 72, Color.WHITE);
						//阴历
						NumberRenderer.drawSignedNumber(sb, NumberRenderer.getTwoRegions(), startYear, sx + 215, y + 261);
						NumberRenderer.drawSignedNumber(sb, NumberRenderer.getTwoRegions(), startMonth, sx + 289, y + 261);
						NumberRenderer.drawSignedNumber(sb, NumberRenderer.getTwoRegions(), startDay, sx + 365, y + 261);
						// The end date row sits 36 units below the start row, in the same year,
						// month and day columns.
						NumberRenderer.drawSignedNumber(sb, NumberRenderer.getTwoRegions(), endYear, sx + 215, y + 225);
						NumberRenderer.drawSignedNumber(sb, NumberRenderer.getTwoRegions(), endMonth, sx + 289, y + 225);
						NumberRenderer.drawSignedNumber(sb, NumberRenderer.getTwoRegions(), endDay, sx + 365, y + 225);
						//奖励
						sx += 134;
						// After the shift by 134, reward texts start 12 units right of x and wrap
						// at 418 units wide.
						Fonts.drawWrapped(sb, Fonts.getLargeFont(), RaceSponsors.sponsorTexts[index][2], sx, y + 173, 418, Color.WHITE);
						Fonts.drawWrapped(sb, Fonts.getLargeFont(), RaceSponsors.sponsorTexts[index][3], sx, y + 87, 418, Color.WHITE);
					}
                    break;
            }

            // Children are drawn after the card contents, so the text images appear on top.
            super.draw(sb, parentAlpha);
        }
    }
}
