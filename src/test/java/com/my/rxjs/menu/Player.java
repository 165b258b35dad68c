package com.my.rxjs.menu;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.my.rxjs.HeadlessGdx;
import com.my.rxjs.MainGame;
import com.my.rxjs.charcreate.CreatePlayerScreen;
import com.my.rxjs.ui2.RestMenuScreen;
import java.util.ArrayList;
import java.util.List;

/** Plays the game as a player would: starts it, lets frames pass, taps actors on the main stage. */
public final class Player {

    public final MainGame game = new MainGame();

    /**
     * A fresh start of the program on the current preferences: the statics a new process starts
     * with, create(), then frames until the main menu shows.
     */
    public static Player start() {
        HeadlessGdx.init();
        return restart();
    }

    /** Like start() but keeps the saved preferences. */
    public static Player restart() {
        MainGame.screenId = 0;
        MenuScreen.state = 0;
        RestMenuScreen.firstEntry = true;
        CreatePlayerScreen.genderIndex = CreatePlayerScreen.skinIndex = 0;
        CreatePlayerScreen.hairIndex = CreatePlayerScreen.colorIndex = 0;
        Player p = new Player();
        p.game.create();
        p.until(1);
        return p;
    }

    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            game.render();
        }
    }

    /** Waits out the intro (3.5 s) and taps for the buttons. */
    public void openMenu() {
        frames(215);
        tap("MenuClickListener");
        frames(5); // the buttons answer while they slide in
    }

    /**
     * Renders until the given screen is up (and its load is done), failing after 5 minutes. The
     * asset manager decodes the pages on its own thread, in wall time, so the frames are paced.
     */
    public void until(int screenId) {
        long end = System.currentTimeMillis() + 300000;
        while (MainGame.screenId != screenId && System.currentTimeMillis() < end) {
            game.render();
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertEquals(screenId, MainGame.screenId);
        frames(2);
    }

    /** The actors on the main stage that carry a listener of this class name, in drawing order. */
    public static List<Actor> findAll(String listener) {
        List<Actor> found = new ArrayList<Actor>();
        findAll(MainGame.getStage().getRoot(), listener, found);
        return found;
    }

    private static void findAll(Actor a, String listener, List<Actor> found) {
        for (EventListener l : a.getListeners()) {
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
        assertEquals("actors listening with " + listener, 1, found.size());
        return found.get(0);
    }

    /**
     * Presses the middle of the actor (the event going up through its parents, as the stage sends
     * it to the actor it hits) and releases there through the stage, which hands the release to
     * the listeners that took the press.
     */
    public static void tap(Actor a) {
        Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
        Stage stage = a.getStage();
        InputEvent e = new InputEvent();
        e.setType(InputEvent.Type.touchDown);
        e.setStage(stage);
        e.setStageX(p.x);
        e.setStageY(p.y);
        e.setPointer(0);
        e.setButton(0);
        a.fire(e);
        stage.touchUp((int) p.x, (int) (480 - p.y), 0, 0);
    }

    public static void tap(String listener) {
        tap(find(listener));
    }
}
