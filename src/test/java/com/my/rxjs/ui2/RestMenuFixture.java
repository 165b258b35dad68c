package com.my.rxjs.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.my.rxjs.HeadlessGdx;
import com.my.rxjs.MainGame;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.RaceSponsors;
import com.my.rxjs.schedule.Shop;
import com.my.rxjs.schedule.StatRoller;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.SlideBanner;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the rest menu of a new game, reached the way the program reaches it, and touches
 * sent through the main stage as a finger's would be (stage coordinates, y up).
 */
final class RestMenuFixture {

    private static MainGame game;

    private RestMenuFixture() {
    }

    /** Starts the game once and loads the rest menu for a new game; later calls only reset the data. */
    static RestMenuScreen boot() {
        HeadlessGdx.init();
        if (game == null) {
            game = new MainGame();
            game.create();
            LoadingScreen.startLoad(5, 0);
            for (int i = 0; i < 3000 && MainGame.screenId != 5; i++) { // slow under qemu
                game.render();
            }
            assertEquals("rest menu shown", 5, MainGame.screenId);
        }
        // new-game data, as RestMenuScreen.initLayout sets it for mode 0
        BagData.reset();
        Shop.init();
        Attributes.power();
        RaceSponsors.resetSchedule();
        StatRoller.state[0] = 2;
        MessageTable.tutorialStep = 130; // tutorial done: no step holds a button back
        MainGame.showMessage("");
        return RestMenuScreen.instance;
    }

    /** Runs n frames (1/60 s each); 65 let a one-second slide end. */
    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            game.render();
        }
    }

    static void down(float x, float y) {
        MainGame.getStage().touchDown((int) x, 479 - (int) y, 0, 0);
    }

    static void drag(float x, float y) {
        MainGame.getStage().touchDragged((int) x, 479 - (int) y, 0);
    }

    static void up(float x, float y) {
        MainGame.getStage().touchUp((int) x, 479 - (int) y, 0, 0);
    }

    static void tap(float x, float y) {
        down(x, y);
        up(x, y);
    }

    /** A tap in the middle of a hit box of a panel that has slid home to (0, 0). */
    static void tap(Rectangle r) {
        tap(r.x + r.width / 2, r.y + r.height / 2);
    }

    static void tap(Actor a) {
        Vector2 c = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
        tap(c.x, c.y);
    }

    /**
     * Taps one spot a few ms apart until done holds (at most six taps): any two taps under 200 ms
     * apart make a double tap, and a slow JVM (qemu) can miss that window once.
     */
    static void doubleTap(Rectangle r, BooleanSupplier done) {
        tap(r);
        for (int i = 0; i < 5 && !done.getAsBoolean(); i++) {
            sleep(5);
            tap(r);
        }
        assertTrue("double tap took effect", done.getAsBoolean());
    }

    /** Drags from the middle of one hit box to the middle of another, not as a double tap. */
    static void dragBetween(Rectangle from, Rectangle to) {
        sleep(250);
        down(from.x + from.width / 2, from.y + from.height / 2);
        drag(to.x + to.width / 2, to.y + to.height / 2);
        up(to.x + to.width / 2, to.y + to.height / 2);
    }

    /** Lets the open yes/no dialog slide in and taps its button that carries this listener. */
    static void answer(Class<? extends EventListener> listener) {
        frames(65);
        for (Actor a : MainGame.getStage().getActors()) {
            if (a instanceof Window) {
                for (Actor b : ((Window) a).getChildren()) {
                    for (EventListener l : b.getListeners()) {
                        if (listener.isInstance(l)) {
                            tap(b);
                            return;
                        }
                    }
                }
            }
        }
        fail("no dialog button with " + listener.getSimpleName());
    }

    /** The text of the sliding message banner (MainGame.showMessage). */
    static String banner() {
        for (Actor a : MainGame.overlayStage.getActors()) {
            if (a instanceof SlideBanner) {
                return (String) field(a, "text");
            }
        }
        throw new AssertionError("no banner");
    }

    /** Whether the home scene is the panel on the stage. */
    static boolean home() {
        return MainGame.getStage().getActors().contains(RestMenuScreen.instance.messagePanel, true);
    }

    /** A private field's value, for what a panel shows but keeps to itself. */
    static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
