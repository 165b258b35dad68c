package com.my.rxjs.rank;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.my.rxjs.HeadlessGdx;
import com.my.rxjs.MainGame;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.menu.Player;
import com.my.rxjs.score.RankManager;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui2.RestMenuScreen;
import java.lang.reflect.Field;
import savedata.GameSave;

/**
 * Test helper for the events 0-2 and the results board: a new career at the rest menu, a match
 * day entered as the home's start button enters it, and touches sent to actors.
 */
public final class Levels {

    private Levels() {
    }

    /** A fresh program loading a new game's rest menu at once, with the guides already heard. */
    public static Player career() {
        HeadlessGdx.init();
        GameSave.clearAll();
        MainGame.screenId = 0;
        RestMenuScreen.firstEntry = true;
        RankManager.getInstance().clear(); // a new program starts with an empty board
        Player p = new Player();
        p.game.create();
        LoadingScreen.startLoad(5, 0);
        until(p, 5);
        MessageTable.tutorialStep = 130;
        MessageTable.hintShown = false;
        MessageTable.clickEnabled = false;
        MessageTable.soundCueEnabled = false;
        MathUtils.random.setSeed(7);
        return p;
    }

    /**
     * The calendar on a match day (its month's brackets drawn, the day's schedule set) and the
     * start button's save and load; returns once the level is up with its bracket hint.
     */
    public static void enterMatch(Player p, int day) {
        ScheduleData.season = day;
        ScheduleData.buildSchedules(day / 30 % 12);
        Schedule.initSchedule(day);
        RestMenuScreen.saveGame();
        until(p, 2);
    }

    /**
     * Renders until the screen is up. The asset manager loads on its own thread, so on a busy
     * machine this waits by the clock (at most a minute) rather than by a count of frames.
     */
    public static void until(Player p, int screenId) {
        long end = System.currentTimeMillis() + 60000;
        while (MainGame.screenId != screenId && System.currentTimeMillis() < end) {
            p.frames(1);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        org.junit.Assert.assertEquals(screenId, MainGame.screenId);
        p.frames(2);
    }

    /**
     * Taps the bracket hint's key and lets it slide off. The hint keeps the keys of earlier
     * entries of the same level (its dispose leaves them), so the newest one is tapped.
     */
    public static void dismissHint(Player p) {
        java.util.List<Actor> keys = Player.findAll("HintTouchListener");
        Player.tap(keys.get(keys.size() - 1));
        p.frames(70);
    }

    /** Frames until the condition holds, at most max; false if it never did. */
    public static boolean until(Player p, int max, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < max; i++) {
            if (done.getAsBoolean()) {
                return true;
            }
            p.frames(1);
        }
        return done.getAsBoolean();
    }

    /**
     * Game time without drawing, for the long runs between the taps: the stage acts as the level's
     * render has it act and the frame count MainGame.render keeps moves on.
     */
    public static boolean run(int max, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) {
            MainGame.getStage().act();
            GameSettings.level++;
        }
        return done.getAsBoolean();
    }

    public static void down(Actor a) {
        fire(a, InputEvent.Type.touchDown, 0);
    }

    public static void up(Actor a) {
        fire(a, InputEvent.Type.touchUp, 0);
    }

    /** A touch that moves dx from the actor's middle before it is lifted. */
    public static void drag(Actor a, float dx) {
        fire(a, InputEvent.Type.touchDown, 0);
        fire(a, InputEvent.Type.touchDragged, dx);
        fire(a, InputEvent.Type.touchUp, dx);
    }

    private static void fire(Actor a, InputEvent.Type type, float dx) {
        Vector2 c = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
        InputEvent e = new InputEvent();
        e.setType(type);
        e.setStage(MainGame.getStage());
        e.setStageX(c.x + dx);
        e.setStageY(c.y);
        e.setPointer(0);
        e.setButton(0);
        a.fire(e);
    }

    /** A private field's value, for the speeds a racer keeps to itself. */
    public static float number(Object owner, String name) {
        return ((Number) field(owner, name)).floatValue();
    }

    public static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
