package com.my.rxjs.ui2;

import static com.my.rxjs.menu.Player.find;
import static com.my.rxjs.menu.Player.findAll;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.SnapshotArray;
import com.my.rxjs.HeadlessGdx;
import com.my.rxjs.MainGame;
import com.my.rxjs.charcreate.CreatePlayerScreen;
import com.my.rxjs.menu.MenuScreen;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.menu.Player;
import com.my.rxjs.tutorial.MessageTable;
import savedata.GameSave;

/** Test helper: reaches the rest menu through the program's own screens and plays days in it. */
final class RestMenuPlay {

    private RestMenuPlay() {
    }

    /** A fresh program, a new game (as the main menu starts one) and character creation's start. */
    static Player newCareer() {
        Player p = start();
        GameSave.clearAll();
        LoadingScreen.startLoad(6, 0);
        until(p, 6);
        tap("NextButtonListener");
        until(p, 5);
        return p;
    }

    /** As Player.start(), waiting longer for the menu's load. */
    static Player start() {
        HeadlessGdx.init();
        MainGame.screenId = 0;
        MenuScreen.state = 0;
        RestMenuScreen.firstEntry = true;
        CreatePlayerScreen.genderIndex = CreatePlayerScreen.skinIndex = 0;
        CreatePlayerScreen.hairIndex = CreatePlayerScreen.colorIndex = 0;
        Player p = new Player();
        p.game.create();
        until(p, 1);
        return p;
    }

    /** Renders until the screen is up (loading runs on a thread: slow under qemu), at most 100 s. */
    static void until(Player p, int screenId) {
        for (int i = 0; i < 6000 && MainGame.screenId != screenId; i++) {
            p.frames(1);
        }
        p.until(screenId);
    }

    /** A new career whose guided tutorial is over (as a saved one past step 130), at home. */
    static Player career() {
        Player p = newCareer();
        MessageTable.skipAllowed = false;
        MessageTable.tutorialStep = 130;
        RestMenuScreen.instance.showMessagePanel(null);
        p.frames(70);
        return p;
    }

    static HomeScene home() {
        return RestMenuScreen.instance.messagePanel;
    }

    static boolean shown(Object panel) {
        return MainGame.getStage().getActors().contains((Actor) panel, true);
    }

    /** Home's jump button (and the match pop-out's jump on a match day), then yes. */
    static void jump(Player p) {
        if (findAll("ToggleClickListener").isEmpty()) {
            tap("MatchClickListener");
            tap("MatchConfirmListener");
        } else {
            tap("ToggleClickListener");
        }
        tap("JumpClickListener");
        p.frames(1);
    }

    /** Plays frames until the calendar has gone from the stage, at most 40 s. */
    static void untilCalendarLeaves(Player p) {
        for (int i = 0; i < 2400 && shown(RestMenuScreen.instance.taskPanel); i++) {
            p.frames(1);
        }
    }

    /** Presses and releases at the middle of the actor. */
    static void tap(Actor a) {
        Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
        tapAt(a, p.x, p.y);
    }

    static void tap(String listener) {
        tap(find(listener));
    }

    /**
     * Presses and releases on the actor at a point of the stage. Like Stage.touchUp, the release
     * first drops the touch focus the press took, so a later Stage.clear() does not release again.
     */
    static void tapAt(Actor a, float x, float y) {
        Stage stage = a.getStage();
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            if (type == InputEvent.Type.touchUp) {
                try {
                    java.lang.reflect.Field f = Stage.class.getDeclaredField("touchFocuses");
                    f.setAccessible(true);
                    ((SnapshotArray<?>) f.get(stage)).clear();
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
            InputEvent e = new InputEvent();
            e.setType(type);
            e.setStage(stage);
            e.setStageX(x);
            e.setStageY(y);
            a.fire(e);
        }
    }
}
