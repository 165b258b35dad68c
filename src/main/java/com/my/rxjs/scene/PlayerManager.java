/*
 * Holds the Javelin players and runs the start sequence as a static state machine: a one-second
 * wait, the countdown panel, then play until every player is done, then the rank panel. init must
 * run before loadPlayers, which builds the players from GameScreen's formation; reset rewinds the
 * sequence. The players are acted and drawn by hand, not as children; only the two panels are
 * children.
 */
package com.my.rxjs.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.gamemenu.GameMenu;
import com.my.rxjs.ui.StarRating;
import com.my.rxjs.ui.Textures;

import java.util.Vector;

public final class PlayerManager
  extends Group
  implements Disposable
{
  
  /**
   * Each constructor call overwrites this, so it refers to the most recently built manager.
   */
  public static PlayerManager instance;
  /**
   * Shared phase: 0 waiting, 1 countdown, 2 playing, 3 results.
   */
  public static int state = 0;
  public Vector players;
  private int spawnCount = 0;
  private float countdown = 1.0F;
  int activeIndex = 0;
  private float fadeTimer = 1.0F;
  
  public PlayerManager()
  {
    instance = this;
  }
  
  private StarRating countdownPanel;
  private ActionPanel actionPanel;
  public final void init()
  {
    if (this.actionPanel == null) {
      this.actionPanel = new ActionPanel();
    }
    this.players = new Vector();
    this.countdownPanel = new StarRating();
  }
  
  private int waitFrames = 0;
  @Override
  public final void act(float delta)
  {
    // Advances only while the menu is closed and GameStage.count is 1; otherwise neither the state
    // machine nor the panels act.
    if ((!GameMenu.open) && (GameStage.count == 1))
    {
      switch (state)
      {
      case 0: 
        this.countdown -= delta;
        if (this.countdown < 0.0F)
        {
          state = 1;
          this.countdownPanel.setVisible(true);
        }
        break;
      case 1: 
        if (this.countdownPanel.isFinished()) {
          state = 2;
        }
        break;
      case 2: 
        // An empty player list counts as all finished.
        boolean allFinished = true;
        for (int i = 0; i < this.players.size(); i++)
        {
          ((Javelin)this.players.get(i)).act(delta);
          if (((Javelin)this.players.get(i)).state != 4) {
            allFinished = false;
          }
        }
        // waitFrames grows only on calls where every player is in state 4, and the post-increment
        // compares the old value with 400, so results open on the 402nd such call.
        if ((allFinished) && (this.waitFrames++ > 400))
        {
          state = 3;
          GameScreen.instance.gameLayer.showRankPanel();
          GameScreen.instance.gameMenu.setMenuButtonVisible(false);
        }
        break;
      default: 
        break;
      }
      super.act(delta);
    }
  }
  
  public final void loadPlayers()
  {
    this.players.removeAllElements();
    // Each formation entry becomes a player at its position. An entry of 0 marks the controlled
    // player, whose position becomes activeIndex; if several are 0, the last wins.
    for (int i = 0; i < GameScreen.instance.formation.length; i++)
    {
      System.out.println("PlayerManage===载入角色" + GameScreen.instance.formation[i]);
      Javelin player;
      if (GameScreen.instance.formation[i] == 0)
      {
        player = new Javelin(0, i);
        this.activeIndex = i;
        player.activate();
        this.players.addElement(player);
      }
      else
      {
        player = new Javelin(GameScreen.instance.formation[i], i);
        this.players.addElement(player);
      }
    }
    // The panels are started and attached before reset rewinds the state and each new player.
    this.countdownPanel.start();
    this.actionPanel.init();
    addActor(this.actionPanel);
    addActor(this.countdownPanel);
    reset();
  }
  
  /**
   * Leaves activeIndex and the player list itself untouched, resetting only state and counters.
   */
  public final void reset()
  {
    state = 0;
    this.waitFrames = 0;
    this.spawnCount = 0;
    this.countdown = 1.0F;
    this.actionPanel.reset();
    for (int i = 0; i < this.players.size(); i++) {
      ((Javelin)this.players.get(i)).reset();
    }
  }
  
  public final void startActionPanel()
  {
    this.actionPanel.start();
  }
  
  @Override
  public final void dispose()
  {
    this.actionPanel.clear();
    this.players.removeAllElements();
    getChildren().clear();
    remove();
  }
  
  @Override
  public final void draw(SpriteBatch batch, float parentAlpha)
  {
    // Only players whose playerIndex is 0 are drawn, each over a shadow at x plus its score with
    // the shadow's top edge 60 px above its y. The panels then draw on top.
    for (int i = 0; i < this.players.size(); i++)
    {
      if (((Javelin)this.players.get(i)).playerIndex == 0)
      {
        Javelin player = (Javelin)this.players.elementAt(i);
        batch.draw(Textures.playerShadow, player.getX() + player.getScore() - Textures.playerShadow.getRegionWidth() / 2, player.getY() + 60.0F - Textures.playerShadow.getRegionHeight());
        ((Javelin)this.players.get(i)).draw(batch, parentAlpha);
      }
    }
    super.draw(batch, parentAlpha);
  }
  
  public final void stopActionPanel()
  {
    this.actionPanel.stop();
    this.actionPanel.enabled = false;
  }
  
  /**
   * Vector.get throws if loadPlayers has not put a player at activeIndex.
   */
  public final Javelin getActivePlayer()
  {
    return (Javelin)this.players.get(this.activeIndex);
  }
}
