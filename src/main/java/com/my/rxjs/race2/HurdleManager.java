/*
 * Builds and owns six parallel lists of hurdles, one per lane, from ScrollingMap.markers, and
 * draws and hit-tests only the player's lane. reset must run first, to queue the atlas and create
 * or empty the lists. load then needs the atlas loaded: it fetches the regions and fills the
 * lists. setOffset and draw walk indices 0..count-1 across all lanes.
 */
package com.my.rxjs.race2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.loading.LoadingScreen;

import java.util.Vector;

public final class HurdleManager implements Disposable
{
	/**
	 * Each list holds Hurdle objects at matching indices, so index i in every lane comes from the
	 * same marker.
	 */
	private Vector lane0,lane1,lane2,lane3,lane4,lane5;
	TextureRegion lowRegions[],highRegions[];
	private final int jumpLimit = 40;
	private TextureAtlas atlas;
	/**
	 * Number of hurdles per lane, rebuilt by load and used as the loop bound by setOffset and
	 * draw.
	 */
	private int count = 0;//共有几个全局符
	private int laneOffsets[] = {-29, -29, -32, -32, -33, -40};//每个赛道全局符的y
	/**
	 * Hurdle.draw adds this to the x of every hurdle in that lane, both for drawing and for its
	 * on-screen range test.
	 */
	int drawOffsets[] = {-27, -27, -28, -29, -28, -29};//绘图位置调正
	public HurdleManager()
	{
		
	}
	public final void reset()
	{
		LoadingScreen.assetManager.load("hurdle/hurdle.pack", TextureAtlas.class);
		if(lane0 == null)
			lane0 = new Vector();
		lane0.removeAllElements();
		if(lane1 == null)
			lane1 = new Vector();
		lane1.removeAllElements();
		if(lane2 == null)
			lane2 = new Vector();
		lane2.removeAllElements();
		if(lane3 == null)
			lane3 = new Vector();
		lane3.removeAllElements();
		if(lane4 == null)
			lane4 = new Vector();
		lane4.removeAllElements();
		if(lane5 == null)
			lane5 = new Vector();
		lane5.removeAllElements();
	}
	/**
	 * Hurdle.draw adds this offset to posX, so one call shifts all hurdles in all six lanes
	 * together.
	 */
	public final void setOffset(float offset)
	{
		for(int i = 0; i < count; i++)
		{
			((Hurdle)(lane0.elementAt(i))).offset = offset;
			((Hurdle)(lane1.elementAt(i))).offset = offset;
			((Hurdle)(lane2.elementAt(i))).offset = offset;
			((Hurdle)(lane3.elementAt(i))).offset = offset;
			((Hurdle)(lane4.elementAt(i))).offset = offset;
			((Hurdle)(lane5.elementAt(i))).offset = offset;
		}
	}
	public final void draw(SpriteBatch sb,Racer player)
	{
		for(int i = 0; i < count; i++)
		{
			// A laneIndex outside 0..5 matches no case, and nothing is drawn or tested for it.
			switch(player.laneIndex)
			{
			case 0:
				((Hurdle)(lane0.elementAt(i))).draw(sb);
				((Hurdle)(lane0.elementAt(i))).checkHit(player);
				break;
			case 1:
				((Hurdle)(lane1.elementAt(i))).draw(sb);
				((Hurdle)(lane1.elementAt(i))).checkHit(player);
				break;
			case 2:
				((Hurdle)(lane2.elementAt(i))).draw(sb);
				((Hurdle)(lane2.elementAt(i))).checkHit(player);
				break;
			case 3:
				((Hurdle)(lane3.elementAt(i))).draw(sb);
				((Hurdle)(lane3.elementAt(i))).checkHit(player);
				break;
			case 4:
				((Hurdle)(lane4.elementAt(i))).draw(sb);
				((Hurdle)(lane4.elementAt(i))).checkHit(player);
				break;
			case 5:
				((Hurdle)(lane5.elementAt(i))).draw(sb);
				((Hurdle)(lane5.elementAt(i))).checkHit(player);
				break;
			}
		}
	}
	public final void load()
	{
		atlas = LoadingScreen.assetManager.get("hurdle/hurdle.pack", TextureAtlas.class);
		if(lowRegions == null)
		{
			lowRegions = new TextureRegion[6];
			highRegions = new TextureRegion[6];			
		}
		for(int i = 0;i < 6;i++)
		{
			lowRegions[i] = atlas.findRegion("hurdle0", i);
			highRegions[i] = atlas.findRegion("hurdle1", i);
		}
		count = 0;
		// Each marker index i becomes a hurdle at x = i * 800 in every lane; with markers starting
		// 0,0,1 the first hurdle sits at x 1600.
		for(int i = 0;i < ScrollingMap.markers.length;i++)
		{
			if(ScrollingMap.markers[i] == 1)
			{
				Hurdle hurdle = new Hurdle(this);
				hurdle.place(0, i * 800, laneOffsets[0]);
				lane0.addElement(hurdle);
				hurdle = new Hurdle(this);
				hurdle.place(1, i * 800, laneOffsets[1]);
				lane1.addElement(hurdle);
				hurdle = new Hurdle(this);
				hurdle.place(2, i * 800, laneOffsets[2]);
				lane2.addElement(hurdle);
				hurdle = new Hurdle(this);
				hurdle.place(3, i * 800, laneOffsets[3]);
				lane3.addElement(hurdle);
				hurdle = new Hurdle(this);
				hurdle.place(4, i * 800, laneOffsets[4]);
				lane4.addElement(hurdle);
				hurdle = new Hurdle(this);
				hurdle.place(5, i * 800, laneOffsets[5]);
				lane5.addElement(hurdle);
				count++;
			}
		}
	}
	@Override
	public final void dispose()
	{
		
	}
}
