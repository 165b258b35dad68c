/*
 * Models one racer in a lane. It keeps a progress value along the track, draws its animated sprite
 * and shadow where that progress maps on screen, and emits sparks into the manager's backdrop.
 * RaceManager steps it through phases 0 to 2 with updatePosition, beginRace, checkFinish and
 * updateFrame, then calls act each frame in phase 3. There a numbered state machine carries
 * progress up past 100 and back down below zero. Speed is the sum of accel, momentum, burst and
 * reserve: computer racers change burst and reserve on their own, while the player's change
 * through the manager's boost and launcher methods. On crossing zero the racer records its finish
 * with RankManager and picks an end animation from its finishing slot.
 */
package com.my.rxjs.race;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.score.RankManager;
import com.my.rxjs.avatar.FrameAnimator;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.Textures;

public final class Racer extends Actor {
    public TextureRegion frameA;
    public TextureRegion frameB;
    public TextureRegion frameC;
    /**
     * State read by RaceManager. 0 runs until progress passes 5, then 1 until past 90, then 2
     * until past 100, then 10. States 7 to 9 hold for animations, 3 runs back until under 30, then
     * 4 until under 0, then 5 coasts, and 6 is stopped.
     */
    public int state = 0;
    /**
     * Last requested animation id; spawnEffects reads it even for ids the animator ignores.
     */
    private int animState = 0;
    private FrameAnimator animator;
    /**
     * Track position in percent, 0 at the start and above 100 at the far end; getProgressX turns
     * it into pixels.
     */
    private float progress;
    /**
     * Head-start speed; it falls by 0.005 per act in states 0 and 1, never below 0.
     */
    private float momentum = 0.0F;
    private float accel;
    /**
     * Boost speed; it can go negative around the far end, and state 3 lifts it back by 0.001 per
     * call.
     */
    private float burst = 0.0F;
    /**
     * Added to the speed only while progress falls in states 4 and 5; advanceReserve raises it,
     * and for computer racers every 15th frame does too.
     */
    private float reserve = 0.0F;
    private float maxSpeed;
    private final int index;
    /**
     * The constructor adds random(-90, 10), giving -160 to -60; updatePosition raises it by 1 per
     * call up to 0.
     */
    private float startOffset = -70.0F;
    private float waitTimer = 0.0F;
    /**
     * Seconds before act starts stepping the state machine; ticks still count during the wait.
     */
    private float delay;
    private boolean isPlayer = false;
    private boolean started = false;
    private boolean reverse = false;
    /**
     * act calls since construction, delay included; stored as the finish time in the rank record.
     */
    private int ticks = 0;
    /**
     * Finishing position, taken from RankManager's record count when progress first drops below
     * zero; -1 until then.
     */
    private int slot = -1;
    private float elapsed = 0.0F;
    private float offsetX;
    private final int type;

    public Racer(int type, int index) {
        this.type = type;
        if (this.type == 0) {
            this.isPlayer = true;
        } else {
            this.isPlayer = false;
        }

        this.frameA = Textures.scoreLeft;
        this.frameB = Textures.scoreMiddle;
        this.frameC = Textures.scoreRight;
        this.index = index;
        this.startOffset += (float) MathUtils.random(-90, 10);
        this.setPosition(GameSettings.positions[this.index][0] + this.startOffset, GameSettings.positions[this.index][1]);
        this.started = false;
        this.ticks = 0;
        this.animator = new FrameAnimator(HeroData.heroStats[this.type][0], HeroData.heroStats[this.type][1], HeroData.heroStats[this.type][2], HeroData.heroStats[this.type][3]);
        this.setAnimState(4);
        this.progress = 0.0F;
        // random(100) is 0..100, so 30 of 101 draws start at once with half of base attribute 3 as
        // momentum; the rest wait up to one second with no momentum.
        if (MathUtils.random(100) < 30) {
            this.delay = 0.0F;
            this.momentum = Attributes.getBase(this.type, 3) / 2.0F;
        } else {
            this.delay = MathUtils.random(0.0F, 1.0F);
            this.momentum = 0.0F;
        }

        // Only the player's cap adds Attributes.getExtra(4).
        if (this.isPlayer) {
            this.maxSpeed = Attributes.getBase(this.type, 4) + Attributes.getBonus(4) + Attributes.getExtra(4);
        } else {
            this.maxSpeed = Attributes.getBase(this.type, 4) + Attributes.getBonus(4);
        }

        this.accel = 0.05F;
    }

    /**
     * Advances the animator on every third global frame; state 7 is skipped because act steps its
     * frames directly.
     */
    private void tickAnimation() {
        if (GameSettings.frameCounter % 3 == 0 && this.state != 7) {
            this.animator.nextFrame();
        }

    }

    /**
     * On even frames, emits a spark at the sprite's position for animation ids 4 to 6, and 57
     * pixels further right for ids 23 to 25.
     */
    private void spawnEffects() {
        if (GameSettings.frameCounter % 2 == 0) {
            if (this.animState == 4 || this.animState == 6 || this.animState == 5) {
                RaceManager.instance.backdrop.emit(this.getX() + this.getProgressX() + this.offsetX, this.getY() + 60.0F);
            }

            if (this.animState == 23 || this.animState == 25 || this.animState == 24) {
                RaceManager.instance.backdrop.emit(this.getX() + this.getProgressX() + 57.0F + this.offsetX, this.getY() + 60.0F);
            }

        }
    }

    /**
     * Replaces the random start delay with a fixed one second.
     */
    public final void enablePlayerMode() {
        this.isPlayer = true;
        this.delay = 1.0F;
    }

    public final void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * Passes the id to the animator only for ids 0 to 6, 10, 11 and 23 to 29; any other id is
     * stored but leaves the current sequence playing.
     */
    public final void setAnimState(int animState) {
        this.animState = animState;
        switch (this.animState) {
            case 0:
                this.animator.setSequence(this.animState);
                break;
            case 1:
                this.animator.setSequence(this.animState);
                break;
            case 2:
                this.animator.setSequence(this.animState);
                break;
            case 3:
                this.animator.setSequence(this.animState);
                break;
            case 4:
                this.animator.setSequence(this.animState);
                break;
            case 5:
                this.animator.setSequence(this.animState);
                break;
            case 6:
                this.animator.setSequence(this.animState);
                break;
            case 7:
            case 8:
            case 9:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            default:
                break;
            case 10:
                this.animator.setSequence(this.animState);
                break;
            case 11:
                this.animator.setSequence(this.animState);
                break;
            case 23:
                this.animator.setSequence(this.animState);
                break;
            case 24:
                this.animator.setSequence(this.animState);
                break;
            case 25:
                this.animator.setSequence(this.animState);
                break;
            case 26:
                this.animator.setSequence(this.animState);
                break;
            case 27:
                this.animator.setSequence(this.animState);
                break;
            case 28:
                this.animator.setSequence(this.animState);
                break;
            case 29:
                this.animator.setSequence(this.animState);
        }

    }

    public final void drawMarker(SpriteBatch batch) {
        // The shadow is centred 31 pixels left of the progress point, with its top at the sprite's
        // base height.
        batch.draw(Textures.playerShadow, -31.0F + this.getX() + this.getProgressX() - Textures.playerShadow.getRegionWidth() / 2, this.getY() + 60.0F - Textures.playerShadow.getRegionHeight());
    }

    /**
     * Each call steps the state machine unless the start delay is still running, then applies
     * computer speed changes, animation, sparks and the player's snow effect.
     */
    @Override
    public final void act(float delta) {
        ++this.ticks;
        if (this.delay > 0.0F) {
            this.delay -= delta;
        } else {
            switch (this.state) {
                case 0:
                    // Only accel and momentum here: momentum 0.1 adds 0.15 on the first call and
                    // 0.145 on the next.
                    this.progress += this.accel + this.momentum;
                    if (this.progress > 5.0F) {
                        this.state = 1;
                        this.setAnimState(4);
                    } else {
                        this.setAnimState(6);
                    }

                    this.momentum -= 0.005F;
                    if (this.momentum < 0.0F) {
                        this.momentum = 0.0F;
                    }
                    break;
                case 1:
                    this.progress += this.accel + this.momentum + this.burst;
                    // Past 90 a computer racer picks reverse at random; for the player the slide
                    // menu opens, and setReverse can set it before progress passes 100.
                    if (this.progress > 90.0F) {
                        this.state = 2;
                        if (!this.isPlayer) {
                            this.reverse = MathUtils.randomBoolean();
                        } else {
                            RaceManager.instance.openSlideMenu();
                        }
                    } else {
                        this.setAnimState(4);
                    }

                    this.momentum -= 0.005F;
                    if (this.momentum < 0.0F) {
                        this.momentum = 0.0F;
                    }
                    break;
                case 2:
                    this.progress += this.accel + this.momentum + this.burst;
                    if (this.progress > 100.0F) {
                        this.state = 10;
                        // The player's slide menu closes here only if reverse was not chosen.
                        if (this.isPlayer && !this.reverse) {
                            RaceManager.instance.closeSlideMenu();
                        }
                    }
                    break;
                case 3:
                    // Progress runs back down; a negative burst left from the turn slows this and
                    // climbs by 0.001 per call.
                    this.progress -= this.accel + this.momentum + this.burst;
                    if (this.burst < 0.0F) {
                        this.burst = (float) (this.burst + 0.001);
                    }

                    if (this.progress < 30.0F) {
                        this.state = 4;
                        this.setAnimState(25);
                    } else if (this.momentum + this.burst + this.reserve > 0.0F) {
                        this.setAnimState(23);
                    } else {
                        this.setAnimState(23);
                    }
                    break;
                case 4:
                    this.progress -= this.accel + this.momentum + this.burst + this.reserve;
                    // For the player, each call takes 0.0004 from reserve, or from burst once
                    // reserve is gone, but only after more than a second since advanceReserve last
                    // reset elapsed.
                    if (this.isPlayer) {
                        this.elapsed += delta;
                        if (this.elapsed > 1.0F) {
                            if (this.reserve > 0.0F) {
                                this.reserve = (float) (this.reserve - 0.0004);
                                if (this.reserve < 0.0F) {
                                    this.reserve = 0.0F;
                                }
                            } else if (this.burst > 0.0F) {
                                this.burst = (float) (this.burst - 0.0004);
                                if (this.burst < 0.0F) {
                                    this.burst = 0.0F;
                                }
                            }
                        }
                    }
                    if (this.progress < 0.0F) {
                        this.state = 5;
                        this.setAnimState(23);
                        // started limits the rank record to one; slot is the record count before
                        // adding, so the first racer home gets slot 0.
                        if (!this.started) {
                            this.started = true;
                            this.slot = RankManager.getInstance().getRecordCount();
                            RankManager.getInstance().addRecord(RankManager.getInstance().getRecordCount(), this.type, this.ticks);
                        }
                    }
                    break;
                case 5:
                    this.progress -= this.accel + this.momentum + this.burst + this.reserve;
                    // Until the speed sum is under 1e-4, accel and burst fall by 0.001 and reserve
                    // by 0.01 per call, each floored at 0.
                    if (this.isExhausted()) {
                        this.state = 6;
                        // Slot 0 and the last slot, the racer count minus one, get their own
                        // animations and, for the player, a sound; all other slots share animation
                        // 28.
                        if (this.slot == 0) {
                            this.setAnimState(26);
                            if (this.isPlayer) {
                                SoundManager.getInstance().playSound(24);
                            }
                        } else if (this.slot == RaceManager.instance.racers.size() - 1) {
                            this.setAnimState(27);
                            if (this.isPlayer) {
                                SoundManager.getInstance().playSound(25);
                            }
                        } else {
                            this.setAnimState(28);
                        }

                        // Zeroing every speed term keeps isExhausted true while in state 6.
                        this.accel = 0.0F;
                        this.reserve = 0.0F;
                        this.burst = 0.0F;
                        this.momentum = 0.0F;
                    } else {
                        this.setAnimState(23);
                        this.accel -= 0.001F;
                        if (this.accel < 0.0F) {
                            this.accel = 0.0F;
                        }

                        this.burst -= 0.001F;
                        if (this.burst < 0.0F) {
                            this.burst = 0.0F;
                        }

                        this.reserve -= 0.01F;
                        if (this.reserve < 0.0F) {
                            this.reserve = 0.0F;
                        }
                    }

                    // Progress is held at no lower than -4 while in this state.
                    if (this.progress < -4.0F) {
                        this.progress = -4.0F;
                    }
                    break;
                case 6:
                default:
                    break;
                case 7:
                    // State 7 steps the animator itself, one frame per call, to the second-to-last
                    // frame, then waits waitTimer seconds before state 8.
                    if (this.animator.getFrame() < this.animator.getSequenceLength() - 2) {
                        this.animator.nextFrame();
                    } else {
                        this.waitTimer -= delta;
                        if (this.waitTimer < 0.0F) {
                            this.state = 8;
                            this.setAnimState(29);
                        }
                    }
                    break;
                case 8:
                    // States 8 and 9 wait for their animation to reach its last frame, then go
                    // back to state 3 and ask the manager to offer both launchers.
                    if (this.animator.getFrame() > this.animator.getSequenceLength() - 2) {
                        this.state = 3;
                        this.setAnimState(23);
                        RaceManager.instance.prepareBothLaunchers();
                    }
                    break;
                case 9:
                    if (this.animator.getFrame() > this.animator.getSequenceLength() - 2) {
                        this.state = 3;
                        this.setAnimState(23);
                        RaceManager.instance.prepareBothLaunchers();
                    }
                    break;
                case 10:
                    this.progress += this.accel + this.momentum + this.burst;
                    // With reverse set, progress still rises while burst drops 0.0015 per call
                    // until accel+burst < accel/2, that is burst below -accel/2; with accel 0.05
                    // that takes 17 drops from zero, reaching -0.0255.
                    if (this.reverse) {
                        if (this.accel + this.burst < this.accel / 2.0F) {
                            this.state = 9;
                            this.setAnimState(11);
                        } else {
                            this.burst -= 0.0015F;
                            this.setAnimState(4);
                        }
                    } else if (this.progress > 102.0F) {
                        this.state = 7;
                        this.waitTimer = 2.0F;
                        this.burst = -this.accel / 2.0F;
                        this.setAnimState(10);
                    }
            }
        }

        // Computer-controlled racers adjust their own speed periodically
        if (!this.isPlayer && GameSettings.frameCounter % 15 == 0 && (this.state == 1 || this.state == 3)) {
            // On every 15th frame in states 1 and 3, 92 of 101 draws add 0.001 to burst and the
            // rest cut it to 40%.
            if (MathUtils.random(100) < 92) {
                this.burst += 0.001F;
            } else {
                this.burst /= 2.5F;
                if (this.burst < 0.0F) {
                    this.burst = 0.0F;
                }
            }
        }

        // In state 4 computer racers raise reserve by 0.001 every 15th frame, capped the same way
        // as in advanceReserve.
        if (!this.isPlayer && GameSettings.frameCounter % 15 == 0 && this.state == 4) {
            if (this.reserve + this.accel < this.maxSpeed) {
                this.reserve = (float) (this.reserve + 0.001);
            } else {
                this.reserve = this.maxSpeed - this.accel;
            }
        }

        this.tickAnimation();
        this.spawnEffects();
        if (this.isPlayer) {
            // Snow starts while the speed sum exceeds 40% of maxSpeed (maxSpeed 0.5 gives 0.2),
            // with the flag true in states 3 to 5; below that it fades out.
            if (this.accel + this.momentum + this.burst + this.reserve > this.maxSpeed / 5.0F * 2.0F) {
                if (this.state != 3 && this.state != 4 && this.state != 5) {
                    GameScreen.instance.battleGroup.snow.start(false);
                } else {
                    GameScreen.instance.battleGroup.snow.start(true);
                }
            } else {
                GameScreen.instance.battleGroup.snow.fadeOut();
            }
        }

        super.act(delta);
    }

    /**
     * Clears the start delay and restores the half-base-attribute momentum head start.
     */
    public final void resetBoost() {
        this.delay = 0.0F;
        this.momentum = Attributes.getBase(this.type, 3) / 2.0F;
    }

    public final void setReverse() {
        this.reverse = true;
    }

    public final float getProgressX() {
        // mapWidth times the progress percent, minus the scroll offset: width 2000, progress 50
        // and offset 300 give 700.
        return ScrollingMap.mapWidth * this.progress / 100.0F - this.offsetX;
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        // The sprite is drawn 27 pixels left of the progress point and 60 above the lane y; the
        // player also gets a five-frame arrow animation 100 pixels above.
        float baseX = this.getX() + this.getProgressX();
        float baseY = this.getY() + 60.0F;
        this.animator.draw(batch, baseX - 27.0F, baseY);
        float spriteX = baseX - 27.0F;
        if (this.isPlayer) {
            batch.draw(Textures.playerJumpArrows[GameSettings.frameCounter / 3 % 5], spriteX - 23.0F, baseY + 100.0F);
        }

        super.draw(batch, parentAlpha);
    }

    /**
     * Adds one step and then clips burst so that accel+momentum+burst does not exceed maxSpeed;
     * reserve is not counted.
     */
    public final void addBurst() {
        this.burst += 0.001F;
        if (this.accel + this.momentum + this.burst > this.maxSpeed) {
            this.burst = this.maxSpeed - this.accel - this.momentum;
        }

    }

    public final void decayBurst() {
        // Dividing keeps a negative burst negative, so the clamp turns any negative value into 0.
        this.burst /= 2.5F;
        if (this.burst < 0.0F) {
            this.burst = 0.0F;
        }

    }

    public final void advanceReserve() {
        // Resetting elapsed restarts the one-second grace time before the player's reserve or
        // burst begins draining in state 4.
        this.elapsed = 0.0F;
        // The test runs before the add, so one step can overshoot by up to 0.001 and the next call
        // trims it back: with maxSpeed 0.3 and accel 0.05, a reserve of 0.2495 becomes 0.2505,
        // then 0.25.
        if (this.reserve + this.accel < this.maxSpeed) {
            this.reserve = (float) (this.reserve + 0.001);
        } else {
            this.reserve = this.maxSpeed - this.accel;
        }

    }

    public final float getProgress() {
        return this.progress;
    }

    public final float getLaneScore() {
        // A lane at x 160 scores 5 - 2 = 3.
        return 5.0F - GameSettings.positions[this.index][0] / 80.0F;
    }

    /**
     * Moves startOffset one unit toward 0 and places the actor; the clamp guarantees the exact 0
     * that beginRace tests for.
     */
    public final void updatePosition() {
        if (this.startOffset < 0.0F) {
            ++this.startOffset;
            if (this.startOffset > 0.0F) {
                this.startOffset = 0.0F;
            }
        }

        this.setPosition(GameSettings.positions[this.index][0] + this.startOffset, GameSettings.positions[this.index][1]);
        this.tickAnimation();
        this.spawnEffects();
    }

    /**
     * Returns false until startOffset is exactly 0; from then on it also switches to sequence 0 on
     * each call.
     */
    public final boolean beginRace() {
        boolean ready = false;
        if (this.startOffset == 0.0F) {
            this.setAnimState(0);
            ready = true;
        }

        return ready;
    }

    public final void checkFinish() {
        // Once sequence 1 reaches its last frame, switches to sequence 2, which isMoving reports.
        if (this.animator.getSequence() == 1 && this.animator.getFrame() > this.animator.getSequenceLength() - 2) {
            this.setAnimState(2);
        }

        this.tickAnimation();
    }

    public final boolean isMoving() {
        return this.animator.getSequence() == 2;
    }

    public final void updateFrame() {
        this.tickAnimation();
    }

    public final boolean isFinished() {
        return this.animator.getSequence() == 3;
    }

    public final boolean isExhausted() {
        // Only states 5 and 6 count, so a racer that slows to a stop before crossing zero is never
        // exhausted.
        return (this.state == 5 || this.state == 6) && this.accel + this.momentum + this.burst + this.reserve < 1.0E-4F;
    }
}
