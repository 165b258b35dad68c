package com.my.rxjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.SnapshotArray;
import com.my.rxjs.charcreate.CreatePlayerScreen;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.hint.HintPanel;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.menu.MenuScreen;
import com.my.rxjs.rank.RankPanel;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.schedule.Shop;
import com.my.rxjs.schedule.StatRoller;
import com.my.rxjs.score.RankManager;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.SlideBanner;
import com.my.rxjs.ui2.HomeScene;
import com.my.rxjs.ui2.RestMenuScreen;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test fixture: plays the program as a player would. One program runs for the whole test run
 * (started again only when another test has started one since, or when a test asks for a fresh
 * start); the fixture waits for its screens, lets frames pass, sends touches to the actors on the
 * main stage (stage coordinates, y up) and reads the state the classes keep to themselves.
 */
public final class Fixture {

    /** The running program, shared by the tests. */
    public static MainGame game;

    private Fixture() {
    }

    /**
     * The shared program, as startUnlessRunning() leaves it; a game that has not shown the rest
     * menu yet loads it for a new game (the hint panels read its digit atlas). A running game is
     * otherwise kept as it is.
     */
    public static void startProgram() {
        if (startUnlessRunning() || field(game, "restMenuScreen") == null) {
            loadRestMenuForANewGame();
        }
    }

    /**
     * A clean new career at the rest menu of the running program: the rest menu loaded for a new
     * game, the shop's and the status's new-game data beside what RestMenuScreen.initLayout sets
     * for mode 0, the tutorial and the levels' guides already heard (no step holds a button back),
     * an empty board and seeded dice.
     */
    public static RestMenuScreen newCareerAtRestMenu() {
        startUnlessRunning();
        loadRestMenuForANewGame();
        Shop.init();
        StatRoller.state[0] = 2;
        MessageTable.tutorialStep = 130;
        MessageTable.hintShown = false;
        MessageTable.clickEnabled = false;
        MessageTable.soundCueEnabled = false;
        RankManager.getInstance().clear();
        // Seeds the shared MathUtils.random, so the dice rolls repeat from run to run.
        MathUtils.random.setSeed(7);
        MainGame.showMessage("");
        return RestMenuScreen.instance;
    }

    /**
     * A new game as the main menu starts one, on the running program: character creation with no
     * save, then its start button to the rest menu, where the guide greets the new career.
     */
    public static void newCareerThroughCharacterCreation() {
        startUnlessRunning();
        // Set before the load, so the rest menu treats this as a first entry.
        RestMenuScreen.firstEntry = true; // as in loadRestMenuForANewGame
        LoadingScreen.startLoad(6, 0);
        untilScreen(6);
        tapOnActor("NextButtonListener");
        untilScreen(5);
    }

    /** A new career whose guided tutorial is over (as a saved one past step 130), at home. */
    public static void newCareerAtHomePastTheTutorial() {
        newCareerThroughCharacterCreation();
        MessageTable.skipAllowed = false;
        MessageTable.tutorialStep = 130;
        RestMenuScreen.instance.showHomeScene(null);
        // 70 frames let the one-second slide-in end.
        frames(70);
    }

    /** A fresh start of the program as a new install: the saves wiped, then as a restart. */
    public static void freshInstall() {
        HeadlessGdx.init();
        restartKeepingPreferences();
    }

    /**
     * A fresh start of the program on the current preferences: the statics a new process starts
     * with, create(), then frames until the main menu shows.
     */
    public static void restartKeepingPreferences() {
        create();
        untilScreen(1);
    }

    /**
     * Wipes the saves (HeadlessGdx.init()) and starts the program, as a new install, when no game
     * runs or another test has started one since, so no test keeps a replaced game; true if it
     * started one.
     */
    private static boolean startUnlessRunning() {
        HeadlessGdx.init();
        // Another test may have built a new MainGame since, replacing MainGame.instance; the old
        // one is then not reused. The saves above are wiped even when the running game is kept.
        if (game != null && game == MainGame.instance) {
            return false;
        }
        create();
        return true;
    }

    /** The statics a new process starts with, then a new program's create(); no frame yet. */
    public static void create() {
        // These statics outlive a MainGame in one JVM, so they are reset here as a new process
        // would start them.
        MainGame.screenId = 0;
        MenuScreen.state = 0;
        RestMenuScreen.firstEntry = true;
        CreatePlayerScreen.genderIndex = CreatePlayerScreen.skinIndex = 0;
        CreatePlayerScreen.hairIndex = CreatePlayerScreen.colorIndex = 0;
        RankManager.getInstance().clear(); // a new program starts with an empty board
        BagData.reset();
        Shop.init();
        // Assigned before create(), so game is already set while create() runs.
        game = new MainGame();
        game.create();
    }

    /**
     * The rest menu loaded for a new game; startLoad switches screens at once, from any screen but
     * the rest menu itself, whose hide disposes the panels startLoad has just built: that one is
     * left for the loading screen first.
     */
    private static void loadRestMenuForANewGame() {
        // From the rest menu, startLoad would build the new panels and its hide would then dispose
        // them, so the loading screen comes first.
        if (MainGame.screenId == 5) {
            game.switchScreen(3, 0);
        }
        RestMenuScreen.firstEntry = true; // a clean career: its month's brackets, as on a first entry
        LoadingScreen.startLoad(5, 0);
        untilScreen(5);
    }

    /**
     * The calendar on a match day (its month's brackets drawn, the day's schedule set) and the
     * start button's save and load; returns once the level is up with its bracket hint.
     */
    public static void enterMatchDay(int day) {
        ScheduleData.currentDay = day;
        // Months are taken as 30 days, wrapping after 12: day 75 gives 75 / 30 = 2, and 2 % 12 =
        // 2; day 400 gives 13 % 12 = 1.
        ScheduleData.buildSchedules(day / 30 % 12);
        Schedule.initSchedule(day);
        RestMenuScreen.saveGame();
        untilScreen(2);
    }

    /**
     * Makes today a two-player match day of this event (3 long jump .. 6 hammer) on the running
     * program, with the tutorial on or already done, and loads the level as RankPanelListener does.
     */
    public static void enterEvent(int event, boolean tutorial) {
        startProgram();
        int day = 0;
        // A negative third column marks a day without a match. The search has no bound, so an
        // event that no day holds runs past the table and throws.
        while (ScheduleData.matchRows[day][2] < 0
                || ScheduleData.eventConfigs[ScheduleData.matchRows[day][2]][1] != event + 1) {
            day++;
        }
        ScheduleData.currentDay = day;
        // The same month formula as in enterMatchDay.
        ScheduleData.buildSchedules(day / 30 % 12);
        Schedule.initSchedule(day);
        RankManager.getInstance().clear();
        MessageTable.reset();
        if (!tutorial) {
            // These guide flags are cleared after MessageTable.reset(), which comes above; done
            // the other way round, the reset would run last.
            MessageTable.blinkEnabled = false;
            MessageTable.pauseEnabled = false;
            MessageTable.resumeEnabled = false;
            MessageTable.dialogEnabled = false;
        }
        LoadingScreen.startLoad(2, Schedule.getEventIndex());
        untilScreen(2);
    }

    /** Runs n frames of MainGame.render (1/60 s each); 65 let a one-second slide end. */
    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            game.render();
        }
    }

    /** Frames until the condition holds, at most max; false if it never did. */
    public static boolean framesUntil(int max, BooleanSupplier done) {
        for (int i = 0; i < max; i++) {
            if (done.getAsBoolean()) {
                return true;
            }
            game.render();
        }
        // Checked once more after the last frame, so a condition met on frame max still counts,
        // and max 0 checks once.
        return done.getAsBoolean();
    }

    /** As frames(n), but only every eighth frame is drawn (see frameDrawingEveryEighth). */
    public static void framesDrawingEveryEighth(int n) {
        for (int i = 0; i < n; i++) {
            frameDrawingEveryEighth(i);
        }
    }

    /** Runs such frames until the condition holds or max frames have passed; returns frames run. */
    public static int framesDrawingEveryEighthUntil(int max, BooleanSupplier done) {
        int i = 0;
        // The condition is checked before each frame, so it returns 0 when done already holds.
        while (i < max && !done.getAsBoolean()) {
            frameDrawingEveryEighth(i);
            i++;
        }
        return i;
    }

    /**
     * Frame i of MainGame.render; only every eighth is drawn too (the others act the stage and
     * count the frame as render does), since drawing through the stand-in GL is slow.
     */
    private static void frameDrawingEveryEighth(int i) {
        // Frames 0, 8, 16 ... are drawn: 70 frames draw 9 of them (0 to 64).
        if (i % 8 == 0) {
            game.render();
        } else {
            actWithoutDrawing();
        }
    }

    /**
     * Game time without drawing, for the long runs between the taps: the stage acts as the level's
     * render has it act and the frame count MainGame.render keeps moves on.
     */
    public static boolean actWithoutDrawingUntil(int max, BooleanSupplier done) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) {
            actWithoutDrawing();
        }
        // Checked again after the loop, for the same reason as in framesUntil.
        return done.getAsBoolean();
    }

    private static void actWithoutDrawing() {
        MainGame.getStage().act();
        // Kept in step with render's count, so frame-timed logic sees as many frames as when
        // drawn.
        GameSettings.frameCounter++;
    }

    /**
     * Renders until the given screen is up, then two frames more (its load done), failing after 5
     * minutes. The asset manager decodes the pages on its own thread, in wall time (slow under
     * qemu, and on a busy machine), so the wait is by the clock, not by a count of frames.
     */
    public static void untilScreen(int screenId) {
        // 300000 ms is the 5-minute limit.
        long end = System.currentTimeMillis() + 300000;
        while (MainGame.screenId != screenId && System.currentTimeMillis() < end) {
            game.render();
            // Gives the asset thread time between frames, which matters on a slow machine.
            sleep(2);
        }
        // Fails here, rather than in a later step, when the 5 minutes pass first.
        assertEquals(screenId, MainGame.screenId);
        frames(2);
    }

    /** Waits out the main menu's intro (3.5 s) and taps for the buttons. */
    public static void openMenu() {
        // 215 frames at 60 per second are about 3.58 s, just over the 3.5 s intro (210 frames).
        frames(215);
        tapOnActorReleasingThroughStage("MenuClickListener");
        frames(5); // the buttons answer while they slide in
    }

    /** Home's jump button (and the match pop-out's jump on a match day), then yes. */
    public static void jumpDaysFromHome() {
        // Without the toggle, home is showing its match pop-out, which has to be confirmed first.
        if (findAll("ToggleClickListener").isEmpty()) {
            tapOnActor("MatchClickListener");
            tapOnActor("MatchConfirmListener");
        } else {
            tapOnActor("ToggleClickListener");
        }
        tapOnActor("JumpClickListener");
        frames(1);
    }

    /** Plays frames until the calendar has gone from the stage, at most 40 s. */
    public static void untilCalendarLeaves() {
        // 2400 frames at 60 per second are 40 s. It returns quietly if the calendar stays.
        for (int i = 0; i < 2400 && shown(RestMenuScreen.instance.calendarView); i++) {
            game.render();
        }
    }

    /**
     * Taps the bracket hint's key (events 0-2) and lets it slide off. The hint keeps the keys of
     * earlier entries of the same level (its dispose leaves them), so the newest one is tapped.
     */
    public static void dismissHintByNewestKey() {
        List<Actor> keys = findAll("HintTouchListener");
        // Drawing order puts the newest key last. With no key on the stage, get(-1) throws.
        tapOnActorReleasingThroughStage(keys.get(keys.size() - 1));
        frames(70);
    }

    /** Lets the hint panel slide in and taps its key through the stage, which sets the level's go-flag. */
    public static void dismissHint() {
        // Looked up before the frames run. With no hint panel this is null and the tap below
        // throws.
        HintPanel hint = find(MainGame.getStage().getRoot(), HintPanel.class);
        framesDrawingEveryEighth(70);
        // Through the stage, so the stage's hit test decides which actor the tap reaches.
        tapThroughStage(hint.getChildren().get(0));
        framesDrawingEveryEighth(70);
        assertTrue(!hint.isVisible());
    }

    /** The actors on the main stage that carry a listener of this class name, in drawing order. */
    public static List<Actor> findAll(String listener) {
        List<Actor> found = new ArrayList<Actor>();
        findAll(MainGame.getStage().getRoot(), listener, found);
        return found;
    }

    private static void findAll(Actor a, String listener, List<Actor> found) {
        for (EventListener l : a.getListeners()) {
            // Only the simple name is compared, so listener classes of that name in any package
            // match, and anonymous listeners, whose simple name is empty, never do.
            if (l.getClass().getSimpleName().equals(listener)) {
                found.add(a);
            }
        }
        if (a instanceof Group) {
            for (Actor c : ((Group) a).getChildren()) {
                findAll(c, listener, found);
            }
        }
    }

    /** The one actor on the main stage that carries a listener of this class name. */
    public static Actor find(String listener) {
        List<Actor> found = findAll(listener);
        // Fails on none and on several alike, so a tap can never reach the wrong one of two.
        assertEquals("actors listening with " + listener, 1, found.size());
        return found.get(0);
    }

    /** The first actor of this class under the group, depth first. */
    public static <T> T find(Group g, Class<T> type) {
        for (Actor a : g.getChildren()) {
            if (type.isInstance(a)) {
                return type.cast(a);
            }
            if (a instanceof Group) {
                T t = find((Group) a, type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The rank panel of the level, once it is shown. */
    public static RankPanel rankPanel() {
        return find(MainGame.getStage().getRoot(), RankPanel.class);
    }

    /** The sliding message banner (MainGame.showMessage). */
    public static SlideBanner banner() {
        for (Actor a : MainGame.overlayStage.getActors()) {
            if (a instanceof SlideBanner) {
                return (SlideBanner) a;
            }
        }
        throw new AssertionError("no banner");
    }

    /** The text of the sliding message banner. */
    public static String bannerText() {
        return (String) field(banner(), "text");
    }

    /** The rest menu's home scene. */
    public static HomeScene homeScene() {
        return RestMenuScreen.instance.homeScene;
    }

    /** Whether the panel is on the main stage. */
    public static boolean shown(Object panel) {
        // Identity comparison among the stage root's direct children only; a panel nested in a
        // group reads as not shown.
        return MainGame.getStage().getActors().contains((Actor) panel, true);
    }

    /** The middle of the actor in stage coordinates. */
    public static Vector2 centre(Actor a) {
        return a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
    }

    /**
     * Presses the middle of the actor (the event going up through its parents, as the stage sends
     * it to the actor it hits) and releases there through the stage, which hands the release to
     * the listeners that took the press.
     */
    public static void tapOnActorReleasingThroughStage(Actor a) {
        // The press fired at the actor still takes the touch focus, so the release through the
        // stage reaches the same listeners.
        Vector2 c = centre(a);
        fire(a, InputEvent.Type.touchDown, c.x, c.y);
        touchUpThroughStage(c.x, c.y, 0);
    }

    /** As tapOnActorReleasingThroughStage(Actor), on the one actor with this listener. */
    public static void tapOnActorReleasingThroughStage(String listener) {
        tapOnActorReleasingThroughStage(find(listener));
    }

    /** Presses and releases at the middle of the actor, both fired at it (see tapOnActorAt). */
    public static void tapOnActor(Actor a) {
        Vector2 c = centre(a);
        tapOnActorAt(a, c.x, c.y);
    }

    /** As tapOnActor(Actor), on the one actor with this listener. */
    public static void tapOnActor(String listener) {
        tapOnActor(find(listener));
    }

    /** Presses and releases on the actor at a point of the stage, both fired at it. */
    public static void tapOnActorAt(Actor a, float x, float y) {
        touchDownOnActorAt(a, x, y);
        // Fired at the actor too, after the focus was dropped, so the release reaches this actor's
        // listeners directly.
        fire(a, InputEvent.Type.touchUp, x, y);
    }

    /** A press fired at the middle of the actor, not through the stage's hit test. */
    public static void touchDownOnActor(Actor a) {
        Vector2 c = centre(a);
        touchDownOnActorAt(a, c.x, c.y);
    }

    /**
     * A press fired at the actor. As no release through the stage follows, the touch focus it took
     * is dropped (as Stage.touchUp drops it), so a later Stage.clear() does not release it again,
     * on a screen that may have gone.
     */
    private static void touchDownOnActorAt(Actor a, float x, float y) {
        fire(a, InputEvent.Type.touchDown, x, y);
        try {
            // All touch focuses are dropped, those of every pointer, not only the one this press
            // took.
            Field f = Stage.class.getDeclaredField("touchFocuses");
            f.setAccessible(true);
            ((SnapshotArray<?>) f.get(MainGame.getStage())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A release fired at the middle of the actor. */
    public static void touchUpOnActor(Actor a) {
        Vector2 c = centre(a);
        fire(a, InputEvent.Type.touchUp, c.x, c.y);
    }

    /** A touch fired at the actor that moves dx from its middle before it is lifted. */
    public static void dragOnActor(Actor a, float dx) {
        Vector2 c = centre(a);
        touchDownOnActorAt(a, c.x, c.y);
        // Drag and release are both fired dx to the right at the same height.
        fire(a, InputEvent.Type.touchDragged, c.x + dx, c.y);
        fire(a, InputEvent.Type.touchUp, c.x + dx, c.y);
    }

    private static void fire(Actor a, InputEvent.Type type, float x, float y) {
        InputEvent e = new InputEvent();
        e.setType(type);
        e.setStage(MainGame.getStage());
        e.setStageX(x);
        e.setStageY(y);
        // Always pointer 0 and the left button, as a single finger.
        e.setPointer(0);
        e.setButton(0);
        a.fire(e);
    }

    /** A finger of this pointer down at a stage point, through the stage's hit test. */
    public static void touchDownThroughStage(float x, float y, int pointer) {
        // Screen rows count down from the top while the stage's y goes up, so y is flipped before
        // the stage unprojects it: stage y 0 becomes row 479 and stage y 479 becomes row 0. The
        // fractional part is dropped first, so 10.9 and 10.2 give the same row.
        MainGame.getStage().touchDown((int) x, 479 - (int) y, pointer, 0);
    }

    /** The finger of this pointer moved to a stage point. */
    public static void touchDraggedThroughStage(float x, float y, int pointer) {
        // Flipped as in touchDownThroughStage, so a drag lands where the press would.
        MainGame.getStage().touchDragged((int) x, 479 - (int) y, pointer);
    }

    /** The finger of this pointer lifted at a stage point. */
    public static void touchUpThroughStage(float x, float y, int pointer) {
        // Flipped as in touchDownThroughStage; a release at another row than its press can miss a
        // click listener's bounds.
        MainGame.getStage().touchUp((int) x, 479 - (int) y, pointer, 0);
    }

    /** A finger of this pointer down at the actor's middle, through the stage's hit test. */
    public static void touchDownThroughStage(Actor a, int pointer) {
        Vector2 c = centre(a);
        touchDownThroughStage(c.x, c.y, pointer);
    }

    /** Drags the finger of this pointer dy stage units up from the actor's middle. */
    public static void dragUpThroughStage(Actor a, int pointer, float dy) {
        Vector2 c = centre(a);
        touchDraggedThroughStage(c.x, c.y + dy, pointer);
    }

    /** The finger of this pointer lifted at the actor's middle. */
    public static void touchUpThroughStage(Actor a, int pointer) {
        Vector2 c = centre(a);
        touchUpThroughStage(c.x, c.y, pointer);
    }

    /** Down and up at a stage point, through the stage's hit test. */
    public static void tapThroughStage(float x, float y) {
        touchDownThroughStage(x, y, 0);
        touchUpThroughStage(x, y, 0);
    }

    /** A tap in the middle of a hit box of a panel that has slid home to (0, 0). */
    public static void tapThroughStage(Rectangle r) {
        // The rectangle's centre: x 10, width 40 taps at x 30.
        tapThroughStage(r.x + r.width / 2, r.y + r.height / 2);
    }

    /** A tap at the actor's middle, through the stage's hit test. */
    public static void tapThroughStage(Actor a) {
        Vector2 c = centre(a);
        tapThroughStage(c.x, c.y);
    }

    /**
     * Taps one spot a few ms apart until done holds (at most six taps): any two taps under 200 ms
     * apart make a double tap, and a slow JVM (qemu) can miss that window once.
     */
    public static void doubleTapThroughStage(Rectangle r, BooleanSupplier done) {
        tapThroughStage(r);
        // At most five more taps, six in all, each 5 ms after the last, so consecutive taps stay
        // well inside the 200 ms window.
        for (int i = 0; i < 5 && !done.getAsBoolean(); i++) {
            sleep(5);
            tapThroughStage(r);
        }
        assertTrue("double tap took effect", done.getAsBoolean());
    }

    /** Drags from the middle of one hit box to the middle of another, not as a double tap. */
    public static void dragThroughStageBetween(Rectangle from, Rectangle to) {
        // 250 ms is more than the 200 ms double-tap window, so this press does not pair with an
        // earlier tap.
        sleep(250);
        touchDownThroughStage(from.x + from.width / 2, from.y + from.height / 2, 0);
        touchDraggedThroughStage(to.x + to.width / 2, to.y + to.height / 2, 0);
        touchUpThroughStage(to.x + to.width / 2, to.y + to.height / 2, 0);
    }

    /** Lets the open yes/no dialog slide in and taps, through the stage, its button with this listener. */
    public static void answerDialog(Class<? extends EventListener> listener) {
        // 65 frames let the dialog's one-second slide end.
        frames(65);
        // Only windows at the root of the stage, and their direct children, are searched.
        for (Actor a : MainGame.getStage().getActors()) {
            if (a instanceof Window) {
                for (Actor b : ((Window) a).getChildren()) {
                    for (EventListener l : b.getListeners()) {
                        if (listener.isInstance(l)) {
                            tapThroughStage(b);
                            return;
                        }
                    }
                }
            }
        }
        fail("no dialog button with " + listener.getSimpleName());
    }

    /** A private field's value, for what a class shows but keeps to itself. */
    public static Object field(Object owner, String name) {
        try {
            // Only fields declared on the runtime class itself are found; an inherited one fails
            // as an AssertionError.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A private number field's value, for the speeds a racer keeps to itself. */
    public static float number(Object owner, String name) {
        // A field that holds no Number fails with a ClassCastException.
        return ((Number) field(owner, name)).floatValue();
    }

    /** The score a competitor got in an attempt slot, -1 if none. */
    public static float score(int key, int slot) {
        RankManager r = RankManager.getInstance();
        return r.entries.get(r.indexOfKey(key)).getScore(slot);
    }

    /** Sleeps this many ms of wall time. */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
