/*
 * Handles touches on a SideMarker. A touch acts only when BattleStage.state is 2, the current
 * player is in state 1 and the marker's cooldown has expired. Touching the marker on the current
 * spawn side fires it; touching the other marker switches the turn to the opposite side and plays
 * an effect and a sound. If the player is not in state 1, the marker is disarmed instead.
 */
package com.my.rxjs.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

/**
 * SideMarkerListener 类
 *
 *  方向标记点击事件监听器，负责监听并处理用户点击方向按钮（SideMarker）的交互逻辑。
 */
final class SideMarkerListener extends ClickListener {

    final SideMarker marker;  // 当前监听的目标 SideMarker 实例

    SideMarkerListener(SideMarker marker) {
        this.marker = marker;
    }

    /**
     * 点击事件处理（touchDown 表示按下时立即触发）
     */
    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // 仅在 BattleStage.state == 2 时响应点击
        if (BattleStage.state == 2) {

            // 仅在当前出手角色准备好后才能响应（state == 1）
            if (BattleStage.instance.currentPlayer().state == 1) {

                // 判断是否处于冷却状态，避免频繁触发动画
                if (this.marker.cooldown <= 0.0F) {

                    // 点击方向与当前方向一致，则触发标记
                    if (marker.side == BattleStage.instance.spawnDirection) {
                        // fire() checks ready itself, so touching an unarmed marker on the current
                        // side does nothing.
                        marker.fire();

                    } else {
                        // 切换当前方向（-1 <-> 1）
                        int newDirection = marker.side == -1 ? 1 : -1;

                        // 通知 BattleStage 切换方向
                        BattleStage.instance.switchTurn(newDirection);

                        // 在标记位置播放切换特效
                        GameScreen.effects.spawnEffect(0, marker.highlight.getX() + marker.highlight.getWidth() / 2.0F, marker.highlight.getY() + 150.0F);

                        // 播放切换方向音效
                        SoundManager.getInstance().playSound(3);
                    }
                }
            } else {
                // 角色未准备好，则禁用当前 marker 的响应
                marker.ready = false;
            }
        }
        // The ClickListener result is returned in every branch, so the press is still tracked for
        // touchUp.
        return super.touchDown(event, x, y, pointer, button);
    }
}
