package com.my.rxjs.gamemenu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.score.RankManager;
import com.my.rxjs.schedule.RaceSponsors;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.sound.SoundManager;

/**
 * 退出游戏按钮监听器
 */
final class ExitListener extends ClickListener
{
	final GameMenu menu;

	ExitListener(GameMenu menu) 
	{
		this.menu = menu;
	}

	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		// 更改退出游戏图标的大小
		menu.scales[2] = 0.9f;
		return super.touchDown(event, x, y, pointer, button);
	}
	
	public void touchUp (InputEvent event, float x, float y, int pointer, int button)
	{
		// 恢复退出游戏图标的大小
		menu.scales[2] = 1.0f;

		// The day counter and the rankings change before the loading starts, so the next scene
		// reads the updated values.
		ScheduleData.currentDay++;
		RankManager.getInstance().clear();
		LoadingScreen.startLoad(5, 2);
		
		// Exiting also calls RaceSponsors.tallyCounts(1) after the load has been requested.
		RaceSponsors.tallyCounts(1);
		
		SoundManager.getInstance().playSound(1);
		super.touchUp(event, x, y, pointer, button);
		
	}
}
