/*
 * Opens the settings menu from the toggle button. On press it shrinks the toggle image about its
 * centre. On release it slides the background strip and the three item buttons in from the right
 * edge, marks the menu open and expanded, and hides the toggle. While the menu is already open,
 * both handlers only run the base behaviour.
 */
package com.my.rxjs.gamemenu;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.sound.SoundManager;

/**
 * 设置菜单开关按钮监听器。
 */
final class MenuButtonListener extends ClickListener
{
	final GameMenu menu;
	
	MenuButtonListener(GameMenu menu)
	{
		this.menu = menu;
	}
	
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		if (!GameMenu.open) {
			menu.menuButton.getImage().setOrigin(menu.menuButton.getWidth()/2, menu.menuButton.getHeight()/2);
			menu.menuButton.getImage().setScale(0.9f);
		}
		return super.touchDown(event, x, y, pointer, button);
	}

	public void touchUp (InputEvent event, float x, float y, int pointer, int button)
	{
		if (!GameMenu.open)
		{
			menu.menuButton.getImage().setScale(1.0f);
			menu.keyButton.setPosition(800.0f, 360.0f);
			menu.keyButton.setVisible(true);
			menu.keyButton.getActions().clear();
			menu.keyButton.addAction(delay(0.0f, moveBy(-menu.keyButton.getWidth(), 0.0f, 1f, Interpolation.pow5Out)));
				
			for (int i = 0; i < 3; i++)
			{
				// Buttons start just past the right edge at x 800 and stack downward 70 apart: i =
				// 0 sits at y 290 and i = 2 at y 150.
				menu.itemButtons[i].setPosition(800.0f, 360 - (i + 1) * 70);
				menu.itemButtons[i].setVisible(true);
				menu.itemButtons[i].getActions().clear();
				// Each button waits 0.2 s longer than the one before (0.2, 0.4, 0.6), then moves
				// left by its own width over one second.
				menu.itemButtons[i].addAction(delay(0.2f * (i + 1), moveBy(-menu.itemButtons[i].getWidth(), 0.0f, 1f, Interpolation.pow5Out)));
			}

			GameMenu.open = true;
			menu.expanded = true;
			menu.menuButton.setVisible(false);
			SoundManager.getInstance().playSound(0);
		}
		super.touchUp(event, x, y, pointer, button);
	}
}
