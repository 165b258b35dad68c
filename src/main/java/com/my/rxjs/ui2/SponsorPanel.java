/*
 * Shows the four sponsor slots of the race schedule and the details of the selected slot, in an
 * 800 by 480 group. init must run before loadLayout, because loadLayout fills the frame array that
 * init allocates; loadLayout also loads atlas regions, places the close and terminate buttons and
 * wires up the listener classes. slideIn then brings the panel in from a random side. The
 * listeners and draw all share selectedSlot and RaceSponsors.schedule, whose column 0 holds a
 * sponsor index, or -1 for an empty slot.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.MainGame;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.engine.NumberRenderer;
import com.my.rxjs.schedule.RaceSponsors;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui.PopupDialog;
import com.my.rxjs.ui.Textures;

public final class SponsorPanel extends Group implements Disposable
{
  /**
   * Three highlight-frame regions, allocated by init and filled by loadLayout.
   */
  private TextureRegion[] frameRegions;
  private TextureRegion background;
  private TextureRegion border;
  Image closeButton;
  /**
   * Visible only while the selected slot holds a sponsor; loadLayout, slideIn and the slot and
   * confirm listeners keep it in step.
   */
  Image terminateButton;
  private TextureRegion[] cardRegions;
  private TextureRegion[] selectedRegions;
  /**
   * Hit rectangles of the four slots in panel-local coordinates, stacked downward in steps of 90.
   */
  Rectangle[] slotBounds;
  PopupDialog dialog;
  /**
   * The order 0,1,2,1 makes the highlight swing back and forth instead of jumping from the last
   * frame to the first.
   */
  private int[] animFrames = {0, 1, 2, 1};
  /**
   * Index 0 to 3 into slotBounds and the schedule rows; loadLayout and slideIn reset it to 0.
   */
  int selectedSlot = 0;
  
  // A non-null argument ends expired sponsorships without showing a message.
  public static void expireSponsorships(String text)
  {
    // Checks each of the four rows; the date test sits in the else branch, so a slot is cleared at
    // most once per call.
    for (int k = 0; k < 4; k++)
    {
      if (RaceSponsors.schedule[k][0] != -1)
      {
        // The sponsor's count reaching its limit in pattern ends the deal, and this is checked
        // before the date.
        if (RaceSponsors.counts[RaceSponsors.schedule[k][0]] >= RaceSponsors.pattern[RaceSponsors.schedule[k][0]])
        {
          if (text == null)
          {
            RestMenuScreen.instance.messageBox.show(MainGame.getStage(), "糟糕!取消条款生效！赞助商已自动解约!");
            CalendarView.running = false;
          }
          RaceSponsors.schedule[k][0] = -1;
        }
        // The day counter has 360 days a year and 30 days a month, starting in 2014.
        else if ((RaceSponsors.schedule[k][4] == ScheduleData.currentDay / 360 + 2014) && (RaceSponsors.schedule[k][5] == ScheduleData.currentDay / 30 % 12 + 1) && (RaceSponsors.schedule[k][6] == ScheduleData.currentDay % 30 + 1))
        {
          // This branch runs when columns 4 to 6 equal today's year, month and day; e.g.
          // currentDay 400 gives 2015, 400/30%12+1 = 2 and 400%30+1 = 11.
          if (text == null)
          {
            RestMenuScreen.instance.messageBox.show(MainGame.getStage(), "赞助商" + RaceSponsors.sponsorTexts[RaceSponsors.schedule[k][0]][0] + "到期,终止赞助");
            CalendarView.running = false;
          }
          RaceSponsors.schedule[k][0] = -1;
        }
      }
    }
  }
  
  /**
   * Creates the dialog once but reinitialises it on every call; frameRegions is also created only
   * once, so repeated calls keep the loaded regions.
   */
  public final void init()
  {
    if (this.dialog == null) {
      this.dialog = new PopupDialog();
    }
    this.dialog.initialize();
    if (this.frameRegions == null) {
      this.frameRegions = new TextureRegion[3];
    }
  }
  
  @Override
  public final void act(float delta)
  {
    // Child actions, including the slide-in move, run before the shared meteor effect advances.
    super.act(delta);
    MainGame.meteors.update();
  }
  
  public final void loadLayout()
  {
    this.background = RestMenuScreen.instance.tableBgAtlas.findRegion("bj");
    this.border = RestMenuScreen.instance.zanzhuAtlas.findRegion("zzsK");
    this.closeButton = new Image(Textures.backButton);
    // Puts the close button in the top-right corner of the 800 by 480 area.
    this.closeButton.setPosition(800.0F - this.closeButton.getWidth(), 480.0F - this.closeButton.getHeight());
    this.cardRegions = new TextureRegion[16];
    this.selectedRegions = new TextureRegion[16];
    for (int i = 0; i < 16; i++)
    {
      // Regions l1..l16 and s1..s16 map sponsor indices 0 to 15 to a slot card and a detail image.
      this.cardRegions[i] = RestMenuScreen.instance.zanzhuAtlas.findRegion("l" + (i + 1));
      this.selectedRegions[i] = RestMenuScreen.instance.zanzhuAtlas.findRegion("s" + (i + 1));
    }
    this.slotBounds = new Rectangle[4];
    for (int i = 0; i < 4; i++)
    {
      this.slotBounds[i] = new Rectangle();
      // The border is centred using integer division; slot i sits 13 in and 285 - 90*i up from its
      // corner, giving y offsets 285, 195, 105 and 15, each 80 high.
      this.slotBounds[i].set((800 - this.border.getRegionWidth()) / 2 + 13, (480 - this.border.getRegionHeight()) / 2 + 285 - i * 90, 102.0F, 80.0F);
    }
    this.terminateButton = new Image(RestMenuScreen.instance.zanzhuAtlas.findRegion("zhongzhi"));
    this.terminateButton.setPosition((800 - this.border.getRegionWidth()) / 2 + 281 + 165, (480 - this.border.getRegionHeight()) / 2 + 0);
    for (int i = 0; i < 3; i++)
    {
      this.frameRegions[i] = RestMenuScreen.instance.zanzhuAtlas.findRegion("xzk", i);
    }
    addActor(this.closeButton);
    addActor(this.terminateButton);
    this.closeButton.addListener(new SponsorIconListener(this));
    this.terminateButton.addListener(new TerminateIconListener(this));
    setBounds(0.0F, 0.0F, 800.0F, 480.0F);
    // The slot listener sits on the whole group, so every press that reaches the panel is tested
    // against slotBounds.
    addListener(new SlotSelectListener(this));
    this.selectedSlot = 0;
    if (RaceSponsors.schedule[this.selectedSlot][0] != -1) {
      this.terminateButton.setVisible(true);
    } else {
      this.terminateButton.setVisible(false);
    }
  }
  
  public final void slideIn()
  {
    clearActions();
    // MathUtils.random(3) returns 0 to 3 inclusive, picking a start one full screen above, below,
    // right or left.
    switch (MathUtils.random(3))
    {
    case 0: 
      setPosition(0.0F, 480.0F);
      break;
    case 1: 
      setPosition(0.0F, -480.0F);
      break;
    case 2: 
      setPosition(800.0F, 0.0F);
      break;
    case 3: 
      setPosition(-800.0F, 0.0F);
    }
    // Eases to the origin over one second; the clearActions above keeps an earlier slide from
    // running alongside this one.
    addAction(Actions.moveTo(0.0F, 0.0F, 1.0F, Interpolation.exp5Out));
    this.selectedSlot = 0;
    if (RaceSponsors.schedule[this.selectedSlot][0] != -1) {
      this.terminateButton.setVisible(true);
    } else {
      this.terminateButton.setVisible(false);
    }
  }
  
  @Override
  public final void dispose()
  {
    this.closeButton.clearActions();
    this.closeButton.remove();
    this.terminateButton.clearActions();
    this.terminateButton.remove();
    // Drops the slot listener and any others on the group itself before detaching it from its
    // parent.
    getListeners().clear();
    clearActions();
    remove();
  }
  
  @Override
  public final void draw(SpriteBatch batch, float delta)
  {
    // The background and meteors are not offset by getX/getY, unlike the border, so they stay put
    // while slideIn moves the panel.
    batch.draw(this.background, 0.0F, 0.0F);
    MainGame.meteors.draw(batch);
    float x = getX() + (800 - this.border.getRegionWidth()) / 2;
    float y = getY() + (480 - this.border.getRegionHeight()) / 2;
    batch.draw(this.border, x, y);
    float x1 = x + 13.0F;
    float y1 = y + 285.0F;
    for (int i = 0; i < this.slotBounds.length; i++) {
      if (RaceSponsors.schedule[i][0] != -1) {
        // Each filled slot shows its sponsor's card at the same spot slotBounds uses for hit
        // testing.
        batch.draw(this.cardRegions[RaceSponsors.schedule[i][0]], x1, y1 - i * 90);
      }
    }
    if (RaceSponsors.schedule[this.selectedSlot][0] != -1)
    {
      // 126 and 301 above the border corner place the selected sponsor's large image.
      batch.draw(this.selectedRegions[RaceSponsors.schedule[this.selectedSlot][0]], 340.0F - 214.0F + x, 480.0F - 179.0F + y);
      Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(), RaceSponsors.sponsorTexts[RaceSponsors.schedule[this.selectedSlot][0]][0], x + 215.0F, y + 368.0F, 156.0F, Color.WHITE);
      Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(), RaceSponsors.raceParams[RaceSponsors.schedule[this.selectedSlot][0]][0] + "个月", x + 319.0F, y + 326.0F, 60.0F, Color.WHITE);
      Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(), RaceSponsors.raceParams[RaceSponsors.schedule[this.selectedSlot][0]][1] + "", x + 473.0F, y + 366.0F, 72.0F, Color.WHITE);
      Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(), RaceSponsors.raceParams[RaceSponsors.schedule[this.selectedSlot][0]][2] + "", x + 473.0F, y + 326.0F, 72.0F, Color.WHITE);
      // Columns 1 to 6 of the selected row are drawn as two rows of three numbers; columns 4 to 6
      // are the end date that expireSponsorships compares.
      NumberRenderer.drawSignedNumber(batch, NumberRenderer.getTwoRegions(), RaceSponsors.schedule[this.selectedSlot][1], 215.0F + x, 261.0F + y);
      NumberRenderer.drawSignedNumber(batch, NumberRenderer.getTwoRegions(), RaceSponsors.schedule[this.selectedSlot][2], 289.0F + x, 261.0F + y);
      NumberRenderer.drawSignedNumber(batch, NumberRenderer.getTwoRegions(), RaceSponsors.schedule[this.selectedSlot][3], 365.0F + x, 261.0F + y);
      NumberRenderer.drawSignedNumber(batch, NumberRenderer.getTwoRegions(), RaceSponsors.schedule[this.selectedSlot][4], 215.0F + x, 225.0F + y);
      NumberRenderer.drawSignedNumber(batch, NumberRenderer.getTwoRegions(), RaceSponsors.schedule[this.selectedSlot][5], 289.0F + x, 225.0F + y);
      NumberRenderer.drawSignedNumber(batch, NumberRenderer.getTwoRegions(), RaceSponsors.schedule[this.selectedSlot][6], 365.0F + x, 225.0F + y);
      float x2 = x + 134.0F;
      Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(), RaceSponsors.sponsorTexts[RaceSponsors.schedule[this.selectedSlot][0]][2], x2, y + 173.0F, 418.0F, Color.WHITE);
      Fonts.drawMultiLineCentered(batch, Fonts.getLargeFont(), RaceSponsors.sponsorTexts[RaceSponsors.schedule[this.selectedSlot][0]][3], x2, y + 87.0F, 418.0F, Color.WHITE);
    }
    // slotBounds is panel-local, so adding getX/getY keeps the highlight on the slot while the
    // panel moves.
    float x3 = getX() + this.slotBounds[this.selectedSlot].getX();
    float y2 = getY() + this.slotBounds[this.selectedSlot].getY();
    // frameCounter/6 holds each step for six counts, so the four-step cycle repeats every 24; e.g.
    // counter 14 gives step 2, frame 2.
    batch.draw(this.frameRegions[this.animFrames[(GameSettings.frameCounter / 6 % this.animFrames.length)]], x3, y2);
    // The child buttons are drawn last so they sit above the card.
    super.draw(batch, delta);
  }
}
