/*
 * Manages a list of Spark puffs. init creates the list, reset loads Textures.smokeFrames and
 * empties the list, and emit adds one puff at a given point. reset must run before the first emit,
 * because Spark builds its sprite from frames[0]. Each update moves, turns, grows and fades the
 * live puffs and drops dead ones, and draw paints them with their life as alpha.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public final class SparkEmitter implements Disposable {

  private Array sparks;
  TextureRegion[] frames;
  private float alpha = 0.0f;

  public void init() {
    sparks = new Array();
  }

  public void setAlpha(float alpha) {
    this.alpha = alpha;
  }

  public void emit(float baseX, float baseY) {
    sparks.add(new Spark(this, baseX, baseY));
  }

  public void draw(SpriteBatch batch) {
    for (int i = 0; i < sparks.size; i++) {
      Spark spark = (Spark) sparks.get(i);
      if (spark.alive) {
        spark.sprite.draw(batch, spark.life);
      }
    }
  }

  public void reset() {
    frames = Textures.smokeFrames;
    sparks.clear();
  }

  public void update() {
    for (int i = 0; i < sparks.size; i++) {
      Spark spark = (Spark) sparks.get(i);

      if (spark.alive) {
        // The emitter's alpha value shifts every puff to the left by that amount.
        spark.sprite.setPosition(spark.baseX + spark.sway - spark.owner.alpha, spark.baseY + spark.rise);
        if (spark.life > 0) {
          // Life falls by 0.04 to 0.05 per update, so a puff lasts about 20 to 25 updates.
          spark.life -= MathUtils.random(0.04f, 0.05f);
          spark.sprite.rotate(MathUtils.random(0.5f, 1.0f));
          spark.sprite.scale(MathUtils.random(0.01f, 0.05f));
          if (spark.life <= 0) {
            spark.life = 0;
            spark.alive = false;
          }
        }
      }

      if (!((Spark) sparks.get(i)).alive) {
        sparks.removeIndex(i);
      }
    }
  }

  @Override
  public void dispose() {}
}
