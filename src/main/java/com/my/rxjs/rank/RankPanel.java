/*
 * Shows a leaderboard panel for one of the rank types 0 to 6, built from RankManager's current
 * rows. preloadAssets queues two atlases. Once the asset manager has them, load builds the number
 * and medal regions, background, title and a continue badge wired to RankPanelListener, and parks
 * the panel hidden at x = 800. show slides it to the origin; act runs actions only while active,
 * which the listener clears. Types 0 to 2 draw records as time rows and types 3 to 6 draw entries
 * as score rows, and collectRankValues hands the listener each row's hero index in the same order.
 */
package com.my.rxjs.rank;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.score.RankManager;
import com.my.rxjs.score.RankRecord;
import com.my.rxjs.score.ScoreEntry;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.schedule.Achievements;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui.Textures;

/**
 * 排行榜页
 */
public final class RankPanel extends Group implements Disposable {
    private TextureAtlas rankAtlas;
    private TextureAtlas bannerAtlas;
    private TextureRegion rankBackground;
    /**
     * Sixteen numbered regions, picked by column 4 of a hero's stats, so that value must lie in 0
     * to 15; their height also sets each row's baseline.
     */
    private TextureRegion[] numberRegions;
    /**
     * Medal images for rows 0, 1 and 2, in that order.
     */
    private TextureRegion medalRegions[];
    private Sprite glowSprite;
    /**
     * Continue button; package-visible so the listener can scale it on touch.
     */
    Image badge;
    /**
     * Gates act and is cleared by the listener when the badge is released.
     */
    boolean active = false;
    /**
     * Event name taken from ScheduleData at load time and not refreshed afterwards.
     */
    private String title = "";
    /**
     * 0 to 2 select record lists, 3 to 6 entry lists; the listener also passes it to
     * MainGame.leaveLevel.
     */
    final int rankType;
    /**
     * Alpha of the glow sprite, bounced between 0 and 1 by draw.
     */
    float pulse = 0.01F;
    boolean pulseUp = false;

    /**
     * Only stores the type; regions and the badge come from load.
     */
    public RankPanel(int t) {
        rankType = t;
    }

    /**
     * 预加载
     */
    public static void preloadAssets() {
        // Only queues the atlases; load fetches them with AssetManager.get, which throws unless
        // loading has finished.
        LoadingScreen.assetManager.load("rank/rank.pack", TextureAtlas.class);
        LoadingScreen.assetManager.load("rank/banner.pack", TextureAtlas.class);
    }

    /**
     * 绘制记录行
     */
    private void drawRecordRow(SpriteBatch sb, ScoreEntry se, int num, float x, float y) {

        // Rows are drawn downward from y: the icon's top edge is at y and text sits 4 below it.
        // Hero 0 is the player, shown with the selected achievement title instead of a hero name.
        sb.draw(numberRegions[HeroData.heroStats[se.key][4]], x + 95, y - numberRegions[HeroData.heroStats[se.key][4]].getRegionHeight());
        if (se.key == 0) {
            Fonts.drawWrappedCentered(sb, Fonts.getLargeFont(), Achievements.titles[Achievements.selected], x + 95 + 56 - 10, y - 4, 110, Color.WHITE);
        } else {
            Fonts.drawWrappedCentered(sb, Fonts.getLargeFont(), HeroData.heroNames[se.key], x + 95 + 56 - 10, y - 4, 110, Color.WHITE);
        }

        // Three score columns spaced 91 apart; a score of -1 leaves its column empty.
        for (int i = 0; i < 3; i++) {

            // Scores are rounded to two decimals, e.g. 7.256 becomes round(725.6) = 726, shown as
            // 7.26 followed by 米.
            if (se.getScore(i) != -1) {
                //分数
                Fonts.drawWrappedCentered(sb, Fonts.getLargeFont(), Math.round(se.getScore(i) * 100) / 100F + "米", x + 265 + 91 * i, y - 4, 75,
                        Color.WHITE);

                // The medal is tied to the third column, so a top-three row whose third score is
                // -1 shows none.
                if (i == 2 && num < 3) {
                    sb.draw(medalRegions[num], x + 70 - medalRegions[num].getRegionWidth() / 2, y - numberRegions[HeroData.heroStats[se.key][4]].getRegionHeight() + 4);
                }
            }
        }

        if (se.key == 0) {//玩家所在行两侧画出箭头
            // Arrows are placed from the panel's x, not the row's x: 275 units either side of the
            // centre line x + 400, and vertically centred on the icon.
            float ax = getX();
            float ay = y - numberRegions[HeroData.heroStats[se.key][4]].getRegionHeight() /2;
            // frameCounter / 5 % 5 adds a 0..4 pixel offset that changes every five ticks, so the arrows
            // sway toward and away from the row.
            sb.draw(Textures.leftJumpArrow, ax + 400 - Textures.leftJumpArrow.getRegionWidth() - 275 + GameSettings.frameCounter / 5 % 5,
                    ay - Textures.leftJumpArrow.getRegionHeight() / 2);
            sb.draw(Textures.rightJumpArrow, ax + 400 + 275 - GameSettings.frameCounter / 5 % 5, ay - Textures.rightJumpArrow.getRegionHeight() / 2);
        }
    }

    /**
     * 绘制用时行
     */
    private void drawTimeRow(SpriteBatch sb, RankRecord rr, int num, float x, float y) {

        // Here points selects the hero, 0 being the player, and stars holds the time in sixtieths
        // of a second; e.g. 754 becomes 1256.7, rounds to 1257 and shows as 12.57 秒.
        sb.draw(numberRegions[HeroData.heroStats[rr.points][4]], x, y - numberRegions[HeroData.heroStats[rr.points][4]].getRegionHeight());
        if (rr.points == 0) {
            Fonts.drawWrappedCentered(sb, Fonts.getLargeFont(), Achievements.titles[Achievements.selected], x + 56 - 10, y - 4, 110, Color.WHITE);
        } else {
            Fonts.drawWrappedCentered(sb, Fonts.getLargeFont(), HeroData.heroNames[rr.points], x + 56 - 10, y - 4, 110, Color.WHITE);
        }
        //分数
        Fonts.drawWrappedCentered(sb, Fonts.getLargeFont(), Math.round(rr.stars / 60F * 100) / 100F + "秒", x + 159, y - 4, 75,
                Color.WHITE);
        // These are the same swaying arrows as on score rows, but 180 units either side of x +
        // 400.
        if (rr.points == 0) {
            float ax = getX();
            float ay = y - numberRegions[HeroData.heroStats[rr.points][4]].getRegionHeight() /2;
            sb.draw(Textures.leftJumpArrow, ax + 400 - Textures.leftJumpArrow.getRegionWidth() - 180 + GameSettings.frameCounter / 5 % 5,
                    ay - Textures.leftJumpArrow.getRegionHeight() / 2);
            sb.draw(Textures.rightJumpArrow, ax + 400 + 180 - GameSettings.frameCounter / 5 % 5, ay - Textures.rightJumpArrow.getRegionHeight() / 2);
        }
        // Unlike score rows, every top-three time row gets a medal, 25 units left of the icon.
        if (num < 3) {
            sb.draw(medalRegions[num], x - 25 - medalRegions[num].getRegionWidth() / 2, y - numberRegions[HeroData.heroStats[rr.points][4]].getRegionHeight() + 4);
        }
    }

    /**
     * Returns one value per row in display order: points for record types 0 to 2 and key for entry
     * types 3 to 6, so 0 marks the player's row. Any other type returns null. The array is rebuilt
     * from RankManager on each call.
     */
    final int[] collectRankValues() {
        int[] values;
        switch (rankType) {
            case 0:
                values = new int[RankManager.getInstance().getRecordCount()];
                for (int i = 0; i < values.length; ++i) {
                    final RankRecord node = RankManager.getInstance().records.elementAt(i);
                    values[i] = node.points;
                }
                break;
            case 1:
                values = new int[RankManager.getInstance().getRecordCount()];
                for (int i = 0; i < values.length; ++i) {
                    final RankRecord node = RankManager.getInstance().records.elementAt(i);
                    values[i] = node.points;
                }
                break;
            case 2:
                values = new int[RankManager.getInstance().getRecordCount()];
                for (int i = 0; i < values.length; ++i) {
                    final RankRecord node = RankManager.getInstance().records.elementAt(i);
                    values[i] = node.points;
                }
                break;
            case 3:
                values = new int[RankManager.getInstance().getEntryCount()];
                for (int i = 0; i < values.length; ++i) {
                    final ScoreEntry entry = RankManager.getInstance().entries.get(i);
                    values[i] = entry.key;
                }
                break;
            case 4:
                values = new int[RankManager.getInstance().getEntryCount()];
                for (int i = 0; i < values.length; ++i) {
                    final ScoreEntry entry = RankManager.getInstance().entries.get(i);
                    values[i] = entry.key;
                }
                break;
            case 5:
                values = new int[RankManager.getInstance().getEntryCount()];
                for (int i = 0; i < values.length; ++i) {
                    final ScoreEntry entry = RankManager.getInstance().entries.get(i);
                    values[i] = entry.key;
                }
                break;
            case 6:
                values = new int[RankManager.getInstance().getEntryCount()];
                for (int i = 0; i < values.length; ++i) {
                    final ScoreEntry entry = RankManager.getInstance().entries.get(i);
                    values[i] = entry.key;
                }
                break;
            default:
                values = null;
        }
        return values;
    }

    @Override
    public final void act(float delta) {
        // Actions, including the slide from show, only run while active.
        if (active) {
            super.act(delta);
        }
    }

    /**
     * 加载画面数据
     */
    public final void load() {
        // Both atlases must already be loaded by the asset manager, as queued in preloadAssets.
        rankAtlas = LoadingScreen.assetManager.get("rank/rank.pack", TextureAtlas.class);
        bannerAtlas = LoadingScreen.assetManager.get("rank/banner.pack", TextureAtlas.class);
        numberRegions = new TextureRegion[16];
        for (int i = 0; i < numberRegions.length; i++) {
            // Regions are named by their index, "0" to "15".
            numberRegions[i] = bannerAtlas.findRegion("" + i);
        }
        medalRegions = new TextureRegion[3];
        medalRegions[0] = rankAtlas.findRegion("jin");
        medalRegions[1] = rankAtlas.findRegion("yin");
        medalRegions[2] = rankAtlas.findRegion("tong");
        // Record types 0 to 2 share one background and entry types 3 to 6 share the other.
        switch (rankType) {
            case 0:
                rankBackground = rankAtlas.findRegion("rank0");
                break;
            case 1:
                rankBackground = rankAtlas.findRegion("rank0");
                break;
            case 2:
                rankBackground = rankAtlas.findRegion("rank0");
                break;
            case 3:
                rankBackground = rankAtlas.findRegion("rank1");
                break;
            case 4:
                rankBackground = rankAtlas.findRegion("rank1");
                break;
            case 5:
                rankBackground = rankAtlas.findRegion("rank1");
                break;
            case 6:
                rankBackground = rankAtlas.findRegion("rank1");
                break;
        }
        title = ScheduleData.eventNames[Schedule.scheduleRow];

        //切换到下一个赛程的按钮
        badge = new Image(Textures.touchKey);
        // The badge is centred horizontally just below the background, which draw pins to the top
        // of the 480-unit-high layout.
        badge.setPosition(400 - badge.getWidth() / 2, 480 - rankBackground.getRegionHeight() - badge.getHeight());
        // The glow sprite tracks the badge; draw repositions it every frame so it follows the
        // badge's own moves.
        glowSprite = new Sprite(Textures.touchThis);
        glowSprite.setPosition(badge.getX(), badge.getY());
        addActor(badge);
        badge.addListener(new RankPanelListener(this));
        // Starts one screen width to the right and stays hidden until show.
        setPosition(800, 0);
        setVisible(false);
    }

    public final void show() {
        setVisible(true);
        active = true;
        // Slides from x = 800 to 0 over one second, slowing sharply at the end.
        addAction(Actions.moveTo(0, 0, 1f, Interpolation.pow5Out));
    }

    /**
     * Removes the badge and the other children and detaches the panel; the atlases stay with the
     * asset manager.
     */
    @Override
    public final void dispose() {
        //移除自己的子级
        badge.setVisible(false);
        badge.getActions().clear();
        badge.remove();

        getChildren().clear();
        remove();
    }

    @Override
    public final void draw(SpriteBatch sb, float parentAlpha) {
        int p = rankType;
        // The background is centred in an 800-unit width and top-aligned to 480, both relative to
        // the panel's position, so it moves with the slide.
        float x = getX() + (800 - rankBackground.getRegionWidth()) / 2;
        float y = getY() + (480 - rankBackground.getRegionHeight());
        switch (p) {
            case 0:
                sb.draw(rankBackground, x, y);
                //绘制排行榜显示
                for (int i = 0; i < RankManager.getInstance().records.size(); i++) {
                    // Row i is drawn at y + 308 - 49 i, so the third row (i = 2) sits at y + 210;
                    // time rows start 97 units right of the background.
                    drawTimeRow(sb, RankManager.getInstance().records.elementAt(i), i, x + 97, y + 308 - i * 49);
                }
                break;
            case 1:
                sb.draw(rankBackground, x, y);
                //绘制排行榜显示
                for (int i = 0; i < RankManager.getInstance().records.size(); i++) {
                    drawTimeRow(sb, RankManager.getInstance().records.elementAt(i), i, x + 97, y + 308 - i * 49);
                }
                break;
            case 2:
                sb.draw(rankBackground, x, y);
                //绘制排行榜显示
                for (int i = 0; i < RankManager.getInstance().records.size(); i++) {
                    drawTimeRow(sb, RankManager.getInstance().records.elementAt(i), i, x + 97, y + 308 - i * 49);
                }
                break;
            case 3:
                sb.draw(rankBackground, x, y);
                //绘制排行榜显示
                for (int i = 0; i < RankManager.getInstance().entries.size; i++) {
                    // Score rows start at the background's left edge and add their own 95-unit
                    // icon offset.
                    drawRecordRow(sb, RankManager.getInstance().entries.get(i), i, x, y + 308 - i * 49);
                }
                break;
            case 4:
                sb.draw(rankBackground, x, y);
                //绘制排行榜显示
                for (int i = 0; i < RankManager.getInstance().entries.size; i++) {
                    drawRecordRow(sb, RankManager.getInstance().entries.get(i), i, x, y + 308 - i * 49);
                }
                break;
            case 5:
                sb.draw(rankBackground, x, y);
                //绘制排行榜显示
                for (int i = 0; i < RankManager.getInstance().entries.size; i++) {
                    drawRecordRow(sb, RankManager.getInstance().entries.get(i), i, x, y + 308 - i * 49);
                }
                break;
            case 6:
                sb.draw(rankBackground, x, y);
                //绘制排行榜显示
                for (int i = 0; i < RankManager.getInstance().entries.size; i++) {
                    drawRecordRow(sb, RankManager.getInstance().entries.get(i), i, x, y + 308 - i * 49);
                }
                break;
        }
        // Same anchor as the background, recomputed for the title box 33 units in from the left
        // and 400 units up.
        float tx = getX() + (800 - rankBackground.getRegionWidth()) / 2;
        float ty = getY() + (480 - rankBackground.getRegionHeight());
        Fonts.drawMultiLineCentered(sb, Fonts.getLargeFont(), this.title, tx + 33, ty + 400, 246, Color.WHITE);
        // Draws the badge; the glow is drawn after it so it lies on top.
        super.draw(sb, parentAlpha);
        glowSprite.setPosition(badge.getX(), badge.getY());
        glowSprite.draw(sb, pulse);
        // Pulse first falls from 0.01 to 0, then rises by 0.03 per draw to 1 and falls back, about
        // 34 draws each way.
        if (pulseUp) {
            pulse += 0.03f;
            if (pulse > 1) {
                pulse = 1;
                pulseUp = false;
            }
        } else {
            pulse -= 0.03f;
            if (pulse < 0) {
                pulse = 0;
                pulseUp = true;
            }
        }
    }

}
