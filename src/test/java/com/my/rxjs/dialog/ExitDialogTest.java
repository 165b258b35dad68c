/*
 * Drives the in-game exit dialog through the frame loop. It starts a career at the rest menu and
 * swaps Gdx.input for a proxy that reports ESC as held while the static escapeDown flag is set. It
 * then checks three things: holding ESC over several frames puts the dialog window on the stage
 * just once and on top; tapping its close listener removes it and leaves the current screen in
 * place; a second ESC press followed by the exit listener adds one call to HeadlessGdx.exitCalls.
 */
package com.my.rxjs.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.my.rxjs.Fixture;
import com.my.rxjs.HeadlessGdx;
import com.my.rxjs.MainGame;
import java.lang.reflect.Proxy;
import org.junit.Test;

/** The back key (ESC on the desktop) and the exit dialog that MainGame builds. */
public class ExitDialogTest {

    /**
     * Shared by the test body and the proxy's handler: the test flips it between batches of
     * frames, and the handler reads it on each isKeyPressed call.
     */
    private static boolean escapeDown;

    /**
     * Taps the first child of the window that carries a listener of the given class; if no child
     * has one it returns without a tap, so a wrong class only shows up as a later failed
     * assertion.
     */
    private static void tap(Window window, Class<?> listener) {
        for (Actor a : window.getChildren()) {
            for (EventListener l : a.getListeners()) {
                if (listener.isInstance(l)) {
                    Fixture.tapOnActorReleasingThroughStage(a);
                    return;
                }
            }
        }
    }

    @Test
    public void escapeShowsTheDialogOnceNoClosesItAndYesQuits() {
        Fixture.newCareerAtRestMenu();
        // The backend input is kept so that every method but isKeyPressed is forwarded to it, and
        // so it can be put back in finally for later tests.
        Input input = Gdx.input;
        // the desktop backend answers isKeyPressed from the keyboard's state each frame
        Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] {Input.class},
                (proxy, m, a) -> m.getName().equals("isKeyPressed")
                        ? escapeDown && (Integer) a[0] == Keys.ESCAPE : m.invoke(input, a));
        try {
            Stage stage = MainGame.getStage();
            Window window = MainGame.instance.exitDialog.window;
            // The bottom actor is captured before the dialog opens, so that after closing the test
            // can check it is still the same object.
            Actor screen = stage.getActors().first();
            escapeDown = true;
            Fixture.frames(3); // held for three frames: one dialog
            escapeDown = false;
            // The dialog joins the same stage as the game screen rather than a stage of its own.
            assertSame(stage, window.getStage());
            assertEquals(stage.getActors().size - 1, stage.getActors().lastIndexOf(window, true));
            assertEquals(stage.getActors().size - 1, stage.getActors().indexOf(window, true)); // once, on top

            tap(window, CloseListener.class); // no
            assertNull(window.getStage());
            Fixture.frames(2);
            assertSame(screen, stage.getActors().first()); // the game goes on where it was
            assertEquals(5, MainGame.screenId);

            escapeDown = true;
            // One frame with ESC down reopens the same window object, so tap can find its exit
            // listener.
            Fixture.frames(1);
            escapeDown = false;
            // Compared relative to a snapshot because exitCalls is static and other tests may
            // already have raised it.
            int exits = HeadlessGdx.exitCalls;
            tap(window, ExitListener.class); // yes
            assertEquals(exits + 1, HeadlessGdx.exitCalls);
        } finally {
            Gdx.input = input;
            escapeDown = false;
        }
    }
}
