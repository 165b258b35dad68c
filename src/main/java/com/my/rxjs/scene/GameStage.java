package com.my.rxjs.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.hint.HintPanel;
import com.my.rxjs.rank.RankPanel;
import com.my.rxjs.rank.RewardPanel;

/**
 * Holds the HUD, rank, hint and reward panels for one match.
 */
public final class GameStage extends Group implements Disposable {

  private MapScene hud;
  private HintPanel tips;
  private RankPanel effects;
  private RewardPanel panel;
  public static int count = 0;

  public int level = 0;

  public GameStage() {
    super();
  }

  /**
   * Sub-panels are created once and reused, but their assets are reloaded on every init.
   */
  public final void init() {
    if (hud == null) {
      hud = new MapScene();
    }
    hud.loadAssets();

    if (effects == null) effects = new RankPanel(6);
    effects.preloadAssets();
    if (tips == null) tips = new HintPanel(6);
    tips.loadAssets();
    if (panel == null) panel = new RewardPanel();
    panel.loadAssets();

  }

  @Override
  public final void act(float delta) {
    super.act(delta);
  }

  /**
   * reset adds the children again; it expects them detached first, as dispose clears the children,
   * so calling it twice without dispose would re-add them.
   */
  public final void reset() {
    effects.load();
    tips.build();
    hud.bindRegions();
    panel.init();
    addActor(hud);
    addActor(effects);
    addActor(tips);
    addActor(panel);
    count = 0;
    count = 0;
    hud.reset();
    tips.show();
  }

  public final void playEffects() {
    effects.show();
  }

  public final void refreshPanel() {
    panel.show();
  }

  /**
   * Disposes each sub-panel, then detaches this group from its parent.
   */
  @Override
  public final void dispose() {
    hud.dispose();
    tips.dispose();
    effects.dispose();
    panel.remove();
    panel.dispose();
    getChildren().clear();
    remove();

  }

  @Override
  public final void draw(SpriteBatch batch, float parentAlpha) {
    super.draw(batch, parentAlpha);
  }
}
