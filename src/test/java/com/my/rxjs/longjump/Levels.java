package com.my.rxjs.longjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.my.rxjs.HeadlessGdx;
import com.my.rxjs.MainGame;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.hint.HintPanel;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.rank.RankPanel;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.score.RankManager;
import com.my.rxjs.tutorial.MessageTable;
import java.lang.reflect.Field;

/**
 * Test helper for events 3-6: a started game, a match day of one event entered the way the
 * loading screen enters it, and touches sent through the main stage (stage coordinates, y up).
 */
public final class Levels {

    public static MainGame game;

    private Levels() {
    }

    /**
     * Starts the game, again when another test has started one since, and shows the rest menu
     * (the hint panels read its digit atlas).
     */
    public static void boot() {
        HeadlessGdx.init();
        if (game == null || game != MainGame.instance) {
            game = new MainGame();
            game.create();
            LoadingScreen.startLoad(5, 0);
            load(5);
        }
    }

    /**
     * Makes today a two-player match day of this event (3 long jump .. 6 hammer), with the
     * tutorial on or already done, and loads the level as RankPanelListener does.
     */
    public static void enter(int event, boolean tutorial) {
        boot();
        int day = 0;
        while (ScheduleData.matchRows[day][2] < 0
                || ScheduleData.eventConfigs[ScheduleData.matchRows[day][2]][1] != event + 1) {
            day++;
        }
        ScheduleData.season = day;
        ScheduleData.buildSchedules(day / 30 % 12);
        Schedule.initSchedule(day);
        RankManager.getInstance().clear();
        MessageTable.reset();
        if (!tutorial) {
            MessageTable.blinkEnabled = false;
            MessageTable.pauseEnabled = false;
            MessageTable.resumeEnabled = false;
            MessageTable.dialogEnabled = false;
        }
        LoadingScreen.startLoad(2, Schedule.getDigit());
        load(2);
    }

    /**
     * Renders the loading screen until it hands over to this screen; the asset manager loads on
     * its own thread, so this waits by the clock (up to 5 minutes), not by frames.
     */
    public static void load(int screen) {
        long end = System.currentTimeMillis() + 300000;
        while (MainGame.screenId != screen && System.currentTimeMillis() < end) {
            game.render();
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(screen, MainGame.screenId);
    }

    /** Lets the hint panel slide in and taps its key, which sets the level's go-flag. */
    public static void dismissHint() {
        HintPanel hint = find(MainGame.getStage().getRoot(), HintPanel.class);
        frames(70);
        tap(hint.getChildren().get(0));
        frames(70);
        assertTrue(!hint.isVisible());
    }

    /** The rank panel of the level, once it is shown. */
    public static RankPanel rankPanel() {
        return find(MainGame.getStage().getRoot(), RankPanel.class);
    }

    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            frame(i);
        }
    }

    /**
     * One frame of MainGame.render; only every eighth is drawn too (the others act the stage and
     * count the frame as render does), since drawing through the stand-in GL is slow.
     */
    private static void frame(int i) {
        if (i % 8 == 0) {
            game.render();
        } else {
            MainGame.getStage().act();
            GameSettings.level++;
        }
    }

    /** Runs frames until the condition holds or max frames have passed; returns frames run. */
    public static int frames(int max, java.util.function.BooleanSupplier until) {
        int i = 0;
        while (i < max && !until.getAsBoolean()) {
            frame(i);
            i++;
        }
        return i;
    }

    public static Vector2 centre(Actor a) {
        return a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
    }

    public static void down(Actor a, int pointer) {
        Vector2 c = centre(a);
        MainGame.getStage().touchDown((int) c.x, 479 - (int) c.y, pointer, 0);
    }

    /** Drags the finger of this pointer dy stage units up from the actor's centre. */
    public static void dragUp(Actor a, int pointer, float dy) {
        Vector2 c = centre(a);
        MainGame.getStage().touchDragged((int) c.x, 479 - (int) (c.y + dy), pointer);
    }

    public static void up(Actor a, int pointer) {
        Vector2 c = centre(a);
        MainGame.getStage().touchUp((int) c.x, 479 - (int) c.y, pointer, 0);
    }

    public static void tap(Actor a) {
        down(a, 0);
        up(a, 0);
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

    /** A private field's value, for state the classes keep to themselves. */
    public static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The score a competitor got in an attempt slot, -1 if none. */
    public static float score(int key, int slot) {
        RankManager r = RankManager.getInstance();
        return r.entries.get(r.indexOfKey(key)).getScore(slot);
    }
}
