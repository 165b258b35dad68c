/*
 * Computes and draws a budget sheet. recalc() fills two income figures from the scheduled races
 * and the fan count, and four expense figures from the fan count, the coaching slots and a 47%
 * share of income. draw() shows current money, the income and expense totals with their items, and
 * the projected balance from total(). enter() refreshes the figures and slides the panel in from a
 * random screen edge, while StatsBackListener on closeButton sends the screen back home. Tutorial
 * steps 123 and 125 are passed to the screen's tutorialOverlay on entering and on leaving.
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
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui.Textures;
import com.my.rxjs.engine.NumberRenderer;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.RaceSponsors;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.tutorial.MessageTable;

/**
 * Budget screen: income holds the income items and expenses the expense items; load() must run first.
 */
public final class StatsPanel extends Group implements Disposable {

    private TextureRegion background;
    private TextureRegion budgetImage;

    Image closeButton;
    /**
     * Indexes match the rows in draw() from top to bottom: income[0] is the race sum and income[1]
     * half the fans; expenses[0..3] are the four expense rows.
     */
    private int[] income = new int[2];
    private int[] expenses = new int[4];


    public static void noop(){}

    /**
     * A schedule slot whose first entry is -1 is skipped; otherwise that entry picks a raceParams
     * row and column 1 is added, so slots holding races 2 and 5 give raceParams[2][1] +
     * raceParams[5][1].
     */
    private void recalc(){
        int sum = 0;
        for (int i = 0; i < 4; i++) {
            if (RaceSponsors.schedule[i][0] != -1){
                sum += RaceSponsors.raceParams[RaceSponsors.schedule[i][0]][1];
            }
        }
        income[0] = sum;
        // Integer division truncates, so 7 fans give 3.
        income[1] = Attributes.fans / 2;

        // Getting the base times 100/100 leaves it unchanged; with base 20, expenses[0] is 120 then
        // 120+18=138, and expenses[1] is 120+6=126.
        expenses[0] = 100 + Attributes.fans * 100 / 100;
        expenses[0] = expenses[0] + expenses[0] * 15 / 100;
        expenses[1] = 100 + Attributes.fans * 100 / 100;
        expenses[1] = expenses[1] + expenses[1] * 5 / 100;
        sum = 0;
        // For each coaching slot a nextCoach level takes precedence over currentCoach, and a slot
        // with both at -1 adds nothing; the cost is column 3 of trainingCosts[slot][level].
        for (int i = 0; i < Attributes.currentCoach.length; i++) {
            int sec = Attributes.nextCoach[i];
            int pr = Attributes.currentCoach[i];
            if (sec != -1){
                sum += TrainingPanel2.trainingCosts[i][sec][3];
            }else if (pr != -1){
                sum += TrainingPanel2.trainingCosts[i][pr][3];
            }
        }
        expenses[2] = sum;
        // This must come after income is filled because it reads sumIncome(); truncation makes
        // income 1000 give 470 and income 99 give 46.
        expenses[3] = (sumIncome() * 47) / 100;
    }

    private int sumIncome(){
        int sum = 0;
        for (int i = 0; i < 2; i++) {
            sum += income[i];
        }
        return sum;
    }

    private int sumExpenses(){
        int sum = 0;
        for (int i = 0; i < 4; i++) {
            sum += expenses[i];
        }
        return sum;
    }

    /**
     * The shared meteors effect is stepped here once per frame and drawn behind the sheet in
     * draw().
     */
    @Override
    public final void act(float delta){
        super.act(delta);
        MainGame.meteors.update();
    }


    public final void load() {
        //背景图片
        background = RestMenuScreen.instance.tableBgAtlas.findRegion("bj");
        //预算图片
        budgetImage = RestMenuScreen.instance.yusuanAtlas.findRegion("yusuan");

        closeButton = new Image(Textures.backButton);
        // Places the button in the top-right corner of the 800x480 layout.
        closeButton.setPosition(800 - closeButton.getWidth(), 480 - closeButton.getHeight());
        addActor(closeButton);


        closeButton.addListener(new StatsBackListener(this));
        // Filling the arrays here means the first draw already has figures, even before enter()
        // runs.
        recalc();
    }


    public final void enter() {
        recalc();
        // Dropping an unfinished slide lets the new moveTo start cleanly from the newly chosen
        // edge.
        clearActions();

        // random(3) returns 0 to 3 inclusive, choosing above, below, right or left; each offset is
        // a full screen, so the panel starts just out of view and reaches 0,0 after one second.
        int idx = MathUtils.random(3);
        switch (idx) {
            case 0:
                this.setPosition(0, 480);
                break;
            case 1:
                this.setPosition(0, -480);
                break;
            case 2:
                this.setPosition(800, 0);
                break;
            case 3:
                this.setPosition(-800, 0);
                break;
        }
        this.addAction(Actions.moveTo(0, 0, 1, Interpolation.exp5Out));
        if (MessageTable.tutorialStep == 123){
            RestMenuScreen.instance.tutorialOverlay.goToStep(MainGame.getStage(), 123);
        }
    }

    //累计收支
    public final int total(){
        // Recomputes on every call so the result follows current game state; money 500, income 300
        // and expenses 450 give 350.
        recalc();
        return BagData.getMoney() + sumIncome() - sumExpenses();
    }

    @Override
    public final void dispose() {
        closeButton.clearActions();
        closeButton.remove();
        // This clears the group's own listeners; StatsBackListener sits on closeButton, which the
        // previous line detaches from the group.
        this.getListeners().clear();
        this.clearActions();
        this.remove();
    }

    @Override
    public final void draw(SpriteBatch batch, float delta) {
        // The background and meteors are drawn at a fixed origin, so only the sheet and the child
        // button follow getX/getY during the slide.
        batch.draw(background, 0, 0);

        MainGame.meteors.draw(batch);

        int width = budgetImage.getRegionWidth();
        int height = budgetImage.getRegionHeight();
        // Width is an int, so the halving truncates: a width of 601 gives an offset of 99.
        float x = this.getX() + (800 - width) / 2;
        float y = this.getY() + (480 - height) / 2;
        batch.draw(budgetImage, x, y);

        // Derives a month from currentDay: 30 per month, wrapping at 12, so currentDay 45 shows 2.
        NumberRenderer.drawSignedNumber(batch, NumberRenderer.getTwoRegions(), (ScheduleData.currentDay / 30) % 12 + 1,
                x + 147, y + 360);
        NumberRenderer.drawSignedNumber(batch, NumberRenderer.getOneRegions(), BagData.getMoney(),
                x + 373, y + 324);
        NumberRenderer.drawSignedNumber(batch, NumberRenderer.getOneRegions(), sumIncome(),
                x + 373, y + 283);
        Fonts.drawWrappedCentered(batch, Fonts.getLargeFont(), income[0] +"", x + 280, y + 263,
                93, Color.WHITE);
        Fonts.drawWrappedCentered(batch, Fonts.getLargeFont(), income[1] +"", x + 280, y + 236,
                93, Color.WHITE);

        //支出合计
        NumberRenderer.drawSignedNumber(batch, NumberRenderer.getZeroRegions(), sumExpenses(),
                x + 373, y + 183);

        Fonts.drawWrappedCentered(batch, Fonts.getLargeFont(), expenses[0] +"", x + 280, y + 159,
                93, Color.WHITE);

        Fonts.drawWrappedCentered(batch, Fonts.getLargeFont(), expenses[1] +"", x + 280, y + 129,
                93, Color.WHITE);

        Fonts.drawWrappedCentered(batch, Fonts.getLargeFont(), expenses[2] +"", x + 280, y + 102,
                93, Color.WHITE);

        Fonts.drawWrappedCentered(batch, Fonts.getLargeFont(), expenses[3] +"", x + 280, y + 75,
                93, Color.WHITE);

        // A net gain (total above current money) is drawn with getOneRegions and anything else
        // with getZeroRegions; each total() call reruns recalc(), refreshing the arrays for the
        // next frame.
        if (total() > BagData.getMoney()) {
            NumberRenderer.drawSignedNumber(batch, NumberRenderer.getOneRegions(), total(),
                    x + 373, y + 19);
        } else {
            NumberRenderer.drawSignedNumber(batch, NumberRenderer.getZeroRegions(), total(),
                    x + 373, y + 19);
        }
        // Child actors such as closeButton draw over the sheet, and the tutorial overlay is drawn
        // last so it sits on top.
        super.draw(batch, delta);
        RestMenuScreen.instance.tutorialOverlay.draw(batch, delta);
    }
}
