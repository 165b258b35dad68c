/*
 * Animates short-lived feedback sprites and rising text particles, updating them in act and
 * drawing them in draw. init must run first to create both lists, and loadTextures must run before
 * spawnEffect so the feedback regions are set. Each EffectItem grows from scale 0.1 past 1.4,
 * shrinks back to 1.0, and then fades out; types 0 and 3 also sink while fading. Finished
 * particles and effects are removed in the same pass that updates them.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.util.Vector;

/**
 * effect actor
 */
@SuppressWarnings("all")
final public class EffectActor extends Actor implements Disposable {

    /**
     * Particle objects age by 1 per act call and are dropped once their age passes 100; draw
     * raises each text by its age.
     */
    private Array particles;

    private Vector effects;

    private TextureRegion badRegion;

    private TextureRegion perfectRegion;

    private TextureRegion coolRegion;

    private TextureRegion foulRegion;

    final public void init() {
        particles = new Array();

        effects = new Vector();
    }

    /**
     * Types 0 to 3 use the four feedback regions, and types 4 to 8 use timerDigits 0 to 4; for
     * example, type 6 draws timerDigits[2]. Any other type adds nothing.
     */
    final public void spawnEffect(int type, float x, float y) {
        switch (type) {
            case 0:
                effects.add(new EffectItem(this, badRegion, type, x, y));
                break;
            case 1:
                effects.add(new EffectItem(this, perfectRegion, type, x, y));
                break;
            case 2:
                effects.add(new EffectItem(this, coolRegion, type, x, y));
                break;
            case 3:
                effects.add(new EffectItem(this, foulRegion, type, x, y));
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                effects.add(new EffectItem(this, Textures.timerDigits[(type - 4)], type, x, y));
                break;
        }
    }

    @Override
    final public void act(float delta) {
        for (int i = 0; i < particles.size; i++) {
            Particle particle = (Particle) particles.get(i);
            if (particle.alive) {
                // Age grows per call, not per second, so a particle lasts about 100 frames at any
                // frame rate.
                particle.age += 1.0F;
                if (particle.age > 100.0F) {
                    particle.age = 100.0F;
                    particle.alive = false;
                }
            }
            if (!((Particle) particles.get(i)).alive) {
                // Decreasing i after the removal keeps the element that moves into slot i from
                // being skipped.
                particles.removeIndex(i);
                i--;
            }
        }
        for (int i = 0; i < effects.size(); i++) {
            EffectItem item = (EffectItem) effects.elementAt(i);
            if (item.active) {
                switch (item.phase) {
                    case 0:
                        // Phase 0 raises the scale by 0.1 per call; once it passes 1.4 it is
                        // clamped and phase 1 begins.
                        if (item.scale < 1.4F) {
                            item.scale += 0.1F;
                            if (item.scale > 1.4D) {
                                item.scale = 1.4F;
                                item.phase = 1;
                            }
                            item.sprite.setScale(item.scale);
                        }
                        break;
                    case 1:
                        // Phase 1 lowers the scale by 0.1 per call down to 1.0, then moves to the
                        // fade phase.
                        if (item.scale > 1.0F) {
                            item.scale -= 0.1F;
                            if (item.scale <= 1.0F) {
                                item.scale = 1.0F;
                                item.phase = 2;
                            }
                            item.sprite.setScale(item.scale);
                        }
                        break;
                    case 2:
                        // Types 0 and 3 sink 2 units per call and lose 0.02 alpha, taking about 50
                        // calls to fade out. Other types stay in place and lose 0.04, taking about
                        // 25 calls. At zero the item becomes inactive and is removed below.
                        switch (item.type) {
                            case 0:
                            case 3:
                                Sprite sprite = item.sprite;
                                sprite.setY(sprite.getY() - 2.0F);
                                if (item.fadeAmount > 0.0F) {
                                    item.fadeAmount -= 0.02F;
                                    if (item.fadeAmount < 0.0F) {
                                        item.fadeAmount = 0.0F;
                                        item.active = false;
                                    }
                                }
                                break;
                            default:
                                if (item.fadeAmount <= 0.0F) break;
                                item.fadeAmount -= 0.04F;
                                if (item.fadeAmount >= 0.0F) break;
                                item.fadeAmount = 0.0F;
                                item.active = false;
                        }
                }
            }
            if (!((EffectItem) effects.elementAt(i)).active) {
                effects.removeElementAt(i);
                i--;
            }
        }

        super.act(delta);
    }

    final public void loadTextures() {
        badRegion = Textures.badFeedback;
        perfectRegion = Textures.perfectFeedback;
        coolRegion = Textures.coolFeedback;
        foulRegion = Textures.foulMark;
    }

    @Override
    final public void dispose() {
        particles.clear();
    }

    @Override
    final public void draw(SpriteBatch batch, float parentAlpha) {
        for (int i = 0; i < particles.size; i++) {
            Particle particle = (Particle) particles.get(i);
            if (particle.alive) Fonts.drawWrappedCentered(batch, Fonts.getRegularFont(), particle.text, particle.posX - 50.0F, particle.posY + particle.age, 100.0F, Color.WHITE);
        }
        for (int i = 0; i < effects.size(); i++) {
            EffectItem item = (EffectItem) effects.elementAt(i);
            // fadeAmount is passed as the sprite's alpha, so the fade phase shows directly on
            // screen.
            if (item.active) item.sprite.draw(batch, item.fadeAmount);
        }

        super.draw(batch, parentAlpha);
    }
}
