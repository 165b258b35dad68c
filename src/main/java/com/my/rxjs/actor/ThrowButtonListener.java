/*
 * Drives the throw button through a press-and-release cycle on its ThrowPanel. Pressing an active
 * panel sets its pressed flag; while that flag is set, the panel swings the current player's angle
 * and draws the charge ring each frame, and the press may also advance the tutorial. Releasing
 * hides the panel, makes the current player throw, and spawns effects at the button. Both handlers
 * do nothing of their own while the panel is inactive.
 */
package com.my.rxjs.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

/**
 * ThrowButtonListener 类
 *
 *  扩展 Scene2D 的 ClickListener，用于处理"投掷面板按钮"的点击交互事件。
 *  根据当前战斗状态，控制按钮的隐藏、投掷动作的触发、教学提示推进、以及特效的生成。
 *
 */
final class ThrowButtonListener extends ClickListener {

    final ThrowPanel panel; // 关联的投掷面板

    /**
     * 构造方法，绑定当前 ThrowPanel 的 Listener
     */
    ThrowButtonListener(ThrowPanel panel) {
        this.panel = panel;
    }
    /**
     * 覆写按下事件：用于标记按住状态、播放音效、教学流程处理等
     */
    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (this.panel.active) {
            this.panel.pressed = true;// 标记按下状态
            SoundManager.getInstance().playSound(26);// 播放按下音效
            System.out.println("asdasdadasad-----------------------");
            // 教学状态下，推进下一步提示
            if (MessageTable.resumeEnabled && MessageTable.pauseCount == 1) {
                GameScreen.instance.guide.handleChoice(1);
            }
        }
        return super.touchDown(event, x, y, pointer, button);
    }

    /**
     * 覆写抬起事件：用于触发投掷动作，播放特效，隐藏按钮等
     */
    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (this.panel.active) {
            this.panel.pressed = false;// 清除按下状态
            // hide() clears active before the throw, so further touches on the button are ignored
            // while the panel stays inactive.
            this.panel.hide();

            BattleStage.instance.currentPlayer().fire();// 触发当前角色的投掷动作
            SoundManager.getInstance().playSound(8);// 播放投掷音效

            // 按钮坐标位置生成特效
            GameScreen.effects.spawnEffect(1, this.panel.button.getX() + this.panel.button.getWidth() / 2.0F, this.panel.button.getY() + 150.0F);
            Textures.effects.spawn( this.panel.button.getX() + this.panel.button.getWidth() / 2.0F, this.panel.button.getY() + this.panel.button.getWidth() / 2.0F);
            // 停止按下音效
            SoundManager.getInstance().stopSound(26);
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
