/*
 * Holds a single throw button, placed with its right edge at x 722 and its bottom at y 100, plus
 * its charge animation. create() must run first, because show(), hide() and draw() use the button
 * it builds. show() makes the panel active and visible, and ThrowButtonListener toggles pressed.
 * While the panel is active and pressed, act() swings the current player's throw angle and draw()
 * spins a charge texture over the button. While inactive, the group neither acts nor draws its
 * children.
 */
package com.my.rxjs.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

/**
 * 控制投掷按钮的显示、隐藏与交互逻辑
 */
public final class ThrowPanel extends Group implements Disposable {

    /** 投掷按钮控件 */
    ImageButton button;

    /** 按钮当前是否被按下状态 */
    boolean pressed;

    /** 当前角色是否允许出现投掷UI */
    boolean active = false;

    /** 标记当前是否已经显示 */
    public boolean shown = false;

    private float rotation = 0f;  // 旋转角度

    /**
     * 初始化按钮组件、绑定资源与事件监听
     */
    public final void create() {
        this.active = false;

        // 加载按钮贴图
        this.button = new ImageButton(new TextureRegionDrawable(Textures.throwIcon));
        this.pressed = false;

        // 设置按钮位置（右边缘对齐 x=722）
        this.button.setPosition(722f - this.button.getWidth(), 100f);

        // 添加按钮点击监听逻辑
        this.button.addListener(new ThrowButtonListener(this));

        // 将按钮添加到当前 Actor 组
        this.addActor(this.button);

        // 初始时隐藏按钮
        this.button.setVisible(false);
        // The button starts hidden and inactive, so touches on it do nothing until show() runs.
        this.shown = false;
    }

    /**
     * 更新每一帧逻辑行为
     * @param delta 时间增量
     */
    @Override
    public final void act(float delta) {
        // When inactive, super.act() is skipped, so actions on the button are paused too.
        if (this.active) {
            if (this.pressed) {
                // 按下过程中调整投掷角度摆动
                BattleStage.instance.currentPlayer().oscillateAngle();
            }
            super.act(delta);
        }
    }

    /**
     * 显示投掷按钮（仅当当前未显示）
     */
    public final void show() {
        // hide() does not clear shown, so once shown is true, later show() calls return without
        // changing anything.
        if (!this.shown) {
            this.shown = true;
            this.active = true;
            this.pressed = false;
            this.button.setVisible(true);

            // 若为教学模式，触发对应引导提示
            if (MessageTable.resumeEnabled && MessageTable.pauseCount == 0) {
                // Tutorial step 0 runs only on the first show, when pauseCount is 0.
                GameScreen.instance.guide.handleChoice(0);
            }
        }
    }

    /**
     * 隐藏按钮并重置状态
     */
    public final void hide() {
        this.active = false;
        this.pressed = false;
        this.button.setVisible(false);
    }

    /**
     * 释放当前占用的资源（保留接口）
     */
    @Override
    public final void dispose() {
        // 无具体资源需要释放
    }

    @Override
    public final void draw(SpriteBatch batch, float delta) {
        if (this.active) {
            if (this.pressed) {
                // The charge region is centred on the button's centre, using the button width for
                // both axes. For example, a 100-wide button at (622, 100) with a 120 by 120 region
                // gives a draw corner of (612, 90).
                batch.draw(Textures.charge,
                        this.button.getX()+this.button.getWidth()/2-Textures.charge.getRegionWidth()/2,
                        this.button.getY()+this.button.getWidth()/2-Textures.charge.getRegionHeight()/2,
                        Textures.charge.getRegionWidth()/2, Textures.charge.getRegionHeight()/2, //获取精灵的中心
                        Textures.charge.getRegionWidth(), Textures.charge.getRegionHeight(),
                        1, 1, this.rotation);

                // Turns 8 degrees clockwise per drawn frame while pressed and is never reset, so
                // each press continues from the last angle.
                this.rotation-=8.0F;
            }
            // Children, including the button, draw only while active, and after the charge ring,
            // so the button sits on top of it.
            super.draw(batch, delta);
        }
    }

}
