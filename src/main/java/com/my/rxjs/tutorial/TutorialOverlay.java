/*
 * Runs a linear tutorial whose position is the shared MessageTable.tutorialStep. goToStep maps the
 * step that just ended to the next one: it either opens a talk-frame message through showStep or
 * sets a waiting step that draw marks with bobbing arrows or an effect animation. buildWindow and
 * createTextActor prepare the reused modal window and its text actor before any message is shown.
 * A touch on the frame image reaches dismiss through OverlayClickListener, which closes the window
 * and calls goToStep with the current step. act advances the timed steps 103 and 129 on its own.
 */
package com.my.rxjs.tutorial;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui.Textures;
import com.my.rxjs.ui2.CalendarView;

public final class TutorialOverlay extends Actor implements Disposable {
   private Image image;
   private Window window;
   String text;
   /**
    * Seconds left before step 103 moves on to message 104. goToStep(102) sets it to 3, and act
    * counts it down.
    */
   private float stepTimer = 0.0F;
   /**
    * Index into jxEffectFrames for step 129. goToStep(128) resets it to 0, and act raises it to at
    * most 10.
    */
   private int animFrame = 0;
   /**
    * Seven x positions, 89 apart, from 220 to 754; only the first value of each pair is read.
    */
   private int[][] stepPositions = new int[][]{{220, 0}, {309, 0}, {398, 0}, {487, 0}, {576, 0}, {665, 0}, {754, 0}};
   private int[] bobOffsets;
   private TutorialTextActor textActor;
   /**
    * Stage passed to the last showStep call, kept so act can open message 104 without a stage
    * argument.
    */
   private Stage stage;

   public TutorialOverlay() {
      // Bob cycle that rises 0..4 and falls back, indexed by frameCounter / 5 so each offset holds for
      // five level ticks.
      this.bobOffsets = new int[]{0, 1, 2, 3, 4, 3, 2, 1};
   }

   /**
    * Draws the bobbing arrow centred on the last position, x 754, with its bottom 90 to 94 pixels
    * up.
    */
   private void drawPointer(SpriteBatch batch) {
      batch.draw(Textures.jumpArrow, (float)(this.stepPositions[6][0] - Textures.jumpArrow.getRegionWidth() / 2), (float)(this.bobOffsets[GameSettings.frameCounter / 5 % this.bobOffsets.length] + 90));
   }

   private void drawHint(SpriteBatch batch) {
      // The same bob offset is added to both x 704 and y 386, so the alternate arrow moves
      // diagonally up-right and back.
      batch.draw(Textures.jumpArrowAlt, (float)(this.bobOffsets[GameSettings.frameCounter / 5 % this.bobOffsets.length] + 704), (float)(this.bobOffsets[GameSettings.frameCounter / 5 % this.bobOffsets.length] + 386));
   }

   /**
    * Looks up the message keyed by the step's decimal text, so step 105 reads key "105". If no
    * message exists, it only prints a line: tutorialStep keeps its old value and no window opens.
    */
   private void showStep(Stage stage, int step) {
      this.stage = stage;
      this.text = MessageTable.getMessage(new StringBuilder(String.valueOf(step)).toString());
      if (this.text == null) {
         System.out.println("JiaoXue.setJiaoXuanIndex()  st==null");
      } else {
         MessageTable.tutorialStep = step;
         // Clearing the actions, children and listeners of the reused window drops any slide still
         // running from the last message. The touch handler survives because it sits on the image,
         // not on the window.
         this.window.clearActions();
         this.window.clear();
         this.window.getListeners().clear();
         this.window.addActor(this.image);
         this.window.addActor(this.textActor);
         // The window starts with its bottom edge at y 480 and slides down by 240 - height / 2
         // over half a second with exp5Out easing, ending at y 240 + height / 2. For a 200-high
         // frame, that is a 140-pixel move from 480 to 340.
         this.window.setPosition(400.0F - this.window.getWidth() / 2.0F, 480.0F);
         this.window.getActions().clear();
         this.window.addAction(Actions.moveBy(0.0F, -(240.0F - this.window.getHeight() / 2.0F), 0.5F, Interpolation.exp5Out));
         stage.addActor(this.window);
      }
   }

   /**
    * showStep adds this actor to the window, so it is created before the first message.
    */
   public final void createTextActor() {
      this.textActor = new TutorialTextActor(this);
   }

   /**
    * Maps the step that just ended to the next one. Some steps open the next message through
    * showStep; others only set tutorialStep to a waiting value, which draw marks and which stays
    * until goToStep is called with it. For example, goToStep(102) sets step 103 and a 3-second
    * timer, and act later opens message 104. Steps not listed here, such as 103 or 130, change
    * nothing.
    */
   public final void goToStep(Stage stage, int step) {
      switch(step) {
      case 0:
         this.showStep(stage, 101);
         return;
      case 101:
         this.showStep(stage, 102);
         return;
      case 102:
         // Step 103 has no message; act counts stepTimer down and then shows message 104.
         MessageTable.tutorialStep = 103;
         this.stepTimer = 3.0F;
         return;
      case 104:
         this.showStep(stage, 105);
         return;
      case 105:
         MessageTable.tutorialStep = 106;
         return;
      case 106:
         this.showStep(stage, 107);
         return;
      case 107:
         MessageTable.tutorialStep = 108;
         return;
      case 108:
         this.showStep(stage, 110);
         return;
      case 110:
         this.showStep(stage, 111);
         return;
      case 111:
         this.showStep(stage, 112);
         return;
      case 112:
         MessageTable.tutorialStep = 113;
         return;
      case 113:
         this.showStep(stage, 114);
         return;
      case 114:
         // 1140, 1160 and 1161 are in-between waiting steps, placed between messages 114 and 115
         // and between 116 and 119.
         MessageTable.tutorialStep = 1140;
         return;
      case 115:
         MessageTable.tutorialStep = 116;
         return;
      case 116:
         MessageTable.tutorialStep = 1160;
         return;
      case 119:
         this.showStep(stage, 120);
         return;
      case 120:
         this.showStep(stage, 121);
         return;
      case 121:
         MessageTable.tutorialStep = 122;
         return;
      case 122:
         MessageTable.tutorialStep = 123;
         return;
      case 123:
         this.showStep(stage, 124);
         return;
      case 124:
         MessageTable.tutorialStep = 125;
         return;
      case 125:
         this.showStep(stage, 126);
         return;
      case 126:
         this.showStep(stage, 127);
         return;
      case 127:
         this.showStep(stage, 128);
         return;
      case 128:
         MessageTable.tutorialStep = 129;
         // Restarts the effect animation that act plays while the step is 129.
         this.animFrame = 0;
         return;
      case 129:
         MessageTable.tutorialStep = 130;
         // Step 130 has no case in goToStep, act or draw; skipAllowed is turned off as well.
         MessageTable.skipAllowed = false;
         return;
      case 1140:
         this.showStep(stage, 115);
         return;
      case 1160:
         MessageTable.tutorialStep = 1161;
         return;
      case 1161:
         this.showStep(stage, 119);
      default:
      }
   }

   @Override
   public final void act(float delta) {
      // Only steps 103 and 129 advance on their own; every other step waits for goToStep.
      switch(MessageTable.tutorialStep) {
      case 103:
         this.stepTimer -= delta;
         if (this.stepTimer < 0.0F) {
            // Uses the stage saved by the last showStep. If message 104 is missing, the step stays
            // 103 with the timer at 0, so the next call tries again.
            this.showStep(this.stage, 104);
            this.stepTimer = 0.0F;
         }
         break;
      case 129:
         // animFrame grows by one on each act call that lands on a frameCounter multiple of 8. The
         // eleventh increase is clamped back to 10 and ends the step through goToStep(129), which
         // sets step 130.
         if (GameSettings.frameCounter % 8 == 0) {
            ++this.animFrame;
            if (this.animFrame > 10) {
               this.animFrame = 10;
               this.goToStep(this.stage, 129);
            }
         }
      }

   }

   /**
    * Builds the same modal talk frame as GuideActor, centred on (400, 240) until showStep
    * repositions it. The image's OverlayClickListener is what calls dismiss.
    */
   public final void buildWindow() {
      TextureRegionDrawable drawable = new TextureRegionDrawable(Textures.talkFrame);
      Window.WindowStyle style = new Window.WindowStyle(Fonts.getLargeFont(), Color.RED, drawable);
      this.window = new Window("", style);
      this.window.setWidth(drawable.getMinWidth());
      this.window.setHeight(drawable.getMinHeight());
      this.window.setPosition(400.0F - this.window.getWidth() / 2.0F, 240.0F - this.window.getHeight() / 2.0F);
      this.window.setModal(true);
      this.image = new Image(Textures.talkFrame);
      this.image.setPosition(0.0F, 0.0F);
      this.image.addListener(new OverlayClickListener(this));
   }

   /**
    * The stage is read before remove, because detaching the window leaves getStage returning null.
    * CalendarView.running is set true, then the step just shown goes to goToStep, so dismissing
    * message 101 opens message 102.
    */
   public final void dismiss() {
      Stage currentStage = this.window.getStage();
      this.window.remove();
      CalendarView.running = true;
      this.goToStep(currentStage, MessageTable.tutorialStep);
   }

   @Override
   public final void dispose() {
   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha) {
      switch(MessageTable.tutorialStep) {
      case 103:
         // Step 103 marks all seven positions at once, each arrow centred on its x.
         for(int index = 0; index < 7; ++index) {
            batch.draw(Textures.jumpArrow, (float)(this.stepPositions[index][0] - Textures.jumpArrow.getRegionWidth() / 2), (float)(this.bobOffsets[GameSettings.frameCounter / 5 % this.bobOffsets.length] + 90));
         }
         break;
      case 106:
         this.drawPointer(batch);
         break;
      case 108:
         batch.draw(Textures.jumpArrow, (float)(this.stepPositions[1][0] - Textures.jumpArrow.getRegionWidth() / 2), (float)(this.bobOffsets[GameSettings.frameCounter / 5 % this.bobOffsets.length] + 90));
         break;
      case 113:
         this.drawHint(batch);
         break;
      case 116:
         batch.draw(Textures.jumpArrow, (float)(663 - Textures.jumpArrow.getRegionWidth() / 2), (float)(this.bobOffsets[GameSettings.frameCounter / 5 % this.bobOffsets.length] + 190));
         break;
      case 122:
         this.drawPointer(batch);
         break;
      case 125:
         this.drawHint(batch);
         break;
      case 129:
         // Every frame is centred on (773, 270) using frame 0's size. animFrame reaches 10, so
         // jxEffectFrames needs at least eleven entries.
         batch.draw(Textures.jxEffectFrames[this.animFrame], (float)(773 - Textures.jxEffectFrames[0].getRegionWidth() / 2), (float)(270 - Textures.jxEffectFrames[0].getRegionHeight() / 2));
         break;
      case 1140:
         this.drawPointer(batch);
      }

   }
}
