/*
 * Draws a foot marker at the left or right screen edge and turns a touch on it into the end of the
 * current turn. reposition() slides the marker up, fades it in and arms it once a short cooldown
 * has passed. fire() spends that armed state on effects, a sound and
 * BattleStage.instance.endTurn(), while cancel() and reset() disarm it and start a fade. act()
 * drives the alpha ramps and the cooldown, and it disarms the marker whenever the current player's
 * state is not 1. Only the main sprite is drawn; the highlight sprite supplies effect positions
 * and its fading alpha.
 */
package com.my.rxjs.actor;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.Textures;

/**
 * SideMarker 类 — 控制界面两侧方向标记的交互与显示
 *
 * <p>该类表示左侧或右侧的方向标记，</p>
 * <p>支持动画呈现、激活状态切换、点击响应以及逐渐淡化等表现。</p>
 */
public final class SideMarker extends Actor implements Disposable {

    private Sprite sprite;                // 主体贴图资源
    /**
     * Package-visible so SideMarkerListener can place its switch effect at the same point. Its Y
     * is fixed at 100, which is where the actor ends after the slide in reposition().
     */
    Sprite highlight;                    // 高亮贴图（用于特效定位与淡出）

    private float alpha;                 // 主体透明度
    public boolean ready = false;        // 当前是否处于可交互状态
    private boolean holdFade = false;    // 淡出时是否同时淡化高亮贴图

    /**
     * SideMarkerListener compares this with BattleStage.instance.spawnDirection to decide between
     * firing and switching sides.
     */
    final int side;                      // 所在方向（-1 表示左，其他表示右）

    private boolean fading = false;      // 是否处于淡出状态
    /**
     * Counted down with real delta in act(); SideMarkerListener ignores touches until it reaches
     * 0.
     */
    float cooldown = 0.0f;               // 点击冷却时间，防止重复触发
    private float fadeTimer = 0.0f;      // 淡出动画计时器
    private float dimAlpha = 1.0f;       // 高亮透明度（淡出效果使用）

    /**
     * 构造方法：初始化左右方向标记的贴图、位置、事件监听。
     */
    public SideMarker(int direction) {
        this.side = direction;

        if (direction == -1) {
            // 左边标记（显示左脚图像）
            this.sprite = new Sprite(Textures.leftFoot);
            this.highlight = new Sprite(Textures.leftFoot);
            this.setBounds(78, 0, this.sprite.getWidth(), this.sprite.getHeight());
            this.highlight.setPosition(78, 100);
        } else {
            // 右边标记（显示右脚图像）
            this.sprite = new Sprite(Textures.rightFoot);
            this.highlight = new Sprite(Textures.rightFoot);
            // The right marker's right edge sits at x 722, so a 64-wide sprite starts at 658. The
            // left marker's left edge is at x 78.
            this.setBounds(722 - this.sprite.getWidth(), 0,
                    this.sprite.getWidth(), this.sprite.getHeight());
            this.highlight.setPosition(722 - this.sprite.getWidth(), 100);
        }

        this.addListener(new SideMarkerListener(this)); // 注册点击监听器
        this.ready = false;
    }

    /**
     * 触发标记激活：播放特效、切换战斗状态、开始淡出动画。
     */
    public final void fire() {
        // Only an armed marker fires, so a second touch before the next reposition() does nothing.
        if (this.ready) {
            // 生成激活特效（编号 1）
            GameScreen.effects.spawnEffect(1, this.highlight.getX() + this.highlight.getWidth() / 2.0F, this.highlight.getY() + 150.0F);
            this.ready = false;
            this.fading = true;
            this.fadeTimer = 1.0f;
            this.dimAlpha = 1.0f;
            // With holdFade set, act() also fades the highlight's alpha from 1 down to 0.
            this.holdFade = true;

            // ready is already false when endTurn() runs.
            BattleStage.instance.endTurn(); // 结束当前回合

            // 生成主视觉特效
            Textures.effects.spawn(this.highlight.getX() + this.highlight.getWidth() / 2.0F,
                    this.highlight.getY() + this.highlight.getWidth() / 2.0F);

            // 播放特效音效（ID=4）
            SoundManager.getInstance().playSound(4);
        }
    }

    /**
     * 重新布置标记位置与方向，准备用于操作引导。
     */
    public final void reposition(int direction) {
        if (direction == -1) {
            this.setBounds(78, 0, this.sprite.getWidth(), this.sprite.getHeight());
        } else {
            this.setBounds(722 - this.sprite.getWidth(), 0,
                    this.sprite.getWidth(), this.sprite.getHeight());
        }

        // Alpha restarts at 0.1, and act() adds 0.05 per frame, so it reaches 1 after 18 frames.
        this.alpha = 0.1f;
        this.sprite.setColor(1.0f, 1.0f, 1.0f, this.alpha);
        // moveBy is relative, so an unfinished slide from an earlier call would otherwise keep
        // adding to the new position.
        this.getActions().clear();
        // Carries the actor from y 0 to y 100, matching the highlight's Y.
        this.addAction(Actions.moveBy(0, 100, 0.2f, Interpolation.pow2Out)); // 从下往上移入
        // The cooldown equals the slide time, so touches are ignored until the marker has arrived.
        this.cooldown = 0.2f;
        this.fading = false;
        this.fadeTimer = 1.0f;
        this.dimAlpha = 1.0f;
        this.ready = true;
    }

    /**
     * 每帧更新标记状态（淡化、渐亮、冷却等）
     */
    @Override
    public final void act(float delta) {
        // 若当前角色不处于准备状态，则禁用交互
        if (BattleStage.instance.currentPlayer().state != 1) {
            // Runs every frame before anything else, so an armed marker is disarmed as soon as the
            // player leaves state 1.
            this.ready = false;
        }

        // The sprite follows the actor, so the moveBy slide moves the drawn image too.
        this.sprite.setPosition(this.getX(), this.getY());

        // 渐显逻辑（alpha 增加）
        this.alpha = this.alpha + 0.05f;
        if (this.alpha > 1.0f) this.alpha = 1.0f;
        this.sprite.setColor(1.0f, 1.0f, 1.0f, this.alpha);

        // 点击冷却倒计时
        if (this.cooldown > 0.0f) {
            this.cooldown -= delta;
            if (this.cooldown < 0.0f) this.cooldown = 0.0f;
        }

        // 淡出处理
        if (this.fading) {
            if (this.holdFade) {
                // Both the highlight alpha and fadeTimer step by a fixed 0.05 per frame rather
                // than by delta. Starting from 1, the fade ends after about 20 frames whatever the
                // frame rate.
                this.dimAlpha = (float) (this.dimAlpha - 0.05);
                if (this.dimAlpha < 0.0f) this.dimAlpha = 0.0f;
                this.highlight.setColor(1.0f, 1.0f, 1.0f, this.dimAlpha);
            }
            this.fadeTimer -= 0.05f;
            if (this.fadeTimer < 0.0f) {
                this.fadeTimer = 0.0f;
                this.fading = false;
            }
        }

        super.act(delta);
    }

    /**
     * 取消标记交互状态，并进入淡出动画。
     */
    public final void cancel() {
        // Unlike reset(), cancel() turns holdFade off and leaves dimAlpha as it is, so the
        // highlight keeps its current alpha.
        if (this.ready) {
            this.ready = false;
            this.fading = true;
            this.fadeTimer = 1.0f;
            this.holdFade = false;
        }
    }

    /**
     * 重置标记状态，进入淡出动画
     */
    public final void reset() {
        // Disarms unconditionally and always fades the highlight, even when the marker was not
        // armed.
        this.ready = false;
        this.fading = true;
        this.fadeTimer = 1.0f;
        this.dimAlpha = 1.0f;
        this.holdFade = true;
    }

    /**
     * 资源释放（当前无资源管理）
     */
    @Override
    public final void dispose() {
        // 无资源需要释放
    }

    /**
     * 渲染标记主体精灵
     */
    @Override
    public final void draw(SpriteBatch batch, float delta) {
        // Only the main sprite is drawn, and only while armed; the highlight sprite is never drawn
        // here.
        if (this.ready) {
            this.sprite.draw(batch);
        }
        super.draw(batch, delta);
    }
}
