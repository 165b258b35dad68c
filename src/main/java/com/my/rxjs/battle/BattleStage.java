/*
 * Runs the battle scene as a scene2d group that owns the racer list, two side buttons, the pair
 * and bonus groups, a role panel and a spark backdrop, and moves the static state value from 0 to
 * 4 inside act. States 0 to 2 each wait until every racer reports the next pose, and states 1 and
 * 2 then hold for two more seconds. State 3 lets the racers move and rolls a random side for the
 * current player, and state 4 shows the rank panel. init must run before loadPlayers, which builds
 * the racers and buttons that selectSide, currentPlayer and draw rely on.
 */
package com.my.rxjs.battle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.gamemenu.GameMenu;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.RecordPanel;
import com.my.rxjs.ui.SparkEmitter;
import com.my.rxjs.ui.Textures;

import java.util.Vector;

public final class BattleStage extends Group implements Disposable {
   /**
    * Each constructor call sets this, so it points at the most recently built stage.
    */
   public static BattleStage instance;
   /**
    * This is static, so every stage shares one phase; only reset puts it back to 0.
    */
   public static int state = 0;
   /**
    * A raw Vector filled by loadPlayers in lineup slot order; every read casts the element to
    * Racer.
    */
   public Vector players;
   public SparkEmitter backdrop;
   /**
    * -1 means left and 1 means right, as picked by the side roll in act.
    */
   public int selectedSide;
   private RecordPanel rolePanel;
   private Slot leftButton;
   private Slot rightButton;
   private PairGroup pairGroup;
   private BonusGroup bonusGroup;
   /**
    * Index into players of the human racer; currentPlayer reads it without any check.
    */
   int currentIndex = 0;
   /**
    * The roll clears this, and selectSide or rollAgain sets it again, so each request produces
    * exactly one roll.
    */
   public boolean needsRoll = true;
   /**
    * A back-and-forth sequence over three glow textures that draw walks through.
    */
   private int[] frameIndexes;
   /**
    * Seconds left in the hold that states 1 and 2 run after every racer reaches its pose.
    */
   private float timer;
   /**
    * Counts frames in state 3 after all racers have stopped; only reset clears it.
    */
   private int elapsed;

   public BattleStage() {
      this.frameIndexes = new int[]{0, 1, 2, 1};
      this.timer = 1.0F;
      this.elapsed = 0;
      instance = this;
   }

   /**
    * Must run before loadPlayers and update, because both dereference players and backdrop.
    */
   public final void init() {
      this.pairGroup = new PairGroup();
      this.bonusGroup = new BonusGroup();
      this.bonusGroup.reset();
      this.players = new Vector();
      this.backdrop = new SparkEmitter();
      this.backdrop.init();
      this.rolePanel = new RecordPanel();
   }

   public final void update(float delta) {
      int i = 0;

      while(i < this.players.size()) {
         ((Racer)this.players.elementAt(i)).setDrawOffset(delta);
         ++i;
      }

      this.backdrop.setAlpha(delta);
   }

   /**
    * Fades out the button for the chosen side (-1 is left, any other value is right) and asks for
    * a fresh roll on the next state-3 frame. The buttons exist only after loadPlayers.
    */
   public final void selectSide(int side) {
      if (side == -1) {
         this.leftButton.fadeOut();
      } else {
         this.rightButton.fadeOut();
      }

      this.currentPlayer().decayMidBoost();
      this.needsRoll = true;
   }

   @Override
   public final void act(float delta) {
      // While the game menu is open or LevelGroup.counter is not 1, nothing advances, and that
      // includes the children.
      if (!GameMenu.open && LevelGroup.counter == 1) {
         this.backdrop.update();
         int ready;
         int i;
         switch(state) {
         case 0:
            // Starts true and any racer that is not yet ready clears it; the loop still updates
            // every racer either way.
            ready = 1;

            for(i = 0; i < this.players.size(); ++i) {
               ((Racer)this.players.elementAt(i)).updatePosition();
               if (!((Racer)this.players.elementAt(i)).checkReady()) {
                  ready = 0;
               }
            }

            if (ready != 0) {
               System.out.println("执行跳转到ready");
               GameScreen.instance.panel.map.scoreboard.setSequence(1);
               state = 1;

               for(i = 0; i < this.players.size(); ++i) {
                  ((Racer)this.players.elementAt(i)).setAnimation(1);
               }

               // Two-second hold; state 1 counts it down only once every racer is in pose two.
               this.timer = 2.0F;
               this.rolePanel.slideIn();
            }
            break;
         case 1:
            ready = 1;

            for(i = 0; i < this.players.size(); ++i) {
               ((Racer)this.players.elementAt(i)).finishIfReady();
               ready = !((Racer)this.players.elementAt(i)).isPoseTwo() ? 0 : ready;
            }

            if (ready != 0) {
               // Counts down only on frames where all racers are in pose two. At 60 frames a
               // second, the 2.0 hold ends after about 120 such frames.
               this.timer -= delta;
               if (this.timer < 0.0F) {
                  state = 2;

                  for(i = 0; i < this.players.size(); ++i) {
                     ((Racer)this.players.elementAt(i)).setAnimation(3);
                  }

                  this.timer = 2.0F;
                  this.rolePanel.slideOut();
               }
            }
            break;
         case 2:
            ready = 1;

            for(i = 0; i < this.players.size(); ++i) {
               ((Racer)this.players.get(i)).refreshAnimation();
               if (!((Racer)this.players.get(i)).isPoseThree()) {
                  ready = 0;
               }
            }

            if (ready != 0) {
               this.timer -= delta;
               if (this.timer < 0.0F) {
                  state = 3;
                  this.timer = 1.0F;
                  GameScreen.instance.panel.map.scoreboard.setSequence(3);
                  if (MessageTable.hintShown && MessageTable.skipCount == 0) {
                     GameScreen.instance.guide.handleChoice(0);
                  }
               }
            }
            break;
         case 3:
            ready = 1;

            for(i = 0; i < this.players.size(); ++i) {
               ((Racer)this.players.elementAt(i)).act(delta);
               ready = !((Racer)this.players.elementAt(i)).isStopped() ? 0 : ready;
            }

            if (ready != 0) {
               // This is a post-increment, so the check sees 0, 1, 2 and so on; state 4 therefore
               // begins on the 202nd frame on which every racer has stopped.
               int previous = this.elapsed++;
               if (previous > 200) {
                  state = 4;
                  GameScreen.instance.panel.showRankPanel();
                  GameScreen.instance.gameMenu.setMenuButtonVisible(false);
               }
            }
            break;
         default:
            break;
         }

         switch(state) {
         case 3:
            // The side roll happens only in state 3 while the current player is in phase 1.
            switch(this.currentPlayer().phase) {
            case 1:
               if (this.needsRoll) {
                  // MathUtils.random(100) is inclusive and returns 0 to 100. Values 0 to 49 (50
                  // values) pick left and 50 to 100 (51 values) pick right, so a guide value of
                  // 100 gives right and 1 gives left.
                  int roll = MathUtils.random(100);
                  // the guide fixes the side at some of its steps
                  if (MessageTable.hintShown) {
                     if (MessageTable.skipCount == 2) {
                        roll = 100;
                     } else if (MessageTable.skipCount == 4) {
                        roll = 1;
                     }
                  }

                  if (roll < 50) {
                     this.selectedSide = -1;
                     this.leftButton.resetPosition(-1);
                  } else {
                     this.selectedSide = 1;
                     this.rightButton.resetPosition(1);
                  }

                  this.needsRoll = false;
               }
               break;
            default:
               break;
            }
            break;
         default:
            break;
         }

         // Children such as the buttons and panels are acted only here, so they freeze together
         // with everything else while the guard above fails.
         super.act(delta);
      }
   }

   /**
    * Rebuilds the racers from GameScreen.instance.lineupSlots. A slot value of 0 becomes the human
    * player and sets currentIndex; any other value becomes an opponent of that type. If several
    * slots hold 0, the last one wins, and with none, currentIndex keeps its old value. The method
    * then builds and adds the children and resets the state machine.
    */
   public final void loadPlayers() {
      this.players.removeAllElements();

      for(int slot = 0; slot < GameScreen.instance.lineupSlots.length; ++slot) {
         System.out.println("PlayerManage===载入角色" + GameScreen.instance.lineupSlots[slot]);
         if (GameScreen.instance.lineupSlots[slot] == 0) {
            Racer player = new Racer(0, slot);
            this.currentIndex = slot;
            player.becomePlayer();
            this.players.addElement(player);
         } else {
            Racer opponent = new Racer(GameScreen.instance.lineupSlots[slot], slot);
            this.players.addElement(opponent);
         }
      }

      this.pairGroup.build();
      this.bonusGroup.build();
      this.backdrop.reset();
      this.rolePanel.setValues(GameScreen.instance.lineupSlots);
      this.leftButton = new Slot(-1);
      this.rightButton = new Slot(1);
      this.addActor(this.leftButton);
      this.addActor(this.rightButton);
      this.addActor(this.pairGroup);
      this.addActor(this.bonusGroup);
      this.addActor(this.rolePanel);
      this.reset();
   }

   public final void reset() {
      state = 0;
      this.timer = 1.0F;
      this.elapsed = 0;
   }

   public final void startCurrent() {
      this.currentPlayer().startCruise();
   }

   public final void finishCurrent() {
      this.currentPlayer().rampLateBoost();
   }

   public final void rollAgain() {
      this.currentPlayer().addBoost();
      this.needsRoll = true;
   }

   /**
    * Vector.elementAt throws ArrayIndexOutOfBoundsException when players has no entry at
    * currentIndex, for example before loadPlayers.
    */
   public final Racer currentPlayer() {
      return (Racer)this.players.elementAt(this.currentIndex);
   }

   @Override
   public final void dispose() {
      // Empties the racers and children and detaches the group from its parent; the static
      // instance and state keep their values.
      this.players.removeAllElements();
      this.getChildren().clear();
      this.remove();
   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha) {
      // Draw order is the backdrop, then each racer's badge and body, the phase-2 glow, the
      // progress bar, and finally the child actors on top.
      this.backdrop.draw(batch);

      float barX;
      for(int i = 0; i < this.players.size(); ++i) {
         ((Racer)this.players.elementAt(i)).drawBadge(batch);
         ((Racer)this.players.elementAt(i)).draw(batch, parentAlpha);
      }

      // Each frameIndexes entry is held for two ticks. For example, frameCounter 5 gives 5 / 2 = 2
      // and 2 % 4 = 2, so texture 2; ticks 0 to 7 give textures 0,0,1,1,2,2,1,1.
      if (this.currentPlayer().phase == 2) {
         // one frame mirrored into the four quarters of the screen
         batch.draw(Textures.snowflakeGlow[this.frameIndexes[GameSettings.frameCounter / 2 % this.frameIndexes.length]], 0.0F, 240.0F, 0.0F, 0.0F, 400.0F, 240.0F, 1.0F, 1.0F, 0.0F);
         batch.draw(Textures.snowflakeGlow[this.frameIndexes[GameSettings.frameCounter / 2 % this.frameIndexes.length]], 0.0F, 240.0F, 0.0F, 0.0F, 400.0F, 240.0F, 1.0F, -1.0F, 0.0F);
         batch.draw(Textures.snowflakeGlow[this.frameIndexes[GameSettings.frameCounter / 2 % this.frameIndexes.length]], 0.0F, 240.0F, 400.0F, 0.0F, 400.0F, 240.0F, -1.0F, 1.0F, 0.0F);
         batch.draw(Textures.snowflakeGlow[this.frameIndexes[GameSettings.frameCounter / 2 % this.frameIndexes.length]], 0.0F, 240.0F, 400.0F, 0.0F, 400.0F, 240.0F, -1.0F, -1.0F, 0.0F);
      }

      float progress = this.currentPlayer().getDistance();
      // Clamped to the range 0 to 100 so the marker stays inside the frame.
      if ((double)progress < 0.0D) {
         progress = 0.0F;
      } else if ((double)progress > 100.0D) {
         progress = 100.0F;
      }

      // Maps 0..100 onto 0..210 pixels; for example, a progress of 50 gives 105.
      barX = progress * 210.0F / 100.0F;
      batch.draw(Textures.progressFrame, 400.0F - (float)(Textures.progressFrame.getRegionWidth() / 2), 420.0F);
      // The fill is centred on the frame's left edge plus 13 pixels and then shifted right by
      // barX, at a fixed y of 434.
      batch.draw(Textures.progressFill, barX + (400.0F - (float)(Textures.progressFrame.getRegionWidth() / 2) - (float)(Textures.progressFill.getRegionWidth() / 2) + 13.0F), 434.0F);
      super.draw(batch, parentAlpha);
   }
}
