/*
 * Full-screen scene2d group that shows a schedule chart over one of seven game screens, chosen by
 * type, and slides away when its button is touched. Calls run in this order: loadAssets sets
 * slotIndex and queues two atlases, then build reads them once loaded and parks the panel hidden
 * at x = 800. After that, show slides it to 0 and hides the host's menu button, and dismiss slides
 * it to 810 and sets one static of the host. act hides the panel and restores the button on
 * arrival, and draw paints the chart from the shared bracket grid and hero stats.
 */
package com.my.rxjs.hint;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.schedule.ScheduleData;

public final class HintPanel extends Group implements Disposable
{
	/**
	 * Selects the host in applyState and the static set in dismiss; values 0 to 6 are handled, and
	 * any other value makes both do nothing.
	 */
	private int type = -1;
	private ImageButton touchButton;
	private TextureAtlas tableAtlas;
	private TextureRegion[][][] headRegions;
	/**
	 * pulsePhase moves 0.02 per act from 0 to 1 and back, with pulseUp giving the direction, and
	 * serves as the touch sprite's alpha, so a full cycle takes 100 frames.
	 */
	private float pulsePhase = 0;
	private boolean pulseUp = false;
	private TextureRegion[] numberRegions;
	private TextureRegion ttRegion;
	private TextureAtlas bgAtlas;
    public int slotIndex;
    /**
     * fadeAlpha moves 0.05 per draw between 0 and 1 for the highlight frame, so each half cycle
     * lasts 20 draws.
     */
    private float fadeAlpha = 0.1F;
    private boolean fadeUp = false;
    private TextureRegion indexRegion;
    /**
     * True from show until act finds the panel at x >= 810. While it is false, act skips
     * super.act, so queued actions do not advance.
     */
    public boolean active = false;
    private TextureRegion background;
    private TextureRegion fgRegion;

    /**
     * Reaches the host screen through its static instance, which must already exist for the chosen
     * type.
     */
    private void applyState(boolean enabled)
    {
        switch (type)
        {
            case 0 : // '\0'
            com.my.rxjs.battle.GameScreen.instance.gameMenu.setMenuButtonVisible(enabled);
                break;
            case 1 : // '\001'
            	com.my.rxjs.race.GameScreen.instance.gameMenu.setMenuButtonVisible(enabled);
                break;
            case 2 : // '\002'
            	com.my.rxjs.race2.GameScreen.instance.gameMenu.setMenuButtonVisible(enabled);
                break;
            case 3 : // '\003'
            com.my.rxjs.longjump.LongJumpScreen.instance.gameMenu.setMenuButtonVisible(enabled);
                break;
            case 4 : // '\004'
            com.my.rxjs.jump.GameScreen.instance.gameMenu.setMenuButtonVisible(enabled);
                break;
            case 5 : // '\005'
            	com.my.rxjs.actor.GameScreen.instance.gameMenu.setMenuButtonVisible(enabled);
                break;
            case 6 : // '\006'
            com.my.rxjs.scene.GameScreen.instance.gameMenu.setMenuButtonVisible(enabled);
                break;
        }
    }

    @Override
    public final void dispose() {

    }

	public HintPanel(int hintType) {
		type = hintType;
	}

	private Sprite touchSprite;

	public final void loadAssets() {
        // currentDay is wrapped with % 360 before indexing matchRows, so it may grow past 359 without
        // overflowing that table index.
        short level = ScheduleData.matchRows[ScheduleData.currentDay % 360][2];
        // slotIndex names the table region drawn in the centre, so it has to be set here before
        // build runs.
        slotIndex = ScheduleData.eventConfigs[level][0];
		LoadingScreen.assetManager.load("bgs/tablebg.pack", TextureAtlas.class);
		LoadingScreen.assetManager.load("tables/table.pack", TextureAtlas.class);
	}

	public final void build() {
		bgAtlas = LoadingScreen.assetManager.get("bgs/tablebg.pack", TextureAtlas.class);
		tableAtlas = LoadingScreen.assetManager.get("tables/table.pack", TextureAtlas.class);
		TextureRegion touchKeyRegion = tableAtlas.findRegion("touchKey");
		fgRegion = tableAtlas.findRegion("fg");
        numberRegions = new TextureRegion[16];
        for (int i = 0; i < numberRegions.length; i++) {
        	// The 16 badges come from another screen's atlas, so that screen's instance must exist
        	// with its atlas loaded. Hero stat 4 indexes this array, so it must stay within 0 to
        	// 15.
        	numberRegions[i] = com.my.rxjs.ui2.RestMenuScreen.instance.gqSAtlas.findRegion(String.valueOf(i));
        }
        ttRegion = tableAtlas.findRegion("tt");
        background = bgAtlas.findRegion("bj");
        indexRegion = tableAtlas.findRegion(String.valueOf(slotIndex));
        headRegions = new TextureRegion[2][3][3];
        for (int t = 0; t < 2; t++) {
            for (int c = 0; c < 3; c++) {
                for (int h = 0; h < 3; h++) {
                    // Names join three digits, so t=1, c=0, h=2 gives head102. Hero stats 0, 1 and
                    // 2 index these levels and must stay below 2, 3 and 3.
                    headRegions[t][c][h] = tableAtlas.findRegion("head" + t + c + h);
                }
            }
        }
		touchButton = new ImageButton(new TextureRegionDrawable(touchKeyRegion));
		touchButton.setPosition(400.0F - touchButton.getWidth() / 2.0F, 50.0F);
		// touchSprite is not a child actor, so act copies the group's x onto it each frame and
		// draw paints it by hand.
		touchSprite = new Sprite(tableAtlas.findRegion("touchThis"));
		touchSprite.setPosition(touchButton.getX(), touchButton.getY());
		touchButton.addListener(new HintTouchListener(this));
		addActor(touchButton);
		// Starts off screen at the right and hidden, so show can slide it in.
		setPosition(800.0F, 0.0F);
		setVisible(false);
	}

	public final void dismiss()
	{
		// Slides out; act() hides the panel once it has left the screen
		addAction(Actions.moveTo(810F, 0.0F, 1.0F, Interpolation.exp5Out));
        switch (type)
        {
            case 0:
            com.my.rxjs.battle.LevelGroup.counter = 1;
            break;
            case 1:
            com.my.rxjs.race.BattleGroup.sceneIndex = 1;
            break;
            case 2:
            com.my.rxjs.race2.GameLevelGroup.pendingCount = 1;
            break;
            case 3:
            com.my.rxjs.longjump.LongJumpGroup.level = 1;
            break;
            case 4:
            com.my.rxjs.jump.MainLayer.count = 1;
            break;
            case 6:
            com.my.rxjs.scene.GameStage.count = 1;
            break;
            case 5:
            com.my.rxjs.actor.ScoreBoard.rankIndex = 1;
            break;
        }

	}

	public final void show()
	{
		setVisible(true);
		active = true;
		addAction(Actions.moveTo(0.0F, 0.0F, 1.0F, Interpolation.exp5Out));
		// The host's menu button stays hidden until act sees the panel back at 810.
		applyState(false);
	}

	@Override
	public final void act(float delta)
	{
		if(active)
		{
            // moveTo ends exactly at 810, and super.act runs after this check, so the hide happens
            // on the act after the slide-out finishes.
            if(getX() >= 810F)
            {
                setVisible(false);
                active = false;
                applyState(true);
            }
            touchSprite.setPosition(touchButton.getX() + getX(), touchButton.getY());
            if(pulseUp)
            {
                pulsePhase -= 0.02D;
                if(pulsePhase < 0.0F)
                {
                    pulsePhase = 0.0F;
                    pulseUp = false;
                }
            } else
            {
                pulsePhase += 0.02D;
                if(pulsePhase > 1.0F)
                {
                    pulsePhase = 1.0F;
                    pulseUp = true;
                }
            }
            super.act(delta);
		}
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha)
	{
		batch.draw(background, getX(), getY());
		// Centres the table image on an 800 by 480 area using integer division, so an odd margin
		// loses half a pixel.
		float pictureX = getX() + (800 - indexRegion.getRegionWidth()) / 2;
		float pictureY = getY() + (480 - indexRegion.getRegionHeight()) / 2;
		batch.draw(indexRegion, pictureX, pictureY);
        for(int i = 0; i < Schedule.bracketGrid.length; i++)
        {
            for(int j = 0; j < Schedule.bracketGrid[i].length; j++)
            {
                // A grid cell holds a code in [0], where -1 means empty, a hero index in [1], and
                // x and y offsets from the table image in [2] and [3].
                if(Schedule.bracketGrid[i][j][0] != -1)
                {
                    // Hero 0 gets a fading frame 5 px left of and below its head unless its code
                    // is 4, and the colour is reset afterwards.
                    if(Schedule.bracketGrid[i][j][1] == 0 && Schedule.bracketGrid[i][j][0] != 4)
                    {
                        batch.setColor(1.0F, 1.0F, 1.0F, fadeAlpha);
                        batch.draw(fgRegion, ((float)Schedule.bracketGrid[i][j][2] + pictureX) - 5F, ((float)Schedule.bracketGrid[i][j][3] + pictureY) - 5F);
                        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                    }
                    int part0 = HeroData.heroStats[Schedule.bracketGrid[i][j][1]][0];
                    int part1 = HeroData.heroStats[Schedule.bracketGrid[i][j][1]][1];
                    int part2 = HeroData.heroStats[Schedule.bracketGrid[i][j][1]][2];
                    batch.draw(headRegions[part0][part1][part2], ((float)Schedule.bracketGrid[i][j][2] + pictureX + 1.0F), ((float)Schedule.bracketGrid[i][j][3] + pictureY + 1.0F));
                    // The chained tests reduce to code == 4, so only those cells get the tt
                    // overlay.
                    if(Schedule.bracketGrid[i][j][0] != 0 && Schedule.bracketGrid[i][j][0] != 1 && Schedule.bracketGrid[i][j][0] != 2 && Schedule.bracketGrid[i][j][0] != 3 && Schedule.bracketGrid[i][j][0] == 4)
                    {
                        batch.draw(ttRegion, ((float)Schedule.bracketGrid[i][j][2] + pictureX + 1.0F), ((float)Schedule.bracketGrid[i][j][3] + pictureY + 1.0F));
                    }
                    batch.draw(numberRegions[HeroData.heroStats[Schedule.bracketGrid[i][j][1]][4]], ((float)Schedule.bracketGrid[i][j][2] + pictureX + 1.0F + 22F), ((float)Schedule.bracketGrid[i][j][3] + pictureY + 1.0F + 20F));
                }
            }

        }

        // The fade advances in draw rather than act, so its speed follows the number of draw
        // calls.
        if(fadeUp)
        {
            fadeAlpha += 0.050000000000000003D;
            if(fadeAlpha > 1.0F)
            {
                fadeAlpha = 1.0F;
                fadeUp = false;
            }
        } else
        {
            fadeAlpha -= 0.050000000000000003D;
            if(fadeAlpha < 0.0F)
            {
                fadeAlpha = 0.0F;
                fadeUp = true;
            }
        }
		// Children, meaning the button, draw first, and the touch sprite then goes on top with
		// alpha pulsePhase.
		super.draw(batch, parentAlpha);
		touchSprite.draw(batch, pulsePhase);
	}
}
