/*
 * Runs the race scene as a scene2d Group: it owns the racers, the spark backdrop and several UI
 * actors, and moves them all through a shared phase counter. create must run before loadRacers,
 * which fills the racer list from the screen's character ids and attaches the UI actors.
 * loadRacers must run before act or draw, since both call getCurrentRacer. Inside act the phases
 * advance in order from 0 to 4, and each waits until every racer reports some condition; Racer
 * reads the static instance and phase. In phase 3, act also offers the player a launcher on one
 * side, and the launcher and boost methods reset awaitingChoice so the next offer can be made.
 */
package com.my.rxjs.race;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.gamemenu.GameMenu;
import com.my.rxjs.ui.RecordPanel;
import com.my.rxjs.ui.SparkEmitter;
import com.my.rxjs.ui.Textures;

import java.util.Vector;

public final class RaceManager extends Group implements Disposable {
    /**
     * Set by the constructor to the most recently built manager; Racer calls back through it for
     * the backdrop, the racer count, the slide menu and the launchers.
     */
    public static RaceManager instance;
    /**
     * Shared phase: 0 racers slide to their lanes, 1 and 2 wait on animation sequences, 3 racers
     * run their own act, 4 the rank panel is shown; resetPhase sets it back to 0.
     */
    public static int phase = 0;
    /**
     * Holds Racer objects; each one's position matches its index in the character id array.
     */
    public Vector racers;
    public SparkEmitter backdrop;
    /**
     * -1 when the left launcher was last shown, 1 for the right.
     */
    public int lastDirection;
    /**
     * Position in racers of the player's racer; loadRacers sets it to the last slot whose id is 0
     * and otherwise leaves it unchanged.
     */
    int currentIndex = 0;
    /**
     * While true, the next phase-3 act with the player in state 1 or 3 shows a launcher and clears
     * this flag, so only one launcher is offered at a time.
     */
    public boolean awaitingChoice = true;
    private RecordPanel rolePanel;
    private SideButton leftLauncher;
    private SideButton rightLauncher;
    private DualButtonPanel dualButtonPanel;
    private CornerButton cornerButton;
    private SlideMenu slideMenu;
    /**
     * Glow frame indices cycled 0, 1, 2, 1 so the overlay rises and falls.
     */
    private int[] flickerPattern = new int[]{0, 1, 2, 1};
    /**
     * Seconds left in a phase's hold; phases 1 and 2 count it down only once their condition
     * holds.
     */
    private float phaseTimer = 1.0F;
    /**
     * Counts phase-3 act calls in which every racer was exhausted; gates the move to phase 4.
     */
    private int settleCount = 0;

    public RaceManager() {
        instance = this;
    }

    /**
     * Builds the child objects for loadRacers to initialise and attach; the two launchers are
     * created only in loadRacers, so launcher calls need that first.
     */
    public final void create() {
        this.dualButtonPanel = new DualButtonPanel();
        this.cornerButton = new CornerButton();
        this.cornerButton.reset();
        this.slideMenu = new SlideMenu();
        this.racers = new Vector();
        this.backdrop = new SparkEmitter();
        this.backdrop.init();
        this.rolePanel = new RecordPanel();
    }

    /**
     * Passes the horizontal scroll offset to every racer, which subtracts it in getProgressX, and
     * also gives the same value to the backdrop as its alpha.
     */
    public final void setOffsetX(float offsetX) {
        for (int i = 0; i < racers.size(); ++i) {
            ((Racer) racers.elementAt(i)).setOffsetX(offsetX);
        }

        this.backdrop.setAlpha(offsetX);
    }

    /**
     * Hides the launcher on the chosen side (-1 left, any other value right), cuts the player's
     * burst to 40% through decayBurst, and re-arms awaitingChoice so act can offer another
     * launcher.
     */
    public final void onLauncherChosen(int side) {
        if (side == -1) {
            this.leftLauncher.hide();
        } else {
            this.rightLauncher.hide();
        }

        this.getCurrentRacer().decayBurst();
        this.awaitingChoice = true;
    }

    @Override
    public final void act(float delta) {
        // While the menu is open or another scene is active nothing advances, child actors
        // included, because super.act is skipped too.
        if (!GameMenu.open && BattleGroup.sceneIndex == 1) {
            this.backdrop.update();
            boolean allDone;
            switch (phase) {
                case 0:
                    allDone = true;

                    int i;
                    for (i = 0; i < this.racers.size(); ++i) {
                        ((Racer) this.racers.elementAt(i)).updatePosition();
                        // updatePosition moves each racer one unit toward its lane; beginRace
                        // turns true only once that offset reaches zero.
                        if (!((Racer) this.racers.elementAt(i)).beginRace()) {
                            allDone = false;
                        }
                    }

                    // Only once every racer is in place do the background and the racers switch to
                    // sequence 1; the two-second timer is then used by phase 1.
                    if (allDone) {
                        System.out.println("执行跳转到ready");
                        GameScreen.instance.battleGroup.map.backgroundLayer.setSequence(1);
                        phase = 1;

                        for (i = 0; i < this.racers.size(); ++i) {
                            ((Racer) this.racers.elementAt(i)).setAnimState(1);
                        }

                        this.phaseTimer = 2.0F;
                        this.rolePanel.slideIn();
                    }
                    break;
                case 1:
                    boolean allMoving = true;

                    for (int j = 0; j < this.racers.size(); ++j) {
                        ((Racer) this.racers.elementAt(j)).checkFinish();
                        // isMoving turns true once checkFinish has let sequence 1 play out and
                        // switched to sequence 2.
                        if (!((Racer) this.racers.elementAt(j)).isMoving()) {
                            allMoving = false;
                        }
                    }

                    // The timer runs only while every racer is in sequence 2, so the hold is two
                    // seconds counted from when the last racer got there.
                    if (allMoving) {
                        this.phaseTimer -= delta;
                        if (this.phaseTimer < 0.0F) {
                            phase = 2;

                            for (int j = 0; j < this.racers.size(); ++j) {
                                ((Racer) this.racers.elementAt(j)).setAnimState(3);
                            }

                            this.phaseTimer = 2.0F;
                            this.rolePanel.slideOut();
                        }
                    }
                    break;
                case 2:
                    allDone = true;

                    int j;
                    for (j = 0; j < this.racers.size(); ++j) {
                        ((Racer) this.racers.elementAt(j)).updateFrame();
                        // setAnimState(3) at the end of phase 1 already puts every racer in
                        // sequence 3, so this normally passes at once and phase 2 lasts about its
                        // two-second timer.
                        if (!((Racer) this.racers.elementAt(j)).isFinished()) {
                            allDone = false;
                        }
                    }

                    if (allDone) {
                        this.phaseTimer -= delta;
                        if (this.phaseTimer < 0.0F) {
                            phase = 3;
                            this.phaseTimer = 1.0F;
                            GameScreen.instance.battleGroup.map.backgroundLayer.setSequence(3);
                        }
                    }
                    break;
                case 3:
                    boolean allStopped = true;

                    for (int k = 0; k < this.racers.size(); ++k) {
                        ((Racer) this.racers.elementAt(k)).act(delta);
                        if (!((Racer) this.racers.elementAt(k)).isExhausted()) {
                            allStopped = false;
                        }
                    }

                    // Short-circuit evaluation increments settleCount only on calls where every
                    // racer has stopped. With the post-increment the test first passes at a count
                    // of 201, so 202 such calls are needed, and they need not be in a row.
                    if (allStopped && this.settleCount++ > 200) {
                        phase = 4;
                        GameScreen.instance.battleGroup.showRankPanel();
                        GameScreen.instance.gameMenu.setVisible(false);
                    }
            }

            switch (phase) {
                case 0:
                case 1:
                case 2:
                default:
                    break;
                case 3:
                    // Launchers are offered only while the player's racer is in state 1 or 3.
                    switch (this.getCurrentRacer().state) {
                        case 1:
                        case 3:
                            // Show a launcher on a randomly chosen side
                            if (this.awaitingChoice) {
                                // MathUtils.random(100) returns 0 to 100 inclusive, so the left
                                // side wins for 50 of 101 values.
                                if (MathUtils.random(100) < 50) {
                                    this.lastDirection = -1;
                                    this.leftLauncher.show(-1);
                                } else {
                                    this.lastDirection = 1;
                                    this.rightLauncher.show(1);
                                }

                                this.awaitingChoice = false;
                            }
                            break;
                        default:
                            break;
                    }
            }

            // Child actors such as the launchers and panels act after the racers.
            super.act(delta);
        }
    }

    /**
     * Rebuilds the racer list: id 0 becomes the player racer and every other id a computer racer,
     * each in the lane of its array index. It then initialises the UI, creates and attaches new
     * launchers on every call, and resets the phase.
     */
    public final void loadRacers() {
        this.racers.removeAllElements();

        for (int i = 0; i < GameScreen.instance.characterIds.length; ++i) {
            System.out.println("PlayerManage===载入角色" + GameScreen.instance.characterIds[i]);
            Racer racer;
            if (GameScreen.instance.characterIds[i] == 0) {
                racer = new Racer(0, i);
                this.currentIndex = i;
                racer.enablePlayerMode();
                this.racers.addElement(racer);
            } else {
                racer = new Racer(GameScreen.instance.characterIds[i], i);
                this.racers.addElement(racer);
            }
        }

        this.dualButtonPanel.init();
        this.cornerButton.init();
        this.slideMenu.init();
        this.backdrop.reset();
        this.rolePanel.setValues(GameScreen.instance.characterIds);
        this.leftLauncher = new SideButton(-1);
        this.rightLauncher = new SideButton(1);
        this.addActor(this.leftLauncher);
        this.addActor(this.rightLauncher);
        this.addActor(this.dualButtonPanel);
        this.addActor(this.cornerButton);
        this.addActor(this.slideMenu);
        this.addActor(this.rolePanel);
        this.resetPhase();
    }

    /**
     * Restarts at phase 0 with a fresh timer and settle count; the racers are left as they are.
     */
    public final void resetPhase() {
        phase = 0;
        this.phaseTimer = 1.0F;
        this.settleCount = 0;
    }

    public final void resetPlayerBoost() {
        this.getCurrentRacer().resetBoost();
    }

    @Override
    public final void dispose() {
        // Empties the racer list, detaches every child and removes this group from its parent.
        this.racers.removeAllElements();
        this.getChildren().clear();
        this.remove();
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        // Draw order: backdrop, each racer's shadow and sprite, the glow overlay, the progress
        // bar, and finally the child actors on top.
        this.backdrop.draw(batch);

        for (int i = 0; i < this.racers.size(); ++i) {
            ((Racer) this.racers.elementAt(i)).drawMarker(batch);
            ((Racer) this.racers.elementAt(i)).draw(batch, parentAlpha);
        }

        // While the player is in state 4, one glow frame is drawn four times with the scale signs
        // flipped, mirroring it into the four 400 by 240 quadrants around (400, 240); the frame
        // changes every two counter ticks.
        if (this.getCurrentRacer().state == 4) {
            batch.draw(Textures.snowflakeGlow[this.flickerPattern[GameSettings.frameCounter / 2 % this.flickerPattern.length]], 0.0F, 240.0F, 0.0F, 0.0F, 400.0F, 240.0F, 1.0F, 1.0F, 0.0F);
            batch.draw(Textures.snowflakeGlow[this.flickerPattern[GameSettings.frameCounter / 2 % this.flickerPattern.length]], 0.0F, 240.0F, 0.0F, 0.0F, 400.0F, 240.0F, 1.0F, -1.0F, 0.0F);
            batch.draw(Textures.snowflakeGlow[this.flickerPattern[GameSettings.frameCounter / 2 % this.flickerPattern.length]], 0.0F, 240.0F, 400.0F, 0.0F, 400.0F, 240.0F, -1.0F, 1.0F, 0.0F);
            batch.draw(Textures.snowflakeGlow[this.flickerPattern[GameSettings.frameCounter / 2 % this.flickerPattern.length]], 0.0F, 240.0F, 400.0F, 0.0F, 400.0F, 240.0F, -1.0F, -1.0F, 0.0F);
        }

        // Clamped to 0..100 so the marker stays on the bar.
        float progress = this.getCurrentRacer().getProgress();
        if (progress < 0.0F) {
            progress = 0.0F;
        } else if (progress > 100.0F) {
            progress = 100.0F;
        }

        // Maps progress onto a 210-pixel track: 50 gives 105, 100 gives 210.
        float markerX = progress * 210.0F / 100.0F;
        // The frame is centred on x 400; the fill sprite is centred on the marker, starting 13
        // pixels inside the frame's left edge.
        batch.draw(Textures.progressFrame, 400.0F - Textures.progressFrame.getRegionWidth() / 2, 420.0F);
        batch.draw(Textures.progressFill, markerX + (400.0F - Textures.progressFrame.getRegionWidth() / 2 - Textures.progressFill.getRegionWidth() / 2 + 13.0F), 434.0F);
        super.draw(batch, parentAlpha);
    }

    public final void advancePlayerReserve() {
        this.getCurrentRacer().advanceReserve();
    }

    /**
     * Adds one burst step, capped at max speed inside addBurst, and re-arms the launcher offer.
     */
    public final void boostPlayer() {
        this.getCurrentRacer().addBurst();
        this.awaitingChoice = true;
    }

    /**
     * Racer calls this on returning to state 3; it re-arms the offer and activates both launchers.
     */
    public final void prepareBothLaunchers() {
        this.awaitingChoice = true;
        this.leftLauncher.activate();
        this.rightLauncher.activate();
    }

    public final void openSlideMenu() {
        this.slideMenu.open();
    }

    public final void closeSlideMenu() {
        this.slideMenu.close();
    }

    public final void setPlayerReverse() {
        this.getCurrentRacer().setReverse();
    }

    /**
     * Throws if racers has no element at currentIndex, for example before loadRacers has added
     * any.
     */
    public final Racer getCurrentRacer() {
        return (Racer) this.racers.elementAt(this.currentIndex);
    }
}
