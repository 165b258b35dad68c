/*
 * Holds the map and the rank, hint and reward panels as one root group. init creates each part
 * once, keeping existing ones, and loads its assets. reset must follow init: it builds each part,
 * adds them as children with the map first so it is drawn beneath, zeroes the shared static count
 * and shows the hint panel. dispose releases the parts and detaches the group, and reset adds them
 * again.
 */
package com.my.rxjs.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.hint.HintPanel;
import com.my.rxjs.rank.RankPanel;
import com.my.rxjs.rank.RewardPanel;

public final class GameStage extends Group implements Disposable {

  private MapScene map;
  private HintPanel hintPanel;
  private RankPanel rankPanel;
  private RewardPanel rewardPanel;
  /**
   * Static counter shared across the package, zeroed on every reset.
   */
  public static int count = 0;

  public int level = 0;

  public GameStage() {
    super();
  }

  public final void init() {
    if (map == null) {
      map = new MapScene();
    }
    map.loadAssets();

    // The same 6 is passed to GuideActor in GameScreen.
    if (rankPanel == null) rankPanel = new RankPanel(6);
    rankPanel.preloadAssets();
    if (hintPanel == null) hintPanel = new HintPanel(6);
    hintPanel.loadAssets();
    if (rewardPanel == null) rewardPanel = new RewardPanel();
    rewardPanel.loadAssets();

  }

  @Override
  public final void act(float delta) {
    super.act(delta);
  }

  public final void reset() {
    rankPanel.load();
    hintPanel.build();
    map.bindRegions();
    rewardPanel.init();
    // Children are drawn in adding order, so the panels draw over the map.
    addActor(map);
    addActor(rankPanel);
    addActor(hintPanel);
    addActor(rewardPanel);
    count = 0;
    count = 0;
    map.reset();
    hintPanel.show();
  }

  public final void showRankPanel() {
    rankPanel.show();
  }

  public final void showRewardPanel() {
    rewardPanel.show();
  }

  @Override
  public final void dispose() {
    map.dispose();
    hintPanel.dispose();
    rankPanel.dispose();
    // The reward panel is detached before disposal, then all other children are dropped and this
    // group leaves its parent.
    rewardPanel.remove();
    rewardPanel.dispose();
    getChildren().clear();
    remove();

  }

  @Override
  public final void draw(SpriteBatch batch, float parentAlpha) {
    super.draw(batch, parentAlpha);
  }
}
