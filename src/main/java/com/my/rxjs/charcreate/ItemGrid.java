/*
 * Lays out sixteen colour cells from the banner atlas as two tabs of eight, with only one tab
 * visible at a time and two arrows that switch tabs. Pressing a cell stores its index in
 * CreatePlayerScreen.colorIndex through CellListener. draw then paints the selector over that cell
 * whenever its tab is showing. PrevTabListener and NextTabListener change tab and call showTab.
 * build must run before draw, since it creates the cells and the selector.
 */
package com.my.rxjs.charcreate;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

public final class ItemGrid extends Group implements Disposable {

  private Image[] cells;
  Image prevTab;
  Image nextTab;
  private TextureRegion selector;
  /**
   * Current tab, 0 or 1. Cells tab*8 through tab*8+7 are the visible ones.
   */
  int tab = 0;

  public static void setup() {}

  private void addListeners() {
    prevTab.addListener(new PrevTabListener(this));
    nextTab.addListener(new NextTabListener(this));
    for (int i = 0; i < cells.length; i++) {
      cells[i].addListener(new CellListener(this, i));
    }
  }

  final void showTab() {
    // Cell i*8+u belongs to tab i, so only the eight cells of the current tab stay visible.
    for (int i = 0; i < 2; i++) {
      for (int u = 0; u < 8; u++) {
        if (i == tab) {
          cells[i * 8 + u].setVisible(true);
        } else {
          cells[i * 8 + u].setVisible(false);
        }
      }
    }
  }

  public void build() {
    CreatePlayerScreen.colorIndex = 0;
    selector = CreatePlayerScreen.instance.creatplayerAtlas.findRegion("xz");

    cells = new Image[16];
    for (int i = 0; i < 16; i++) {
      cells[i] = new Image(CreatePlayerScreen.instance.bannerAtlas.findRegion("" + i));
    }

    // Within each tab the eight cells form two rows of four. Slots 0 to 3 sit at y 105 and slots 4
    // to 7 at y 37, at x 110, 178, 246 and 314.
    for (int i = 0; i < 2; i++) {
      cells[i * 8 + 0].setPosition(88 + 22, 4 + 101);
      cells[i * 8 + 1].setPosition(156 + 22, 4 + 101);
      cells[i * 8 + 2].setPosition(224 + 22, 4 + 101);
      cells[i * 8 + 3].setPosition(292 + 22, 4 + 101);
      cells[i * 8 + 4].setPosition(88 + 22, 4 + 33);
      cells[i * 8 + 5].setPosition(156 + 22, 4 + 33);
      cells[i * 8 + 6].setPosition(224 + 22, 4 + 33);
      cells[i * 8 + 7].setPosition(292 + 22, 4 + 33);
    }

    prevTab = new Image(CreatePlayerScreen.instance.creatplayerAtlas.findRegion("jtS0"));
    nextTab = new Image(CreatePlayerScreen.instance.creatplayerAtlas.findRegion("jtS1"));

    prevTab.setPosition(70, 88);
    nextTab.setPosition(365 + nextTab.getWidth(), 88);

    showTab();

    for (int i = 0; i < 16; i++) {
      addActor(cells[i]);
    }
    addActor(prevTab);
    addActor(nextTab);

    addListeners();
  }

  @Override
  public void dispose() {
    for (int i = 0; i < cells.length; i++) {
      cells[i].clearActions();
      cells[i].remove();
    }
    cells = null;

    prevTab.clearActions();
    prevTab.remove();
    nextTab.clearActions();
    nextTab.remove();

    clearActions();
    remove();
  }

  @Override
  public void draw(SpriteBatch batch, float ax) {
    super.draw(batch, ax);

    // colorIndex / 8 is the tab of the chosen cell and colorIndex % 8 is its slot. For 13 that is
    // tab 1, slot 5, so the selector goes at (215, 37), 37 to the right of the cell's x of 178.
    if (tab == CreatePlayerScreen.colorIndex / 8) {
      if (CreatePlayerScreen.colorIndex % 8 == 0) {
        batch.draw(selector, 88 + 59, 105);
      } else if (CreatePlayerScreen.colorIndex % 8 == 1) {
        batch.draw(selector, 156 + 59, 105);
      } else if (CreatePlayerScreen.colorIndex % 8 == 2) {
        batch.draw(selector, 224 + 59, 105);
      } else if (CreatePlayerScreen.colorIndex % 8 == 3) {
        batch.draw(selector, 292 + 59, 105);
      } else if (CreatePlayerScreen.colorIndex % 8 == 4) {
        batch.draw(selector, 88 + 59, 37);
      } else if (CreatePlayerScreen.colorIndex % 8 == 5) {
        batch.draw(selector, 156 + 59, 37);
      } else if (CreatePlayerScreen.colorIndex % 8 == 6) {
        batch.draw(selector, 224 + 59, 37);
      } else if (CreatePlayerScreen.colorIndex % 8 == 7) {
        batch.draw(selector, 292 + 59, 37);
      }
    }
  }
}
