/*
 * Animates one podium character. The constructor builds its frame animation from hero stats,
 * labels hero 0 with the selected achievement title and others by name, and parks it 480 units
 * above its seat, hidden. show drops it onto the seat over one second, and act then switches
 * through sequences 18, 17 and 16 as it lands. draw keeps the shadow on the seat while the body
 * follows the actor's position.
 */
package com.my.rxjs.rank;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.avatar.FrameAnimator;
import com.my.rxjs.schedule.Achievements;
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui.Textures;

/**
 * 结算排位角色
 */
public final class RankSeat extends Actor {
    /**
     * 第几个
     */
    private int rank = 0;
    /**
     * 所处席位
     */
    private int seat = 0;
    /**
     * 标题
     */
    private String label = "";
    /**
     * 小图标
     */
    private int iconIndex = 0;
    /**
     * Seat 0 is centred and highest; seats 1 and 2 sit lower, to the left and right.
     */
    private int[][] seatPositions = {{400, 165}, {320, 146}, {478, 132}};
    /**
     * 角色动画
     */
    private FrameAnimator card;
    /**
     * 当前阶段
     */
    private int stage = 0;
    /**
     * 计时
     */
    private float timer = 0;

    public RankSeat(int r, int s) {
        rank = r;
        seat = s;
        iconIndex = HeroData.heroStats[r][4];

        if (rank == 0) {
            this.label = Achievements.titles[Achievements.selected];
        } else {
            this.label = HeroData.heroNames[rank];
        }

        card = new FrameAnimator(HeroData.heroStats[r][0],
                HeroData.heroStats[r][1],
                HeroData.heroStats[r][2],
                HeroData.heroStats[r][3]);
        setPosition(seatPositions[seat][0], seatPositions[seat][1] + 480);

        //取得起跳动画
        card.setSequence(18);
        setVisible(false);
    }

    public final void show() {
        // The one-second timer matches the drop, so stage 1 starts on arrival and stage 2 a
        // quarter second later.
        addAction(Actions.moveTo(seatPositions[seat][0], seatPositions[seat][1], 1f, Interpolation.exp5In));
        timer = 1;
        stage = 0;
        setVisible(true);
    }

    @Override
    public final void act(float delta) {
        if (isVisible()) {
            // Animation frames advance every other global tick, regardless of delta.
            if (GameSettings.frameCounter % 2 == 0) {
                card.nextFrame();
            }

            switch (stage) {
                case 0://等待阶段,准备进入舞台
                    timer -= delta;
                    if (timer < 0) {
                        stage = 1;
                        card.setSequence(17);
                        timer = 0.25f;
                    }
                    break;
                case 1://着地阶段
                    timer -= delta;
                    if (timer < 0) {
                        stage = 2;
                        card.setSequence(16);
                    }
                    break;
            }
            super.act(delta);
        }
    }

    @Override
    public final void draw(SpriteBatch sb, float parentAlpha) {
        float x = seatPositions[seat][0];
        float y = seatPositions[seat][1];

        // The shadow uses the seat position, not the actor's, so it waits on the ground while the
        // character falls.
        sb.draw(Textures.playerShadow, x - 21, y - 6);
        float px = getX();
        float py = getY();
        card.draw(sb, px, py);

        // Icon and label sit 120 units above the actor; the label is centred in a 120-unit box
        // around px.
        py = py + 120;
        //绘制头像
        sb.draw(Textures.rankBanners[iconIndex], px - Textures.rankBanners[iconIndex].getRegionHeight() / 2, py);
        Fonts.drawMultiLineCentered(sb, Fonts.getLargeFont(), this.label, px - 60, py, 120, Color.BLUE);
        super.draw(sb, parentAlpha);
    }
}
