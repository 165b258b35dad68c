/*
 * Shows a ranking list as label images that slide in from the right edge and back out. Each row
 * draws its position number, a rank banner and a name over its label. setValues must run before
 * act, draw or either slide method, since it builds the images from the given hero indices. Entry
 * 0 stands for the player: it gets the other label, uses the selected achievement title as its
 * name, and blinks.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.schedule.Achievements;

public final class RecordPanel extends Actor implements Disposable {

  private Image[] items;
  private int[] values;

  public void slideIn() {
    for (int i = 0; i < items.length; i++) {
      items[i].clearActions();
      // Row i waits 0.3 * i seconds before its half-second move, so with four rows the last starts
      // at 0.9 s. Moving 230 to the left takes each row from x 800 to 570.
      items[i].addAction(
          Actions.delay(
              0.3f * i, Actions.moveBy(-230.0f, 0.0f, 0.5f, Interpolation.pow5Out)));
    }
  }

  public void setValues(int[] values) {
    this.values = values;
    items = new Image[values.length];
    for (int i = 0; i < items.length; i++) {
      if (values[i] == 0) {
        items[i] = new Image(Textures.playerNameLabels[1]);
      } else {
        items[i] = new Image(Textures.playerNameLabels[0]);
      }
      // Rows stack downward 40 apart from y 290, so row 3 sits at 170.
      items[i].setPosition(800.0f, 290 - i * 40);
    }
  }

  @Override
  public void act(float delta) {
    for (int i = 0; i < values.length; i++) {
      items[i].act(delta);
    }
    super.act(delta);
  }

  public void slideOut() {
    for (int i = 0; i < items.length; i++) {
      items[i].clearActions();
      items[i].addAction(
          Actions.delay(
              0.3f * i, Actions.moveBy(230.0f, 0.0f, 0.5f, Interpolation.pow5In)));
    }
  }

  @Override
  public void dispose() {}

  @Override
  public void draw(SpriteBatch batch, float ax) {
    for (int i = 0; i < values.length; i++) {
      // The label image is drawn every frame. For the player's entry, only the number, banner and
      // name blink, showing while frameCounter % 40 is 21 to 39.
      items[i].draw(batch, ax);
      // the player's own entry (value 0) blinks
      if ((values[i] != 0) || (GameSettings.frameCounter % 40 > 20)) {
        float tx = items[i].getX() + 19;
        float ty = items[i].getY() + 4;

        batch.draw(Textures.numberLabels[i], tx, ty);

        tx = items[i].getX() + 55;
        ty = items[i].getY() + 3;
        // Column 4 of the hero's stats picks the rank banner.
        batch.draw(Textures.rankBanners[HeroData.heroStats[values[i]][4]], tx, ty);

        tx = items[i].getX() + 84;
        ty = items[i].getY() + 29;
        if (values[i] == 0) {
          Fonts.drawMultiLineCentered(
              batch,
              Fonts.getLargeFont(),
              Achievements.titles[Achievements.selected],
              tx,
              ty,
              146.0f,
              Color.WHITE);
        } else {
          Fonts.drawMultiLineCentered(
              batch, Fonts.getLargeFont(), HeroData.heroNames[values[i]], tx, ty, 146.0f, Color.WHITE);
        }
      }
    }
    super.draw(batch, ax);
  }
}
