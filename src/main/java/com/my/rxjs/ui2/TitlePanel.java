/*
 * Draws a three-tab achievements screen. Tab 0 shows counters and a 7-column stats grid, tab 1 a
 * 5x5 grid of title cells with an animated highlight and an editable title, and tab 2 up to three
 * ranking rows. load() builds the regions, hit rectangles and child buttons, then attaches
 * TitleEditListener, TitleBackListener and TitleTouchListener, which read and write tab and
 * selectedCell, and finally calls enter(). enter() resets to tab 0 and cell 0, refreshes ranking
 * icons, calls Achievements.unlockAchievements() and slides the panel in from a random edge. act()
 * drives pulseScale, which sizes the exclamation markers drawn in draw().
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
import com.my.rxjs.schedule.Achievements;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.data.HeroData;

public final class TitlePanel extends Group implements Disposable {

    private TextureRegion background;
    //左侧选项图片区域
    private TextureRegion[] tabBanners;
    private TextureRegion[] tabNormalIcons;
    private TextureRegion[] tabSelectedIcons;
    //右侧内容
    private TextureRegion[] cellIcons;
    //修改头衔区域

    Image nameImage;
    //结束区域
    Image backButton;
    //动画帧
    private TextureRegion[] cjFrames;
    /**
     * Plays frames 0 to 3 and back through 2 and 1, so the highlight swings back and forth instead
     * of jumping from frame 3 to frame 0.
     */
    private int[] frameCycle = new int[]{0, 1, 2, 3, 2, 1};

    private TextureRegion[] itemIcons;

    //存储左侧区域和内容区域的面积
    Rectangle[] tabBounds;
    /**
     * These are panel-local rectangles laid out to match where draw() puts the tabs and cells.
     * Cell 7, for example, is column 2, row 1: x 192+170=362, y 333-57=276. In draw() that is
     * tempX+13+170 = x+362 and tempY+287-57 = y+276.
     */
    Rectangle[] cellBounds;

    private int tab = 0;
    /**
     * An index 0 to 24 into the Achievements arrays, written by TitleTouchListener and read by
     * TitleEditListener and drawCellsPage.
     */
    int selectedCell = 0;

    public static void noop(){}

    //选择左侧tab0荣誉 1名称 2冠军纪录
    final void setTab(int newTab){
        // nameImage is only made visible on tab 1, the title tab.
        tab = newTab;
        if (tab == 1){
            nameImage.setVisible(true);
        }else {
            nameImage.setVisible(false);
        }
    }

    /**
     * Lays out a 7-column by 4-row grid on a 50-pixel pitch, with sum reset for each column.
     * Column 2, row 1 lands at x+100, y+31-50 = y-19.
     */
    private static void drawDigitGrid(SpriteBatch batch, float x, float y){
        for (int idx = 0; idx < 7 ; idx++) {
            int sum = 0;
            for (int i = 0; i < 4; i++) {
                if (i < 3){
                    Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(),
                            ""+ Achievements.stats[idx][i], x + idx * 50, y + 31 - i * 50, 48, Color.WHITE);
                    sum += Achievements.stats[idx][i];
                }else {
                    // 第四行显示前三行之和
                    Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(),
                            "" + sum, x + idx * 50, y + 31 - i * 50, 48, Color.WHITE);
                }
            }
        }
    }

    private void drawCellsPage(SpriteBatch batch, float x, float y){
        //绘制榜单
        batch.draw(tabBanners[1], x, y);
        float tempX = x + 13;
        float tempY = y + 287;
        for (int i = 0; i < 25; i++) {
            // Icons are drawn only for cells whose progress is not -1, but the highlight below is
            // drawn on the selected cell either way, so an empty slot can still be highlighted.
            if (Achievements.progress[i] != -1){
                batch.draw(cellIcons[i], tempX + (i % 5) * 85, tempY - (i / 5) * 57);
            }
            if (i == selectedCell){
                // GameSettings.frameCounter/6 holds each frame for six counts before moving on.
                int idx = GameSettings.frameCounter / 6 % frameCycle.length;
                // With frameCounter 20 the index is 20/6=3, 3%6=3, giving frameCycle[3], which is
                // frame 3.
                TextureRegion region = cjFrames[frameCycle[idx]];
                batch.draw(region, tempX + (i % 5) * 85, tempY - (i / 5) * 57);
            }
        }
        //绘制右侧title
        if (Achievements.progress[selectedCell] == -1){
            Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(),
                    Achievements.descriptions[selectedCell], x + 25, y + 38, 294, Color.WHITE);
        }else {
            Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(),
                    Achievements.titles[selectedCell], x + 25, y + 38, 294, Color.WHITE);
        }
        //红色感叹号提示
        float sx = getX();
        float sy =getY();
        for (int i = 0; i < Achievements.progress.length; i++) {
            // Only cells with progress exactly 0 get a marker. The 21x21 icon is scaled by
            // pulseScale about the point 10,10 inside it.
            if (Achievements.progress[i] == 0){
                batch.draw(Textures.exclamation, cellBounds[i].getX() + sx - 10, cellBounds[i].getY() + sy + 35,
                        10, 10, 21, 21, pulseScale, pulseScale, 0);
            }
        }
    }

    private void drawItemRows(SpriteBatch batch, float x, float y){
        //绘制榜单
        batch.draw(tabBanners[2], x, y);
        for (int idx = 0; idx < 3; idx++) {
            // Rows whose first entry is -1 are skipped and leave a blank gap. A first entry of 0
            // shows the player's selected title; any other value indexes heroNames, and x+308-200
            // puts both at x+108.
            if (Achievements.rankings[idx][0] == -1){
               continue;
            }
            int[] target = Achievements.rankings[idx];
            if (target[0] == 0){
                Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(), Achievements.titles[Achievements.selected],
                        x + 108, y + 245 - idx * 100, 132, Color.WHITE);
            }else {
                Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(), HeroData.heroNames[target[0]],
                        x + 308 - 200, y + 245 - idx * 100, 132, Color.WHITE);
            }
            // Row idx sits 100 pixels below the previous one, so row 2 text is at y+45 and its
            // icon at y+5.
            Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(),
                    target[1] + "", x + 308, y + 245 - idx * 100, 30, Color.WHITE);

            // enter() fills itemIcons only for rows whose first entry is not -1, which are the
            // only rows that reach this line.
            TextureRegion textureRegion = itemIcons[idx];
            batch.draw(textureRegion, 30 + x, 205 + y - idx * 100);

        }
    }

    private float pulseScale = 1.0f;
    private boolean pulseGrowing = false;

    @Override
    public final void act(float delta){
        // flag is always false, so each assignment below flips pulseGrowing when a bound is
        // crossed. The scale moves 0.01 per act call, not per unit of delta, so a full sweep
        // across the 0.9 to 1.1 range takes about 20 calls. It starts at 1.0 and shrinking.
        boolean flag = false;
        MainGame.meteors.update();
        if (pulseGrowing) {
            pulseScale += 0.01;
            if (pulseScale > 1.1) {
                pulseGrowing = !pulseGrowing ? true : flag;
                pulseScale = 1.1f;
            }
        } else {
            pulseScale -= 0.01;
            if (pulseScale < 0.9) {
                pulseGrowing = !pulseGrowing ? true : flag;
                pulseScale = 0.9f;
            }
        }
        super.act(delta);
    }

    /**
     * The order matters here: enter() at the end writes into itemIcons, so the array must be
     * allocated first, and the listeners read nameImage, backButton and the rectangles from this
     * panel.
     */
    public final void load() {
        //背景图片
        background = RestMenuScreen.instance.tableBgAtlas.findRegion("bj");
        //左侧标签栏
        tabBanners = new TextureRegion[3];
        tabNormalIcons = new TextureRegion[3];
        tabSelectedIcons = new TextureRegion[3];
        for (int i = 0; i < 3; i++) {
            tabBanners[i] = RestMenuScreen.instance.chengjiAtlas.findRegion("biao" + i);
            tabNormalIcons[i] = RestMenuScreen.instance.chengjiAtlas.findRegion("topK" + i);
            //选态的图标
            tabSelectedIcons[i] = RestMenuScreen.instance.chengjiAtlas.findRegion("top" + i);
        }
        //内容选框图片 25张
        cellIcons = new TextureRegion[25];
        for (int i = 0; i <25 ; i++) {
            TextureRegion region = RestMenuScreen.instance.chengjiAtlas.findRegion("" + i);
            cellIcons[i] = region;
        }
        //左侧选项按钮区域
        tabBounds = new Rectangle[3];
        for (int i = 0; i < 3; i++) {
            // Tabs stack downward with no gap because the 51-pixel height equals the pitch: tops
            // at 342, 291 and 240.
            tabBounds[i] = new Rectangle(96, 342 - i * 51, 83, 51);
        }
        //右侧内容区域
        cellBounds = new Rectangle[25];
        for (int i = 0; i < 25; i++) {
            // Each cell is 80x50 inside an 85x57 pitch, leaving 5- and 7-pixel gaps, so no two
            // cells overlap.
            cellBounds[i] = new Rectangle(192 + i % 5 * 85, 333 - i / 5 * 57, 80, 50);
        }
        //修改头衔
        nameImage = new Image(RestMenuScreen.instance.chengjiAtlas.findRegion("name"));
        nameImage.setPosition(499, 49);
        //退出按钮
        backButton = new Image(Textures.backButton);
        backButton.setPosition(800 - backButton.getWidth(), 480 - backButton.getHeight());

        cjFrames = new TextureRegion[4];
        for (int j = 0; j < 4; j++) {
            cjFrames[j] = RestMenuScreen.instance.xzxgAtlas.findRegion("cj" + (j + 1));
        }


        itemIcons = new TextureRegion[3];


        nameImage.addListener(new TitleEditListener(this));

        backButton.addListener(new TitleBackListener(this));

        // The group gets the full 800x480 size so hit testing on the group itself reaches
        // TitleTouchListener anywhere on screen.
        setBounds(0, 0, 800, 480);
        this.addListener(new TitleTouchListener(this));
        addActor(nameImage);
        addActor(backButton);
        enter();
    }

    public final void enter() {
        setTab(0);
        selectedCell = 0;
        // The icon's region name comes from column 4 of the hero's heroStats row. Rows that are -1
        // keep their previous entry, which drawItemRows never reads.
        for (int i = 0; i < 3; i++) {
            if (Achievements.rankings[i][0] != -1){
                itemIcons[i] = RestMenuScreen.instance.bannerLAtlas.
                        findRegion("" + HeroData.heroStats[Achievements.rankings[i][0]][4]);
            }
        }
        //刷新新的成就
        Achievements.unlockAchievements();
        clearActions();
        // random(3) returns 0 to 3 inclusive and picks one of four off-screen starts a full screen
        // away; moveTo brings the panel to 0,0 over one second.
        int idx = MathUtils.random(3);
        switch (idx) {
            case 0:
                setPosition(0, 480);
                break;
            case 1:
                setPosition(0, -480);
                break;
            case 2:
                setPosition(800, 0);
                break;
            case 3:
                setPosition(-800, 0);
                break;
        }
        addAction(Actions.moveTo(0, 0, 1, Interpolation.exp5Out));
    }

    @Override
    public final void dispose() {
        nameImage.clearActions();
        nameImage.remove();
        backButton.clearActions();
        backButton.remove();
        // This clears the group's TitleTouchListener; the two buttons' listeners stay on the
        // buttons, which are detached just above.
        getListeners().clear();
        getActions().clear();
        remove();
    }

    @Override
    public final void draw(SpriteBatch batch, float delta) {
        // The background and meteors are drawn at a fixed origin, while the tabs and page content
        // use getX/getY, so only they slide in.
        batch.draw(background, 0, 0);
        MainGame.meteors.draw(batch);
        //绘制标签栏
        float x = getX();
        float y = getY();
        float startX = x + 96;
        float startY = y + 342;
        for (int i = 0; i < 3; i++) {
            //判断点选还是选中的图片
            if (i == tab){
                batch.draw(tabSelectedIcons[i], startX, startY - i * 51);
            }else {
                batch.draw(tabNormalIcons[i], startX, startY - i * 51);
            }
        }

        //绘制主容器背景
        float tempX = x + 179;
        float tempY = y + 46;

        switch (tab) {
            case 0: {
                batch.draw(tabBanners[0], tempX, tempY);
                //绘制荣誉主界面
                Fonts.drawMultiLineCentered(batch, Fonts.getRegularFont(),
                        (ScheduleData.currentDay - 57) + "天", tempX + 114, tempY + 332, 80, Color.WHITE);
                Fonts.drawMultiLineCentered(batch, Fonts.getRegularFont(),
                        Achievements.matchesEntered + "次", tempX + 114, tempY + 310, 80, Color.WHITE);
                Fonts.drawMultiLineCentered(batch, Fonts.getRegularFont(),
                        Achievements.sumStats() + "个", tempX + 114, tempY + 288, 80, Color.WHITE);
                drawDigitGrid(batch, tempX + 69, tempY + 164);
            }break;
            case 1: {
                //绘制称号选择界面
                drawCellsPage(batch, tempX, tempY);
            }break;
            case 2: {
                //绘制冠军纪录
                drawItemRows(batch, tempX, tempY);

            }break;
        }
        // Child actors (nameImage and backButton) draw over the page. The marker below is drawn
        // after them and shows on every tab whenever Achievements.hasClaimable() is true.
        super.draw(batch, delta);

        //名称图标的小红点显示绘制
        float _x = getX();
        float _y =getY();
        if (Achievements.hasClaimable()){
            batch.draw(Textures.exclamation, tabBounds[1].getX() + _x - 10, tabBounds[1].getY() + _y + 30,
                    10, 10, 21, 21, pulseScale, pulseScale, 0);
        }
    }
}
