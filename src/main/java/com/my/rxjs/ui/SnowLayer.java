/*
 * Animates 20 snowflakes drifting sideways across the screen under a fading tint. allocate must
 * run before start, which places every flake off one side and begins a fade-in. act moves the
 * flakes on each frame and respawns those that have left the screen, and fadeOut lowers the tint
 * until the layer stops. Flakes are moved and drawn only while the layer is running.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

/**
 * 雪花飞舞效果。
 */
public  final class SnowLayer extends Actor implements Disposable {
	/* 每个元素: [0] 激活标记(1 激活, -1 失效), [1] 纹理索引, [2] 速度, [3] x, [4] y */
	private float[][] particles;
	private boolean _isRunning = false;
	private boolean _isReversing = false;
	private float alpha = 0;
	private boolean fading = false;

	/**
	 * Places a flake off the right edge, at x 800 to 1200. A random value from 0 to 10 picks
	 * texture 0 when it is 0 to 4, and texture 1, with a faster speed range, otherwise.
	 */
	private void spawnRight(int i) {
		particles[i][0] = 1;
		particles[i][1] = MathUtils.random(10) < 5 ? 0 : 1;
		particles[i][2] = particles[i][1] == 0 ? MathUtils.random(8f, 15f) : MathUtils.random(10f, 17f);
		particles[i][3] = MathUtils.random(800, 1200);
		particles[i][4] = MathUtils.random(10, 480);
	}

	private void spawnLeft(int i) {
		particles[i][0] = 1;
		particles[i][1] = MathUtils.random(10) < 5 ? 0 : 1;
		particles[i][2] = particles[i][1] == 0 ? MathUtils.random(8f, 15f) : MathUtils.random(10f, 17f);
		particles[i][3] = MathUtils.random(-400, 0);
		particles[i][4] = MathUtils.random(10, 480);
	}

	public void allocate() {
		if (particles == null) {
			particles = new float[20][5];
		}
	}

	public void start(boolean isReverse) {
		if (!_isRunning) {
			_isRunning = true;
			fading = false;
			_isReversing = isReverse;
			for (int i = 0; i < particles.length; i++) {
				if (_isReversing) {
					spawnLeft(i);
				} else {
					spawnRight(i);
				}
			}
			alpha = 0;
		}
	}

	@Override
	public void act(float delta) {
		if (_isRunning) {
			for (int i = 0; i < particles.length; i++) {
				if (_isReversing) {
					if (particles[i][0] < 0) {
						spawnLeft(i);
					} else {
						// Speed is added once per act call and is not scaled by delta, so drift
						// depends on the frame rate.
						particles[i][3] += particles[i][2];
						if (particles[i][3] > 800f) {
							particles[i][0] = -1;
						}
					}
				} else {
					if (particles[i][0] < 0) {
						spawnRight(i);
					} else {
						particles[i][3] -= particles[i][2];
						if (particles[i][3] < -280) {
							particles[i][0] = -1;
						}
					}
				}
			}
			if (!fading) {
				// Alpha rises by 0.02 per frame and reaches full opacity after 50 frames.
				alpha += 0.02;
				alpha = alpha > 1.0f ? 1.0f : alpha;
			} else {
				alpha -= 0.02;
				if (alpha < 0) {
					alpha = 0;
					// Clearing the running flag here is what lets a later start call spawn the
					// flakes again.
					_isRunning = false;
				}
			}
			super.act(delta);
		}
	}

	public void resetParticles() {
		// Always respawns on the right, whatever the current direction.
		for (int i = 0; i < particles.length; i++) {
			spawnRight(i);
		}
	}

	public void fadeOut() {
		if (!fading) {
			fading = true;
			alpha = 1;
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (_isRunning) {
			batch.setColor(1.0f, 1.0f, 1.0f, alpha);
			for (int i = 0; i < particles.length; i++) {
				batch.draw(Textures.snowflakes[(int) particles[i][1]], particles[i][3], particles[i][4]);
			}
			batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			super.draw(batch, parentAlpha);
		}
	}

	@Override
	public void dispose() {
	}
}
