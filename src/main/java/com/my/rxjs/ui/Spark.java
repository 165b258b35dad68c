/*
 * Holds the state of one smoke puff made by SparkEmitter. Its sprite starts on the emitter's first
 * frame and turns about its centre, and its life runs from 1 down to 0 and serves as its alpha.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;

final class Spark {

  final SparkEmitter owner;
  boolean alive;
  Sprite sprite;
  float life, sway, rise;
  int frame, delay;
  float baseX, baseY;

  Spark(SparkEmitter owner, float baseX, float baseY) {
    this.owner = owner;
    life = 1.0f;
    sprite = new Sprite(owner.frames[0]);
    sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
    // The base point is moved 50 to 70 to the left and 0 to 10 down at random.
    this.baseX = baseX - MathUtils.random(20) - 50.0f;
    this.baseY = baseY - MathUtils.random(10);
    frame = 0;
    delay = 0;
    alive = true;
  }
}
