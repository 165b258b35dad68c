package com.my.rxjs.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.MainGame;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui.Textures;

/**
 * 比赛详细信息: the bracket of one match day of the current month (drawn like hint/HintPanel),
 * with the event's name, description and prize money. Back returns to the calendar (action type
 * 0) or home (action type 2).
 */
public final class MatchScheduleView extends Group implements Disposable {
    private TextureRegion background;
    private TextureRegion ttRegion;
    private TextureRegion[][][] headRegions;
    private TextureRegion[] numberRegions;
    private TextureRegion indexRegion;
    Image backButton;
    int actionType = 0;
    private int eventType = -1;
    private short[][][] table;

    public final void initDetailPanel() {
        actionType = 0;
        eventType = -1;
        table = null;
    }

    /**
     * Needs the atlases fetched by RestMenuScreen.initLayout.
     */
    public final void buildLayout() {
        background = RestMenuScreen.instance.tableBgAtlas.findRegion("bj");
        ttRegion = RestMenuScreen.instance.tableAtlas.findRegion("tt");
        headRegions = new TextureRegion[2][3][3];
        for (int t = 0; t < 2; t++) {
            for (int c = 0; c < 3; c++) {
                for (int h = 0; h < 3; h++) {
                    headRegions[t][c][h] = RestMenuScreen.instance.tableAtlas.findRegion("head" + t + c + h);
                }
            }
        }
        numberRegions = new TextureRegion[16];
        for (int i = 0; i < numberRegions.length; i++) {
            numberRegions[i] = RestMenuScreen.instance.gqSAtlas.findRegion(String.valueOf(i));
        }
        backButton = new Image(Textures.backButton);
        backButton.setPosition(800 - backButton.getWidth(), 480 - backButton.getHeight());
        backButton.addListener(new ScheduleBackListener(this));
        addActor(backButton);
    }

    /**
     * 0: opened from the calendar, back returns to it; 2: opened in detail mode, back goes home.
     */
    public final void setActionType(int type) {
        actionType = type;
    }

    /**
     * type is the day's HEROCFG row, day the day of the current month (0-29).
     */
    public final void setMatch(int type, int day) {
        eventType = type;
        // currentDay / 30 % 12 is the month index 0..11. For example, day 400 gives 13 % 12 = 1.
        table = ScheduleData.findSchedule(ScheduleData.currentDay / 30 % 12, day);
        // Column 0 of the event's config names the bracket picture in tableAtlas.
        indexRegion = RestMenuScreen.instance.tableAtlas.findRegion(String.valueOf(ScheduleData.eventConfigs[type][0]));
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        MainGame.meteors.update();
    }

    @Override
    public final void dispose() {
        backButton.clearActions();
        backButton.remove();
        HelpPanel.release(this);
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        batch.draw(background, 0, 0);
        MainGame.meteors.draw(batch);
        // eventType is -1 after initDetailPanel, so setMatch must run before the first draw.
        Fonts.drawWrappedCentered(batch, Fonts.getLargeFont(), ScheduleData.eventNames[eventType], 0, 470, 800, Color.YELLOW);
        Fonts.drawWrappedCentered(batch, Fonts.getRegularFont(), ScheduleData.eventDescriptions[eventType], 40, 440, 720, Color.WHITE);
        // 名次奖金: one line per prize place (column 3), read through getRuleValue
        for (int i = 0; i < ScheduleData.eventConfigs[eventType][3]; i++) {
            // Places are shown 1-based, each in its own 240 px column: place 3 starts at x = 40 +
            // 2 * 240 = 520.
            Fonts.drawWrappedCentered(batch, Fonts.getRegularFont(), "第" + (i + 1) + "名奖金: " + ScheduleData.getRuleValue(eventType, i),
                    40 + i * 240, 385, 240, Color.WHITE);
        }
        if (table != null) {
            // The bracket picture is centred on the lower part of the screen; columns 2 and 3 of
            // each slot are offsets from its corner.
            float x = getX() + (800 - indexRegion.getRegionWidth()) / 2;
            float y = getY() + (360 - indexRegion.getRegionHeight()) / 2;
            batch.draw(indexRegion, x, y);
            for (int i = 0; i < table.length; i++) {
                for (int j = 0; j < table[i].length; j++) {
                    // Column 1 is the hero's row in heroStats. -1 marks an empty place in the
                    // bracket and draws nothing.
                    if (table[i][j][1] != -1) {
                        int[] hero = HeroData.heroStats[table[i][j][1]];
                        // Fields 0..2 of the hero row index headRegions[2][3][3], so each must
                        // stay inside those bounds.
                        batch.draw(headRegions[hero[0]][hero[1]][hero[2]], table[i][j][2] + x + 1, table[i][j][3] + y + 1);
                        // A slot whose column 0 is 4 gets the tt overlay on top of its head.
                        if (table[i][j][0] == 4) {
                            batch.draw(ttRegion, table[i][j][2] + x + 1, table[i][j][3] + y + 1);
                        }
                        // Field 4 of the hero row picks one of the 16 number regions, drawn 22 px
                        // right of and 20 px above the head.
                        batch.draw(numberRegions[hero[4]], table[i][j][2] + x + 1 + 22, table[i][j][3] + y + 1 + 20);
                    }
                }
            }
        }
        super.draw(batch, parentAlpha);
    }
}
