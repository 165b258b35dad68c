/*
 * Runs the calendar screen: a 6x7 month grid of scheduled events, a six-bar stats panel, and a
 * header with date, money and power. While the static running flag is set, act counts down a
 * 1.5-second day, pauses 0.7 seconds, then reads the next day's event type from
 * ScheduleData.matchRows, advances currentDay, trains stats through simulateRound and eases the
 * cursor to the new cell. A power meter fills by 13 per day toward 39 and, when full, unlocks one
 * of 26 cells and adds one power. initObjects must run before loadTextures, and both before reset,
 * act or draw, because later methods use the actors they create. Game state lives in static
 * classes such as ScheduleData, Attributes, BagData and StatRoller.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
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
import com.my.rxjs.schedule.Achievements;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.schedule.StatRoller;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.EffectManager;
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui.PopupDialog;
import com.my.rxjs.ui.Textures;

public final class CalendarView extends Group implements Disposable {
   /**
    * Static, so it is shared by every instance. act advances days only while it is true. reset
    * sets it; showExitDialog, beginEnding, a -3 event and a negative balance clear it.
    */
   public static boolean running = false;
   private TextureRegion timeIcon;
   private TextureRegion moneyIcon;
   PopupDialog dialog;
   private ResultPanel effect;
   private TileActor cursor;
   private EffectManager effectManager;
   private String noticeText;
   private TextureRegion statusIcon;
   private TextureRegion expIcon;
   private TextureRegion expBuffIcon;
   private TextureRegion expHalfIcon;
   private TextureRegion expBar;
   private TextureRegion expBarFrame;
   /**
    * Seconds left in the current day. updateDayState and each day advance set it to 1.5, and act
    * derives timeScale from it.
    */
   private float timeLeft;
   /**
    * Ratio timeLeft / 1.5, falling from 1 to 0 across a day. draw uses it as the horizontal scale
    * of the time icon.
    */
   private float timeScale;
   private TextureRegion background;
   private TextureRegion dateFrame;
   private TextureRegion dayEmpty;
   private TextureRegion[] bsIcons;
   private TextureRegion zq5Icon;
   private TextureRegion zq6Icon;
   private TextureRegion zq7Icon;
   private TextureRegion zq8Icon;
   private TextureRegion zq11Icon;
   private TextureRegion tlkIcon;
   private TextureRegion tlkZDIcon;
   private TextureRegion sdIcon;
   private TextureRegion tl4Icon;
   private TextureRegion tl1Icon;
   TextureRegion[] chooseIcons;
   private TextureRegion[] numberIcons;
   Image backButton;
   /**
    * 42 rectangles, one per grid cell (6 rows x 7 columns). draw refreshes all of them every
    * frame, so they hold zero size until the first draw.
    */
   private Rectangle[] cellBounds;
   Image nextButton;
   private Image tokenImage;
   private boolean tokenShown = false;
   private float tokenTimer = 0.0F;
   /**
    * Recomputed at the start of every act call. It is true while power is at or above the cap
    * getBonusPower(0) + 6, and it freezes the meter fill.
    */
   private boolean locked = true;
   private int[][] cellPositions = new int[][]{
      {87, 34}, {100, 34}, {113, 34}, {126, 34}, {139, 34}, {152, 34}, {165, 34}, {178, 34}, {191, 34}, {204, 34},
      {217, 34}, {230, 34}, {243, 34}, {256, 34}, {269, 34}, {152, 12}, {165, 12}, {178, 12}, {191, 12}, {204, 12},
      {217, 12}, {230, 12}, {243, 12}, {256, 12}, {269, 12}, {282, 12}
   };
   /**
    * Per-cell fade level. act only touches the first 26 entries, because its loop is bounded by
    * unlocked.length.
    */
   private float[] cellAlpha = new float[]{
      0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
      0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F
   };
   /**
    * One flag per power cell. reset marks the first Attributes.power entries, and act sets the
    * first false entry below the cap each time the meter fills.
    */
   private boolean[] unlocked = new boolean[26];
   /**
    * Today's cell index in the 6x7 grid, from 0 to 41. The value -1, set by loadTextures, makes
    * draw skip the cursor overlay.
    */
   private int restDays = -1;
   private int pendingDay = -1;
   private int lastCursorDay = -1;
   /**
    * frameIndex cycles through 0 to 3 as an index into this sequence, and draw advances it on
    * every fifth frameCounter tick.
    */
   int[] frameSeq = new int[]{0, 1, 2, 1};
   int frameIndex = 0;
   boolean showResult = false;
   private boolean showingChampion = false;
   private float championTimer = 0.0F;
   /**
    * Runs from 0 to 16 during the result animation and indexes numberIcons in draw.
    */
   private int resultFrame = 0;
   private boolean showingPayoff = false;
   private float payoffTimer = 0.0F;
   /**
    * Meter target: each day adds 13, capped at 39. Reaching 39 sets pendingTick; fillStep then
    * climbs by one per act call. Three days give targets 13, 26 and 39, and the grant happens 39
    * unlocked calls after the climb starts from 0.
    */
   private int fillTarget = 0;
   private int fillStep = 0;
   private boolean pendingTick = false;
   /**
    * On-screen fill of each stat bar. It chases experience / 1000 so the bars animate instead of
    * jumping.
    */
   private float[] barFill = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
   private final float dayDuration = 1.5F;
   /**
    * Countdown between days. It starts at 0.5 so the first day begins sooner than the later ones,
    * which get 0.7.
    */
   private float pauseTimer = 0.5F;
   private final float pauseDuration = 0.7F;

   /**
    * Sums the percentage bonuses of bag slots 0 to 3 for the stat and applies them with integer
    * division. For example, slot bonuses 10, 0, 5 and 0 give 15, and an amount of 20 gives 20 * 15
    * / 100 = 3.
    */
   private static int scaledTotal(int stat, int amount) {
      int total = 0;

      for(int slot = 0; slot < 4; ++slot) {
         total += BagData.getStatBonus(slot, stat);
      }

      return amount * total / 100;
   }

   /**
    * Advances one day of training for 41 rows of Attributes.experience. Row 0 gets the full bonus chain
    * and floating numbers; rows 1 to 40 get a flat 130% of the doubled gain. Each row trains four
    * of the six stats per call.
    */
   private void simulateRound(int eventType) {
      int bonus = 0;
      int rateBonus = 0;
      int extraBonus = 0;
      // The six stat ids from which pickRandom draws the stats trained per row.
      int[] stats = new int[]{0, 1, 2, 3, 4, 5};

      // The round counter doubles as the row index passed to Attributes.addExp, so rows 0 to 40
      // are trained.
      for(int round = 0; round < 41; ++round) {
         int[] picked = ScheduleData.pickRandom(4, stats);

         for(int index = 0; index < picked.length; ++index) {
            int gain;
            // MathUtils.random(int, int) is inclusive. The -3 and -2 events roll 1 to 8, -1 rolls
            // 2 to 10, and every non-negative event id rolls 5 to 15.
            switch(eventType) {
            case -3:
               gain = MathUtils.random(1, 8);
               break;
            case -2:
               gain = MathUtils.random(1, 8);
               break;
            case -1:
               gain = MathUtils.random(2, 10);
               break;
            default:
               gain = MathUtils.random(5, 15);
            }

            // Doubling makes the final ranges 2 to 16, 4 to 20 or 10 to 30.
            gain *= 2;
            // All three bonuses are computed on every round, but only round 0 adds them into the
            // gain.
            switch(picked[index]) {
            case 0:
               bonus = scaledTotal(0, gain);
               rateBonus = applyRate(0, gain);
               extraBonus = doubleBonus(gain);
               break;
            case 1:
               bonus = scaledTotal(1, gain);
               rateBonus = applyRate(1, gain);
               extraBonus = doubleBonus(gain);
               break;
            case 2:
               bonus = scaledTotal(2, gain);
               rateBonus = applyRate(2, gain);
               extraBonus = doubleBonus(gain);
               break;
            case 3:
               bonus = scaledTotal(3, gain);
               rateBonus = applyRate(3, gain);
               extraBonus = doubleBonus(gain);
               break;
            case 4:
               bonus = scaledTotal(4, gain);
               rateBonus = applyRate(4, gain);
               extraBonus = doubleBonus(gain);
               break;
            case 5:
               bonus = scaledTotal(5, gain);
               rateBonus = applyRate(5, gain);
               extraBonus = doubleBonus(gain);
            }

            // Round 0 gets all bonuses and a floating effect; the other rounds a flat 130%
            if (round == 0) {
               // For example, gain 12 with scaledTotal 3, applyRate 6 and doubleBonus 24 gives 45
               // experience for row 0.
               int total = gain + bonus + rateBonus + extraBonus;
               if (total > 0) {
                  switch(picked[index]) {
                  case 0:
                     // The y positions step down by 44 from 324, matching draw, which places each
                     // stat's pip row at 224 + 90 + 10 - stat * 44 when the group sits at the
                     // origin.
                     this.effectManager.spawn(total, 324.0F);
                     break;
                  case 1:
                     this.effectManager.spawn(total, 280.0F);
                     break;
                  case 2:
                     this.effectManager.spawn(total, 236.0F);
                     break;
                  case 3:
                     this.effectManager.spawn(total, 192.0F);
                     break;
                  case 4:
                     this.effectManager.spawn(total, 148.0F);
                     break;
                  case 5:
                     this.effectManager.spawn(total, 104.0F);
                  }

                  Attributes.addExp(0, picked[index], total);
               }
            } else {
               // Integer math, so gain 12 yields 15 and gain 2 yields 2.
               Attributes.addExp(round, picked[index], gain * 130 / 100);
            }
         }
      }
   }

   /**
    * marker[0] equal to 1 adds twice the amount, 2 adds four times the amount, and any other value
    * adds nothing. For example, an amount of 10 with marker 2 adds 40.
    */
   private static int doubleBonus(int amount) {
      int bonus = 0;
      if (StatRoller.marker[0] == 1) {
         bonus = 2 * amount;
      } else if (StatRoller.marker[0] == 2) {
         bonus = 4 * amount;
      }

      return bonus;
   }

   /**
    * Looks up the stat's current coach plan, where -1 means none and adds nothing. Column 1 of
    * that plan's cost row picks the tier: 1 adds half the amount, 2 the amount itself, 3 one and a
    * half times, and any other value nothing. For example, amount 14 at tier 3 adds 21.
    */
   private static int applyRate(int stat, int amount) {
      int bonus = 0;
      int plan = Attributes.currentCoach[stat];
      if (plan != -1) {
         switch(TrainingPanel2.trainingCosts[stat][plan][1]) {
         case 1:
            bonus = amount * 50 / 100;
            break;
         case 2:
            bonus = amount * 1;
            break;
         case 3:
            bonus = amount * 150 / 100;
         }
      }

      return bonus;
   }

   private void updateDayState() {
      // Months are a fixed 30 days and years 360. laneOrder gives the weekday column where day 1
      // of the month falls, so restDays is today's cell index in the 6x7 grid. For example, currentDay
      // 45 with laneOrder[1] = 3 gives cell 17: row 2, column 3.
      int month = ScheduleData.currentDay / 30 % 12;
      int week = ScheduleData.laneOrder[month];
      this.restDays = ScheduleData.currentDay % 30 + week;
      System.out.println("SportData.Run_Day =" + ScheduleData.currentDay);
      System.out.println("month =" + month);
      System.out.println("week =" + week);
      System.out.println("rest =" + this.restDays);
      // Restarts the day countdown at its full 1.5 seconds, so timeScale returns to 1.
      this.timeLeft = 1.5F;
   }

   /**
    * Stops the day clock and starts the result animation from frame 0. act ends it 16 steps later
    * by calling showHomeScene with the current notice.
    */
   final void beginEnding() {
      this.showResult = true;
      running = false;
      this.resultFrame = 0;
   }

   /**
    * Recomputes restDays as updateDayState does, then eases the cursor to that cell over 0.5
    * seconds. The token image snaps to the same spot, so its later flight starts from today's
    * cell.
    */
   private void moveCursor() {
      int month = ScheduleData.currentDay / 30 % 12;
      int week = ScheduleData.laneOrder[month];
      this.restDays = ScheduleData.currentDay % 30 + week;
      int row = this.restDays / 7;
      // Cells are 78 wide and 47 tall, and the cursor sits 74 below the cell top row line. For
      // example, restDays 17 gives row 2 and column 3, so x = 3 * 78 + 21 = 255 and y = 339 - 94 -
      // 74 = 171.
      float targetX = (float)(this.restDays % 7 * 78 + 21);
      float targetY = (float)(339 - row * 47 - 16 - 58);
      this.cursor.addAction(Actions.moveTo(targetX, targetY, 0.5F, Interpolation.exp5Out));
      this.tokenImage.setPosition(targetX, targetY);
   }

   // Asks whether to return to the main menu.
   static void showExitDialog(CalendarView view) {
      // The clock is stopped before the dialog opens, so no day advances while the question is
      // shown. Both listeners receive the view so they can act on it.
      running = false;
      Image yesButton = new Image(Textures.yesButton);
      Image noButton = new Image(Textures.noButton);
      yesButton.addListener(new StartInputListener(view));
      noButton.addListener(new ToggleInputListener(view));
      view.dialog.show(yesButton, noButton, "\u662f\u5426\u8fd4\u56de\u4e3b\u83dc\u5355", view.getStage());
   }

   /**
    * Objects are created only once, but each call re-initializes the dialog and the effect manager
    * and resets the panel tint. It must run before loadTextures, which calls effect.init and adds
    * the cursor as a child.
    */
   public final void initObjects() {
      if (this.dialog == null) {
         this.dialog = new PopupDialog();
      }

      this.dialog.initialize();
      if (this.effect == null) {
         this.effect = new ResultPanel();
      }

      this.effect.tint = new Color(0.8F, 0.0F, 1.0F, 1.0F);
      if (this.effectManager == null) {
         this.effectManager = new EffectManager();
      }

      this.effectManager.init();
      if (this.cursor == null) {
         this.cursor = new TileActor(this);
      }
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      // The cap is getBonusPower(0) + 6. The same expression recurs below and in draw, so all of
      // them must change together.
      if (Attributes.power >= Attributes.getBonusPower(0) + 6) {
         this.locked = true;
      } else {
         this.locked = false;
      }

      if (!this.locked) {
         // The fill moves one step per act call, so its speed follows the frame rate rather than
         // delta.
         if (this.fillStep < this.fillTarget) {
            ++this.fillStep;
         } else if (this.fillStep > this.fillTarget) {
            --this.fillStep;
         }

         if (this.pendingTick && this.fillStep == this.fillTarget) {
            this.pendingTick = false;
            this.fillStep = 0;
            this.fillTarget = 0;

            // Grants the first locked cell below the cap, and the break limits it to one cell per
            // fill. If every cell below the cap is already unlocked, power stays the same, but the
            // sound and token flight still play.
            for(int index = 0; index < this.unlocked.length; ++index) {
               if (index < Attributes.getBonusPower(0) + 6 && !this.unlocked[index]) {
                  this.unlocked[index] = true;
                  ++Attributes.power;
                  break;
               }
            }

            SoundManager.getInstance().playSound(2);
            this.tokenShown = true;
            this.tokenImage.clearActions();
            this.tokenImage.setVisible(true);
            this.tokenImage
               .addAction(Actions.moveTo(333.0F, 431.0F, 1.0F, Interpolation.exp5Out));
         }
      }

      // Each unlocked cell fades in by 0.1 per call, reaching full opacity in about ten calls.
      for(int index = 0; index < this.unlocked.length; ++index) {
         if (this.unlocked[index] && this.cellAlpha[index] < 1.0F) {
            this.cellAlpha[index] += 0.1F;
            if (this.cellAlpha[index] >= 1.0F) {
               this.cellAlpha[index] = 1.0F;
            }
         }
      }

      if (running) {
         // During this pause both the bars and the day clock hold still.
         if (this.pauseTimer > 0.0F) {
            this.pauseTimer -= delta;
         } else {
            for(int stat = 0; stat < 6; ++stat) {
               float target = (float)Attributes.experience[0][stat] / 1000.0F;
               // A bar above its target, for example after experience drops, snaps to 0 and
               // refills. Otherwise it grows 0.01 per call, capped at the target: experience 250
               // gives target 0.25, reached in 25 calls from 0.
               if (this.barFill[stat] > target) {
                  this.barFill[stat] = 0.0F;
               } else if (this.barFill[stat] < target) {
                  this.barFill[stat] += 0.01F;
                  if (this.barFill[stat] > target) {
                     this.barFill[stat] = target;
                  }
               }
            }

            this.timeLeft += -delta;
            if (this.timeLeft < 0.0F) {
               this.timeLeft = 0.0F;
               this.pauseTimer = 0.7F;
               this.noticeText = null;
               // The lookup wraps at 360, so day 359 reads row 0, while currentDay itself keeps
               // growing past 360.
               int nextDay = (ScheduleData.currentDay + 1) % 360;
               // Column 2 holds the event type. Values -3, -2 and -1 are handled specially, and
               // any non-negative value indexes eventNames and eventConfigs.
               short eventType = ScheduleData.matchRows[nextDay][2];
               switch(eventType) {
               case -3:
                  MainGame.showMessage("\u5373\u5c06\u63ed\u6653\u5e74\u5ea6MVP");
                  this.noticeText = "\u5373\u5c06\u63ed\u6653\u5e74\u5ea6MVP";
                  // A -3 event halts the clock, and the champion panel appears 2 seconds later
                  // through showingChampion.
                  Achievements.rollRankings();
                  running = false;
                  this.showingChampion = true;
                  this.effectManager.dispose();
                  break;
               case -2:
                  MainGame.showMessage("\u4eca\u5929\u4e3a\u7ed3\u7b97\u65e5");
                  this.noticeText = "\u4eca\u5929\u4e3a\u7ed3\u7b97\u65e5";
                  this.showingPayoff = true;
                  break;
               case -1:
                  break;
               default:
                  this.noticeText = "\u4eca\u5929\u6709<" + ScheduleData.eventNames[eventType] + ">\u6bd4\u8d5b";
                  // Prepares the schedule for the upcoming day before currentDay is advanced
                  // below.
                  Schedule.initSchedule(ScheduleData.currentDay + 1);
                  this.effectManager.dispose();
               }

               // The day advances only after the event is read, so the notice and the cursor
               // both refer to the new day.
               ScheduleData.currentDay++;
               this.timeLeft = 1.5F;
               // Power above the cap is pulled back to the cap without filling the meter. Power at
               // or below the cap adds 13, though the meter only steps while power is below the
               // cap.
               if (Attributes.power > Attributes.getBonusPower(0) + 6) {
                  Attributes.power = Attributes.getBonusPower(0) + 6;
               } else {
                  this.fillTarget += 13;
                  if (this.fillTarget >= 39) {
                     this.fillTarget = 39;
                     this.pendingTick = true;
                  }
               }

               // simulateRound runs after the day and cursor update, so the floating numbers
               // show while the cursor settles on the new day.
               this.updateDayState();
               Achievements.unlockAchievements();
               this.moveCursor();
               this.simulateRound(eventType);
               // A countdown kept in StatRoller. rollTier runs only on the day it reaches exactly
               // 0.
               StatRoller.state[1]--;
               if (StatRoller.state[1] == 0) {
                  StatRoller.rollTier();
               }

               SponsorPanel.expireSponsorships(this.noticeText);
               // A match day, meaning any non-negative event, ends the loop with the result
               // animation. Event types -2 and -1 leave the clock running.
               if (eventType >= 0) {
                  this.beginEnding();
               }
            }

            this.timeScale = this.timeLeft / 1.5F;
         }
      }

      // The result animation advances one frame on every third level tick. At frame 16 it hands
      // off to the home scene, so numberIcons only ever draws indices 0 to 15.
      if (this.showResult && GameSettings.frameCounter % 3 == 0 && this.resultFrame < 16) {
         // Sixteen frames at one per three ticks take 48 level ticks before the home scene is
         // shown.
         ++this.resultFrame;
         if (this.resultFrame == 16) {
            this.showResult = false;
            RestMenuScreen.instance.showHomeScene(this.noticeText);
         }
      }

      if (this.showingChampion) {
         // Starts after a -3 event. reset clears the timer, so each new session waits the full 2
         // seconds.
         this.championTimer += delta;
         if (this.championTimer > 2.0F) {
            this.showingChampion = false;
            this.effect.show();
         }
      }

      if (this.showingPayoff) {
         this.payoffTimer += delta;
         if (this.payoffTimer > 2.0F) {
            this.showingPayoff = false;
            // Settlement runs first, then schedules are rebuilt for the month of the next day, and
            // finally money is updated with the stats panel total, so the balance check below sees
            // the updated amount.
            Attributes.settle();
            ScheduleData.buildSchedules((ScheduleData.currentDay + 1) / 30 % 12);
            BagData.updateMoney(RestMenuScreen.instance.statsPanel.total());
            // A negative balance stops the clock and shows a dialog with only a confirm button.
            // Otherwise play returns to the stats panel.
            if (BagData.getMoney() < 0) {
               running = false;
               Image okButton = new Image(Textures.yesButton);
               okButton.addListener(new ResetInputListener(this));
               this.dialog
                  .show(
                     okButton,
                     null,
                     "\u60a8\u6ca1\u6709\u8db3\u591f\u7684\u91d1\u94b1\u6765\u7ef4\u6301\u751f\u6d3b\uff0c\u60a8\u7684\u751f\u6daf\u5ba3\u544a\u7ed3\u675f\uff01",
                     this.getStage()
                  );
            } else {
               RestMenuScreen.instance.showStatsPanel();
            }

            SoundManager.getInstance().playSound(11);
         }
      }

      this.effectManager.update(delta);
      MainGame.meteors.update();
      if (this.tokenShown) {
         // Uses the global frame delta from Gdx.graphics rather than act's delta parameter.
         this.tokenTimer = this.tokenTimer + Gdx.graphics.getDeltaTime();
         if (this.tokenTimer > 1.0F) {
            this.tokenTimer = 0.0F;
            this.tokenShown = false;
            this.tokenImage.setVisible(false);
            // After 1 second the token is hidden and an effect spawns 15 pixels up and right of
            // its position.
            Textures.effects
               .spawn(this.tokenImage.getX() + 15.0F, this.tokenImage.getY() + 15.0F);
         }
      }

      Textures.effects.act(delta);
   }

   public final void loadTextures() {
      // Relies on initObjects having created effect, effectManager and cursor. All regions come
      // from the atlases held by RestMenuScreen.instance.
      this.effect.init();
      this.effectManager.clearItems();
      this.background = RestMenuScreen.instance
         .tableBgAtlas
         .findRegion("bj");
      this.dateFrame = RestMenuScreen.instance
         .richengbiaoAtlas
         .findRegion("zq9");
      this.dayEmpty = RestMenuScreen.instance
         .richengbiaoAtlas
         .findRegion("zq3");
      // Entries 0 to 6 load regions bs0 to bs6, and entry 7 loads region bs. draw uses entry 7 for
      // event configs whose column 1 is above 9.
      this.bsIcons = new TextureRegion[8];

      int index;
      for(index = 0; index < 8; ++index) {
         if (index == 7) {
            this.bsIcons[index] = RestMenuScreen.instance
               .richengbiaoAtlas
               .findRegion("bs");
         } else {
            this.bsIcons[index] = RestMenuScreen.instance
               .richengbiaoAtlas
               .findRegion("bs" + index);
         }
      }

      this.zq5Icon = RestMenuScreen.instance
         .richengbiaoAtlas
         .findRegion("zq5");
      this.zq6Icon = RestMenuScreen.instance
         .richengbiaoAtlas
         .findRegion("zq6");
      this.zq7Icon = RestMenuScreen.instance
         .richengbiaoAtlas
         .findRegion("zq7");
      this.zq8Icon = RestMenuScreen.instance
         .richengbiaoAtlas
         .findRegion("zq8");
      this.zq11Icon = RestMenuScreen.instance
         .richengbiaoAtlas
         .findRegion("zq11");
      this.tlkIcon = RestMenuScreen.instance
         .richengbiaoAtlas
         .findRegion("tlk");
      this.tlkZDIcon = RestMenuScreen.instance
         .richengbiaoAtlas
         .findRegion("tlkZD");
      this.sdIcon = RestMenuScreen.instance
         .richengbiaoAtlas
         .findRegion("sd");
      this.tl4Icon = RestMenuScreen.instance
         .richengbiaoAtlas
         .findRegion("tl4");
      this.tl1Icon = RestMenuScreen.instance
         .richengbiaoAtlas
         .findRegion("tl1");
      this.timeIcon = RestMenuScreen.instance
         .richengbiaoAtlas
         .findRegion("time");
      this.moneyIcon = RestMenuScreen.instance
         .restMenuAtlas
         .findRegion("moneyK");
      this.chooseIcons = new TextureRegion[3];

      for(index = 0; index < 3; ++index) {
         this.chooseIcons[index] = RestMenuScreen.instance
            .richengbiaoAtlas
            .findRegion("xuanze" + (index + 1));
      }

      // Region names start at 1, so entry i loads region i + 1.
      this.numberIcons = new TextureRegion[17];

      for(index = 0; index < 17; ++index) {
         this.numberIcons[index] = RestMenuScreen.instance
            .richengbiaoAtlas
            .findRegion("" + (index + 1));
      }

      this.backButton = new Image(RestMenuScreen.instance
         .richengbiaoAtlas
         .findRegion("zq1"));
      // Positions assume an 800 x 480 layout. The back button sits at the bottom right with a
      // 10-pixel margin, and the next button sits flush at the top right.
      this.backButton
         .setPosition(800.0F - this.backButton.getWidth() - 10.0F, 6.0F);
      this.nextButton = new Image(Textures.backButton);
      this.nextButton
         .setPosition(800.0F - this.nextButton.getWidth(), 480.0F - this.nextButton.getHeight());
      this.tokenImage = new Image(RestMenuScreen.instance
         .richengbiaoAtlas
         .findRegion("tl2"));
      this.tokenImage.setVisible(false);
      // 42 = 6 rows x 7 columns, matching the loops in draw.
      this.cellBounds = new Rectangle[42];

      for(index = 0; index < this.cellBounds.length; ++index) {
         this.cellBounds[index] = new Rectangle();
      }

      // Clearing restDays keeps draw from placing the cursor overlay until reset computes today's
      // cell.
      this.restDays = -1;
      this.lastCursorDay = -1;
      this.addActor(this.backButton);
      this.addActor(this.nextButton);
      this.addActor(this.cursor);
      this.addActor(this.tokenImage);
      this.addActor(this.effect);
      this.backButton.addListener(new ActionButtonListener2(this));
      this.nextButton.addListener(new SecondButtonListener(this));
      this.statusIcon = RestMenuScreen.instance
         .restMenuAtlas
         .findRegion("sxk");
      this.expIcon = RestMenuScreen.instance
         .expAtlas
         .findRegion("lv");
      this.expBuffIcon = RestMenuScreen.instance
         .expAtlas
         .findRegion("lvbuff");
      this.expHalfIcon = RestMenuScreen.instance
         .expAtlas
         .findRegion("lvhalf");
      this.expBar = RestMenuScreen.instance
         .expAtlas
         .findRegion("exp");
      this.expBarFrame = RestMenuScreen.instance
         .expAtlas
         .findRegion("expk");
   }

   public final void reset() {
      // Also restarts the day countdown and recomputes restDays before the cursor math below.
      this.updateDayState();
      running = true;
      this.showResult = false;
      this.showingChampion = false;
      this.championTimer = 0.0F;
      int month = ScheduleData.currentDay / 30 % 12;
      int week = ScheduleData.laneOrder[month];
      this.restDays = ScheduleData.currentDay % 30 + week;
      int row = this.restDays / 7;
      float startX = (float)(this.restDays % 7 * 78 + 21);
      // The cursor starts 74 pixels above its final spot, and moveCursor then eases it down. For
      // example, restDays 17 starts it at (255, 245) and ends it at (255, 171).
      float startY = (float)(339 - row * 47);
      this.cursor.setPosition(startX, startY);
      this.moveCursor();
      this.clearActions();
      // MathUtils.random(3) returns 0 to 3 inclusive. Two of the four cases slide in from below,
      // so that direction is twice as likely as left or right.
      switch(MathUtils.random(3)) {
      case 0:
         this.setPosition(0.0F, -480.0F);
         break;
      case 1:
         this.setPosition(0.0F, -480.0F);
         break;
      case 2:
         this.setPosition(800.0F, 0.0F);
         break;
      case 3:
         this.setPosition(-800.0F, 0.0F);
      }

      this.addAction(Actions.moveTo(0.0F, 0.0F, 1.0F, Interpolation.exp5Out));

      // Only the first Attributes.power cells are unlocked. cellAlpha is not reset, so cells that
      // were already shown keep their full opacity.
      for(int index = 0; index < this.unlocked.length; ++index) {
         if (index < Attributes.power) {
            this.unlocked[index] = true;
         } else {
            this.unlocked[index] = false;
         }
      }
   }

   @Override
   public final void dispose() {
      // Removes the buttons and the group from the stage and disposes the result panel. Atlas
      // regions are not released here.
      this.backButton.clearActions();
      this.backButton.remove();
      this.nextButton.clearActions();
      this.nextButton.remove();
      this.effect.dispose();
      this.getListeners().clear();
      this.clearActions();
      this.remove();
   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha) {
      // Drawn at the fixed origin rather than at the group position, so it stays still while the
      // grid slides in.
      batch.draw(this.background, 0.0F, 0.0F);
      MainGame.meteors.draw(batch);
      float baseX = this.getX() + 18.0F;
      float baseY = this.getY() + 16.0F;
      batch.draw(this.dateFrame, baseX, baseY);
      int years = ScheduleData.currentDay / 360;
      int month = ScheduleData.currentDay / 30 % 12;
      int firstWeekday = ScheduleData.laneOrder[month];
      // Year 0 of currentDay maps to 2014 here. The grid header draws year + 1, and the top-left
      // date uses years + 2014.
      int year = years + 2014;
      NumberRenderer.drawSignedNumber(
         batch,
         NumberRenderer.getTwoRegions(),
         year + 1,
         255.0F + baseX,
         335.0F + baseY
      );
      NumberRenderer.drawSignedNumber(
         batch,
         NumberRenderer.getTwoRegions(),
         month + 1,
         345.0F + baseX,
         335.0F + baseY
      );
      int day = 0;

      // day counts placed days of the month. The cell whose row * 7 + column equals day +
      // firstWeekday receives the next day, so with firstWeekday 3 day 0 lands in cell 3 and day
      // 29 in cell 32.
      for(int row = 0; row < 6; ++row) {
         for(int column = 0; column < 7; ++column) {
            if (day < 30 && row * 7 + column == day + firstWeekday) {
               // Rows are indexed by day of the year, month * 30 + day, from 0 to 359.
               short[] match = ScheduleData.matchRows[month * 30 + day];
               float cellX = 3.0F + baseX + (float)(column * 78);
               float cellY = 249.0F + baseY - (float)(row * 47);
               // A first column of -1 leaves the cell blank, but day still advances so later days
               // keep their cells.
               if (match[0] != -1) {
                  int currentDay = ScheduleData.currentDay;
                  currentDay %= 30;
                  ++currentDay;
                  // Compares today's 1-based day of the month with the row's day number. Cells for
                  // days already passed get the empty frame with only the number.
                  if (currentDay > match[1]) {
                     batch.draw(this.dayEmpty, cellX, cellY);
                     NumberRenderer.drawNumber(
                        batch,
                        NumberRenderer.getFourRegions(),
                        match[1],
                        cellX + 3.0F,
                        cellY + 35.0F
                     );
                  } else {
                     short eventType = match[2];
                     // -3, -2 and -1 cells use fixed icon pairs. Any other type draws a match icon
                     // chosen from eventConfigs column 1.
                     switch(eventType) {
                     case -3:
                        batch.draw(this.zq7Icon, 1.0F + cellX, 1.0F + cellY);
                        batch.draw(this.zq6Icon, 75.0F + cellX - 37.0F, cellY);
                        NumberRenderer.drawNumber(
                           batch,
                           NumberRenderer.getFourRegions(),
                           match[1],
                           cellX + 3.0F,
                           cellY + 35.0F
                        );
                        break;
                     case -2:
                        batch.draw(this.zq7Icon, 1.0F + cellX, 1.0F + cellY);
                        batch.draw(this.zq5Icon, 75.0F + cellX - 37.0F, cellY);
                        NumberRenderer.drawNumber(
                           batch,
                           NumberRenderer.getFourRegions(),
                           match[1],
                           cellX + 3.0F,
                           cellY + 35.0F
                        );
                        break;
                     case -1:
                        NumberRenderer.drawNumber(
                           batch,
                           NumberRenderer.getFourRegions(),
                           match[1],
                           3.0F + cellX,
                           35.0F + cellY
                        );
                        batch.draw(this.zq11Icon, cellX + 75.0F - 37.0F, cellY);
                        break;
                     default:
                        batch.draw(this.zq8Icon, 1.0F + cellX, 1.0F + cellY);
                        if (ScheduleData.eventConfigs[eventType][1] > 9) {
                           batch.draw(this.bsIcons[7], 75.0F + cellX - 37.0F, cellY);
                        } else {
                           batch.draw(
                              this.bsIcons[ScheduleData.eventConfigs[eventType][1] - 1],
                              75.0F + cellX - 37.0F,
                              cellY
                           );
                        }

                        NumberRenderer.drawNumber(
                           batch,
                           NumberRenderer.getFourRegions(),
                           match[1],
                           3.0F + cellX,
                           35.0F + cellY
                        );
                        currentDay = ScheduleData.currentDay;
                        currentDay %= 30;
                        ++currentDay;
                        // Draws the match cost: a tl1 icon, glyph 10 from the three-region set,
                        // then the value in eventConfigs column 4.
                        if (currentDay <= match[1]) {
                           float costX = cellX + 2.0F;
                           float costY = cellY + 2.0F;
                           batch.draw(this.tl1Icon, costX, costY);
                           batch.draw(
                              NumberRenderer.getThreeRegions()[10],
                              costX + 10.0F,
                              costY
                           );
                           NumberRenderer.drawNumber(
                              batch,
                              NumberRenderer.getThreeRegions(),
                              ScheduleData.eventConfigs[eventType][4],
                              costX + 10.0F + 7.0F,
                              costY
                           );
                        }
                     }
                  }
               }

               ++day;
            }

            // Today's cell gets the time icon and, during the ending, a result frame, both drawn
            // after the cell contents so they appear on top.
            if (this.restDays != -1 && row * 7 + column == this.restDays) {
               float cursorX = 3.0F + baseX + (float)(column * 78);
               float cursorY = 249.0F + baseY - (float)(row * 47);
               if (GameSettings.frameCounter % 5 == 0) {
                  ++this.frameIndex;
                  if (this.frameIndex > this.frameSeq.length - 1) {
                     this.frameIndex = 0;
                  }
               }

               float timeX = cursorX + 2.0F;
               float timeY = cursorY + 1.0F;
               // Scaling from a left origin with scaleX = timeScale shrinks the icon toward its
               // left edge as the day runs out.
               batch.draw(
                  this.timeIcon,
                  timeX,
                  5.0F + timeY,
                  0.0F,
                  0.0F,
                  (float)this.timeIcon.getRegionWidth(),
                  (float)this.timeIcon.getRegionHeight(),
                  this.timeScale,
                  1.0F,
                  0.0F
               );
               float frameX = cursorX - 8.0F;
               float frameY = cursorY - 7.0F;
               if (this.showResult) {
                  batch.draw(this.numberIcons[this.resultFrame], frameX, frameY);
               }
            }

            // Each hit rectangle is 77 x 46, one pixel smaller than the 78 x 47 stride, which
            // leaves a gap between neighbouring cells.
            this.cellBounds[row * 7 + column].set(3.0F + baseX + (float)(column * 78),
               249.0F + baseY - (float)(row * 47),
               77.0F,
               46.0F
            );
         }
      }

      // The stats panel starts at x 575 relative to the group.
      baseX = this.getX() + 600.0F - 25.0F;
      baseY = this.getY() + 90.0F;
      batch.draw(this.statusIcon, baseX, baseY);
      Fonts.drawWrappedCentered(
         batch,
         Fonts.getLargeFont(),
         Achievements.titles[Achievements.selected],
         baseX + 17.0F,
         baseY + 287.0F,
         135.0F,
         Color.WHITE
      );

      for(int stat = 0; stat < 6; ++stat) {
         float barX = 45.0F + baseX;
         float barY = 224.0F + baseY - (float)(stat * 44);
         int level = Attributes.getLevel(stat);
         int buffLevel = Attributes.getBuffLevel(stat);

         // The first buffLevel pips use the buff icon and the next level pips the normal icon.
         // Pips past index 19 are skipped, so at most 20 are drawn, 6 pixels apart.
         for(int pip = 0; pip < level + buffLevel; ++pip) {
            if (pip <= 19) {
               if (pip < buffLevel) {
                  batch.draw(this.expBuffIcon, barX + (float)(pip * 6), barY + 10.0F);
               } else if (pip < buffLevel + level) {
                  batch.draw(this.expIcon, barX + (float)(pip * 6), barY + 10.0F);
               }
            }
         }

         // The frame is scaled to the true experience / 1000, while the bar uses the animated
         // barFill, so the bar visibly catches up to its frame. Experience above 1000 stretches
         // both past their natural width.
         batch.draw(
            this.expBarFrame,
            barX,
            barY,
            0.0F,
            0.0F,
            (float)this.expBarFrame.getRegionWidth(),
            (float)this.expBarFrame.getRegionHeight(),
            (float)Attributes.experience[0][stat] / 1000.0F,
            1.0F,
            0.0F
         );
         batch.draw(
            this.expBar,
            barX,
            barY,
            0.0F,
            0.0F,
            (float)this.expBar.getRegionWidth(),
            (float)this.expBar.getRegionHeight(),
            this.barFill[stat],
            1.0F,
            0.0F
         );
      }

      baseX = 0.0F + this.getX();
      baseY = 428.0F + this.getY();
      batch.draw(this.moneyIcon, baseX, baseY);
      int dateYears = ScheduleData.currentDay / 360;
      int dateMonth = ScheduleData.currentDay / 30 % 12 + 1;
      int dateDay = ScheduleData.currentDay % 30 + 1;
      Fonts.drawMultiLineCentered(
         batch,
         Fonts.getNumberFont(),
         dateYears + 2014 + "/" + dateMonth + "/" + dateDay,
         30.0F + baseX,
         50.0F + baseY - 7.0F,
         110.0F,
         Color.WHITE
      );
      Fonts.drawMultiLineCentered(
         batch,
         Fonts.getNumberFont(),
         BagData.getMoney() + "",
         222.0F + baseX - 22.0F,
         50.0F + baseY - 7.0F,
         100.0F,
         Color.WHITE
      );
      BitmapFont font = Fonts.getNumberFont();
      int maxPower = Attributes.getBonusPower(0) + 6;
      // The cap shown is limited to 26, the number of entries in unlocked, although act compares
      // power against the unlimited value.
      Fonts.drawMultiLineCentered(
         batch,
         font,
         Attributes.power
            + "/"
            + (maxPower > 26 ? 26 : maxPower),
         379.0F + baseX - 40.0F,
         50.0F + baseY - 7.0F,
         100.0F,
         Color.WHITE
      );
      // Children (buttons, cursor, token and result panel) draw over the grid, and floating
      // numbers and effects draw last, above everything.
      super.draw(batch, parentAlpha);
      this.effectManager.drawItems(batch);
      Textures.effects.draw(batch, parentAlpha);
   }
}
