/*
 * Plays particle effects loaded from the "lz" folder through pools: spawn takes an effect from the
 * primary pool, places it and adds it to the active list, draw advances and renders each active
 * effect with the frame's delta time, and act drops finished ones from the list. initialize must
 * run before spawn, act or draw, because it creates the pools and the list.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public final class EffectLayer extends Actor {
	ParticleEffect primaryEffect;
	ParticleEffect secondaryEffect;
	ParticleEffect spawned;
	ParticleEffectPool primaryPool;
	ParticleEffectPool secondaryPool;
	ArrayList<ParticleEffect> activeEffects;
	int count = 0;

	public void initialize() {
		primaryEffect = new ParticleEffect();
		secondaryEffect = new ParticleEffect();
		primaryEffect.load(Gdx.files.internal("lz/xx"), Gdx.files.internal("lz"));
		secondaryEffect.load(Gdx.files.internal("lz/lzbz"), Gdx.files.internal("lz"));
		// Each pool starts with room for 5 effects and keeps at most 10 freed ones.
		primaryPool = new ParticleEffectPool(primaryEffect, 5, 10);
		secondaryPool = new ParticleEffectPool(secondaryEffect, 5, 10);
		activeEffects = new ArrayList<ParticleEffect>();
	}

	public void spawn(float x, float y) {
		spawned = primaryPool.obtain();
		spawned.setPosition(x, y);
		activeEffects.add(spawned);
	}

	@Override
	public void act(float delta) {
		for (int i = 0; i < activeEffects.size(); i++) {
			if (activeEffects.get(i).isComplete()) {
				activeEffects.remove(i);
			}
		}
		super.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		for (int i = 0; i < activeEffects.size(); i++) {
			// Drawing with a delta also updates the effect, so effects advance only while this
			// layer is drawn.
			activeEffects.get(i).draw(batch, Gdx.graphics.getDeltaTime());
			if (activeEffects.get(i).isComplete()) {
				activeEffects.get(i).getEmitters().clear();
			}
		}
	}
}
