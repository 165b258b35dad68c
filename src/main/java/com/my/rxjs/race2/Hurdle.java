/*
 * Represents one hurdle in one lane. It keeps a world x, a lane y and a hit flag, and it draws
 * itself with the manager's low or high region while on screen. It switches to the hit state once,
 * when the player passes its x with too little bounce.
 */
package com.my.rxjs.race2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.rxjs.engine.GameSettings;

final class Hurdle 
{
	float posX,posY;
	float offset;
	final HurdleManager manager;//hurdle的父
	int state = 0;//0=not hit,1=hit
	int laneIndex = 0;
	Hurdle(HurdleManager manager)
	{
		this.manager = manager;
	}
	final void place(int laneIndex,float posX,float posY)
	{
		this.laneIndex = laneIndex;
		this.posX = posX;
		this.posY = posY;
	}
	final void draw(SpriteBatch sb)
	{
		// Hurdles whose screen x falls outside -50..850 are skipped; the 50-pixel margin keeps
		// partly visible sprites drawn.
		if(posX + offset + GameSettings.positions[laneIndex][0] + manager.drawOffsets[laneIndex] < -50)
			return;
		if(posX + offset + GameSettings.positions[laneIndex][0] + manager.drawOffsets[laneIndex] > 800 + 50)
			return;
		switch(state)
		{
		case 0:
			sb.draw(manager.lowRegions[laneIndex], posX + offset + GameSettings.positions[laneIndex][0] + manager.drawOffsets[laneIndex],
				posY + GameSettings.positions[laneIndex][1] + 60);
			break;
		case 1:
			sb.draw(manager.highRegions[laneIndex], posX + offset + GameSettings.positions[laneIndex][0] + manager.drawOffsets[laneIndex],
				posY + GameSettings.positions[laneIndex][1] + 60);
			break;
		}
	}
	final void checkHit(Racer player)
	{
		// Distance is scaled by 80 pixels per unit (800 / 10), so a hurdle at posX 1600 triggers
		// for distances between 19.9375 and 20.0625.
		if(player.getDistance() * 800.0f / 10.0f > posX - 5.0f && player.getDistance() * 800.0f / 10.0f < posX + 5.0f)
		{
			if(player.getBounce() < 40.0f && state == 0)
			{
				state = 1;
				player.releaseBrake();
				System.out.println("player.getJumpH()==" + player.getBounce());
			}
		}
	}
}
