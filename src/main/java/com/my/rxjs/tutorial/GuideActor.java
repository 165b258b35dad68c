/*
 * Runs one of seven scripted guide sequences, chosen by guideType 0 to 6. It advances shared
 * static counters in MessageTable, starts and stops numbered sounds, and draws animated hand and
 * charge hints that depend on those counters. buildWindow must run before dismiss: it creates the
 * modal window and an image whose GuideClickListener calls dismiss, which removes the window and
 * passes MessageTable.tutorialStep to handleChoice as the choice. handleChoice writes the counters
 * and GameMenu.open, and draw reads them on every frame. act only moves scrollOffset, and only for
 * guide type 3; GuideTextActor reads the text field.
 */
package com.my.rxjs.tutorial;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.gamemenu.GameMenu;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui.Textures;

public final class GuideActor extends Actor implements Disposable {
   /**
    * Selects which sequence handleChoice advances and draw renders. The constructor first writes
    * -1 and then the argument, so the argument is the value that remains.
    */
   private int guideType;
   private GuideTextActor textActor;
   /**
    * Horizontal offset of the sliding hand in guide type 1. draw itself lowers it, so the slide
    * speed follows the draw rate rather than elapsed time.
    */
   private float slideX;
   /**
    * Vertical offset added to both hands in guide type 3 at soundCueCount 3. act raises it and
    * wraps it back to 0.
    */
   private float scrollOffset;
   private int scrollPhase;
   private int counter;
   private Image image;
   private Window window;
   /**
    * The value -1 means nothing is selected. In guide type 0 at skipCount 3 or 5, draw shows the
    * mirrored left hand while this is -1 and the right hand otherwise.
    */
   public int selectedIndex;
   /**
    * Angle of the charge sprite in degrees. It drops by 8 on each draw call that shows the charge,
    * so the sprite keeps spinning in one direction.
    */
   int rotation;
   /**
    * Message drawn by GuideTextActor.
    */
   String text;
   private float fadeTimer = 0.0F;

   public GuideActor(int guideType) {
      this.guideType = -1;
      this.selectedIndex = -1;
      this.slideX = 0.0F;
      this.scrollOffset = 0.0F;
      this.scrollPhase = 0;
      this.counter = 0;
      this.rotation = 0;
      this.guideType = guideType;
   }

   public final void createTextActor() {
      this.textActor = new GuideTextActor(this);
   }

   /**
    * Moves the current guide's counter to choice + 1 and toggles its sound. In every guide an even
    * choice starts a sound and leaves GameMenu.open true, and the next odd choice stops that same
    * sound and sets GameMenu.open false. For example, guide 0 with choice 2 sets skipCount 3 and
    * plays sound 28, and choice 3 then sets skipCount 4 and stops it. Each inner branch returns,
    * so no case falls into the next guide type. An unknown guide type or choice only leaves
    * GameMenu.open true.
    */
   public final void handleChoice(int choice) {
      // Set before the switch, so the menu ends up closed only after the stopping steps below.
      GameMenu.open = true;
      switch(this.guideType) {
      case 0:
         switch(choice) {
         case 0:
            MessageTable.skipCount = 1;
            SoundManager.getInstance().playSound(27);
            return;
         case 1:
            MessageTable.skipCount = 2;
            GameMenu.open = false;
            SoundManager.getInstance().stopSound(27);
            return;
         case 2:
            MessageTable.skipCount = 3;
            SoundManager.getInstance().playSound(28);
            return;
         case 3:
            MessageTable.skipCount = 4;
            SoundManager.getInstance().stopSound(28);
            GameMenu.open = false;
            return;
         case 4:
            MessageTable.skipCount = 5;
            SoundManager.getInstance().playSound(28);
            return;
         case 5:
            MessageTable.skipCount = 6;
            SoundManager.getInstance().stopSound(28);
            GameMenu.open = false;
            return;
         case 6:
            MessageTable.skipCount = 7;
            SoundManager.getInstance().playSound(29);
            return;
         case 7:
            MessageTable.skipCount = 8;
            SoundManager.getInstance().stopSound(29);
            GameMenu.open = false;
            // This is the final step of guide 0. Besides closing the menu it clears hintShown,
            // just as the final step of each other guide clears one MessageTable flag.
            MessageTable.hintShown = false;
         default:
            return;
         }
      case 1:
         switch(choice) {
         case 0:
            MessageTable.hintCount = 1;
            SoundManager.getInstance().playSound(30);
            return;
         case 1:
            SoundManager.getInstance().stopSound(30);
            MessageTable.hintCount = 2;
            GameMenu.open = false;
            MessageTable.clickEnabled = false;
         default:
            return;
         }
      case 2:
         switch(choice) {
         case 0:
            MessageTable.clickCount = 1;
            SoundManager.getInstance().playSound(31);
            return;
         case 1:
            SoundManager.getInstance().stopSound(31);
            MessageTable.clickCount = 2;
            GameMenu.open = false;
            MessageTable.soundCueEnabled = false;
         default:
            return;
         }
      case 3:
         switch(choice) {
         case 0:
            MessageTable.soundCueCount = 1;
            SoundManager.getInstance().playSound(32);
            return;
         case 1:
            SoundManager.getInstance().stopSound(32);
            MessageTable.soundCueCount = 2;
            GameMenu.open = false;
            return;
         case 2:
            SoundManager.getInstance().playSound(33);
            MessageTable.soundCueCount = 3;
            return;
         case 3:
            SoundManager.getInstance().stopSound(33);
            MessageTable.soundCueCount = 4;
            GameMenu.open = false;
            MessageTable.blinkEnabled = false;
         default:
            return;
         }
      case 4:
         switch(choice) {
         case 0:
            MessageTable.blinkCount = 1;
            SoundManager.getInstance().playSound(34);
            return;
         case 1:
            SoundManager.getInstance().stopSound(34);
            MessageTable.blinkCount = 2;
            GameMenu.open = false;
            return;
         case 2:
            MessageTable.blinkCount = 3;
            SoundManager.getInstance().playSound(35);
            return;
         case 3:
            SoundManager.getInstance().stopSound(35);
            MessageTable.blinkCount = 4;
            GameMenu.open = false;
            return;
         case 4:
            MessageTable.blinkCount = 5;
            SoundManager.getInstance().playSound(36);
            return;
         case 5:
            SoundManager.getInstance().stopSound(36);
            MessageTable.blinkCount = 6;
            GameMenu.open = false;
            MessageTable.pauseEnabled = false;
         default:
            return;
         }
      case 5:
         switch(choice) {
         case 0:
            MessageTable.pauseCount = 1;
            SoundManager.getInstance().playSound(37);
            return;
         case 1:
            SoundManager.getInstance().stopSound(37);
            MessageTable.pauseCount = 2;
            GameMenu.open = false;
            MessageTable.resumeEnabled = false;
         default:
            return;
         }
      case 6:
         switch(choice) {
         case 0:
            MessageTable.resumeCount = 1;
            SoundManager.getInstance().playSound(38);
            return;
         case 1:
            SoundManager.getInstance().stopSound(38);
            MessageTable.resumeCount = 2;
            GameMenu.open = false;
            return;
         case 2:
            SoundManager.getInstance().playSound(39);
            MessageTable.resumeCount = 3;
            return;
         case 3:
            SoundManager.getInstance().stopSound(39);
            MessageTable.resumeCount = 4;
            GameMenu.open = false;
            MessageTable.dialogEnabled = false;
         default:
            return;
         }
      default:
      }
   }

   @Override
   public final void act(float delta) {
      // Only type 3 with soundCueCount 3 changes state here; the type 0 branch does nothing.
      switch(this.guideType) {
      case 0:
         return;
      case 3:
         switch(MessageTable.soundCueCount) {
         case 3:
            // The offset grows by 5 per act call regardless of delta. Starting from 0, it takes 33
            // calls to reach 165, which passes 160 and resets both the offset and scrollPhase to
            // 0.
            this.scrollOffset += 5.0F;
            if (this.scrollOffset > 160.0F) {
               this.scrollOffset = 0.0F;
               this.scrollPhase = 0;
               return;
            }
         // Any soundCueCount other than 3 falls through to here and changes nothing.
         default:
         }
      default:
      }
   }

   /**
    * Sizes the window to the minimum size of the talkFrame texture and centres it on the point
    * (400, 240). The modal flag keeps touches from reaching actors beneath the window while it is
    * shown.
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
      // The touch that ends a message is caught on this image, whose GuideClickListener calls
      // dismiss.
      this.image.addListener(new GuideClickListener(this));
   }

   /**
    * The window is null until buildWindow has run. The step number in MessageTable.tutorialStep is
    * used as the choice, so for guide 0 a tutorialStep of 2 sets skipCount 3 and plays sound 28.
    */
   public final void dismiss() {
      this.window.remove();
      this.handleChoice(MessageTable.tutorialStep);
   }

   @Override
   public final void dispose() {
   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha) {
      switch(this.guideType) {
      case 0:
         switch(MessageTable.skipCount) {
         case 1:
            // frameCounter / 10 % 2 switches between the two hand frames every 10 ticks.
            batch.draw(Textures.handHints[GameSettings.frameCounter / 10 % 2], 604.0F, 0.0F);
            // A scaleX of -1 with origin (0, 0) mirrors the 170 by 227 hand horizontally, so it
            // spans leftward from x 197 to x 27.
            batch.draw(Textures.handHints[GameSettings.frameCounter / 10 % 2], 197.0F, 0.0F, 0.0F, 0.0F, 170.0F, 227.0F, -1.0F, 1.0F, 0.0F);
            return;
         case 3:
            // -1 keeps the pointer on the mirrored left hand; any other value moves it to the
            // right hand at x 604.
            if (this.selectedIndex == -1) {
               batch.draw(Textures.handHints[GameSettings.frameCounter / 10 % 2], 197.0F, 0.0F, 0.0F, 0.0F, 170.0F, 227.0F, -1.0F, 1.0F, 0.0F);
            } else {
               batch.draw(Textures.handHints[GameSettings.frameCounter / 10 % 2], 604.0F, 0.0F);
            }
            return;
         case 5:
            if (this.selectedIndex == -1) {
               batch.draw(Textures.handHints[GameSettings.frameCounter / 10 % 2], 197.0F, 0.0F, 0.0F, 0.0F, 170.0F, 227.0F, -1.0F, 1.0F, 0.0F);
            } else {
               batch.draw(Textures.handHints[GameSettings.frameCounter / 10 % 2], 604.0F, 0.0F);
            }
            return;
         case 7:
            // Dividing frameCounter by 4 switches frames every 4 ticks, faster than the 10-tick
            // blink of the earlier steps.
            batch.draw(Textures.handHints[GameSettings.frameCounter / 4 % 2], 604.0F, 0.0F);
            return;
         default:
            return;
         }
      case 1:
         switch(MessageTable.hintCount) {
         case 1:
            batch.draw(Textures.handHint, 195.0F + this.slideX, 90.0F);
            // slideX changes only after the hand is drawn. Starting from 0, the first frame draws
            // at x 195; then slideX drops below 0 and wraps to 317. Later frames start at x 512
            // and slide left 5 per draw back to x 195 before the cycle repeats.
            this.slideX -= 5.0F;
            if (this.slideX < 0.0F) {
               this.slideX = 317.0F;
            }
         default:
            return;
         }
      case 2:
         switch(MessageTable.clickCount) {
         case 1:
            batch.draw(Textures.handHints[GameSettings.frameCounter / 10 % 2], 604.0F, 0.0F);
            batch.draw(Textures.handHints[GameSettings.frameCounter / 10 % 2], 197.0F, 0.0F, 0.0F, 0.0F, 170.0F, 227.0F, -1.0F, 1.0F, 0.0F);
         default:
            return;
         }
      case 3:
         switch(MessageTable.soundCueCount) {
         case 1:
            batch.draw(Textures.handHints[GameSettings.frameCounter / 10 % 2], 604.0F, 0.0F);
            batch.draw(Textures.handHints[GameSettings.frameCounter / 10 % 2], 197.0F, 0.0F, 0.0F, 0.0F, 170.0F, 227.0F, -1.0F, 1.0F, 0.0F);
            return;
         case 3:
            // Frame 1 is held still while act lifts both hands by scrollOffset from 0 up to 160,
            // after which they jump back down.
            batch.draw(Textures.handHints[1], 604.0F, 0.0F + this.scrollOffset);
            batch.draw(Textures.handHints[1], 197.0F, 0.0F + this.scrollOffset, 0.0F, 0.0F, 170.0F, 227.0F, -1.0F, 1.0F, 0.0F);
            return;
         default:
            return;
         }
      case 4:
         switch(MessageTable.blinkCount) {
         case 1:
         // Counts 1, 3 and 5 share the same blinking pair of hands.
         case 3:
         case 5:
            batch.draw(Textures.handHints[GameSettings.frameCounter / 10 % 2], 604.0F, 0.0F);
            batch.draw(Textures.handHints[GameSettings.frameCounter / 10 % 2], 197.0F, 0.0F, 0.0F, 0.0F, 170.0F, 227.0F, -1.0F, 1.0F, 0.0F);
         default:
            return;
         }
      case 5:
         switch(MessageTable.pauseCount) {
         case 1:
            // In each 180-tick cycle, the charge is hidden for ticks 0 to 20 and shown spinning
            // for ticks 21 to 179. The hand uses frame 0 for ticks 0 to 19 and frame 1 after that.
            // For example, frameCounter 190 gives 10: hand frame 0 and no charge.
            if (GameSettings.frameCounter % 180 > 20) {
               // The charge is centred on (658, 165) and rotated about its own centre by rotation.
               batch.draw(Textures.charge, (float)(658 - Textures.charge.getRegionWidth() / 2), (float)(165 - Textures.charge.getRegionHeight() / 2), (float)(Textures.charge.getRegionWidth() / 2), (float)(Textures.charge.getRegionHeight() / 2), (float)Textures.charge.getRegionWidth(), (float)Textures.charge.getRegionHeight(), 1.0F, 1.0F, (float)this.rotation);
               this.rotation -= 8;
            }

            batch.draw(Textures.handHints[GameSettings.frameCounter % 180 < 20 ? 0 : 1], 604.0F, 0.0F);
            return;
         default:
            return;
         }
      case 6:
         switch(MessageTable.resumeCount) {
         case 1:
            // Same 180-tick cycle as guide 5, but the charge is centred on x 142, beside the
            // mirrored left hand.
            if (GameSettings.frameCounter % 180 > 20) {
               batch.draw(Textures.charge, (float)(142 - Textures.charge.getRegionWidth() / 2), (float)(165 - Textures.charge.getRegionHeight() / 2), (float)(Textures.charge.getRegionWidth() / 2), (float)(Textures.charge.getRegionHeight() / 2), (float)Textures.charge.getRegionWidth(), (float)Textures.charge.getRegionHeight(), 1.0F, 1.0F, (float)this.rotation);
               this.rotation -= 8;
            }

            batch.draw(Textures.handHints[GameSettings.frameCounter % 180 < 20 ? 0 : 1], 197.0F, 0.0F, 0.0F, 0.0F, 170.0F, 227.0F, -1.0F, 1.0F, 0.0F);
            return;
         case 3:
            // The third step of guide 6 moves the charge and hand back to the right side, at x 658
            // and x 604.
            if (GameSettings.frameCounter % 180 > 20) {
               batch.draw(Textures.charge, (float)(658 - Textures.charge.getRegionWidth() / 2), (float)(165 - Textures.charge.getRegionHeight() / 2), (float)(Textures.charge.getRegionWidth() / 2), (float)(Textures.charge.getRegionHeight() / 2), (float)Textures.charge.getRegionWidth(), (float)Textures.charge.getRegionHeight(), 1.0F, 1.0F, (float)this.rotation);
               this.rotation -= 8;
            }

            batch.draw(Textures.handHints[GameSettings.frameCounter % 180 < 20 ? 0 : 1], 604.0F, 0.0F);
            return;
         default:
            return;
         }
      default:
      }
   }
}
