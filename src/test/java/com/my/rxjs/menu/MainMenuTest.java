/*
 * Exercises the main menu by tapping actors found through the names of their listener classes and
 * stepping frames, with each test starting from freshInstall. It covers the intro's
 * MenuScreen.state moving from 0 to 1 to 2 as the buttons slide in, the new-game confirmation when
 * a save exists, and the continue banner when none does. It also checks the two help pages, the
 * about window, the sound toggle and the exit confirmation, counted through HeadlessGdx.exitCalls.
 * Where a test expects to stay on the menu, it asserts MainGame.screenId is 1.
 */
package com.my.rxjs.menu;

import static com.my.rxjs.Fixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.HeadlessGdx;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;
import org.junit.Test;
import savedata.GameSave;
import savedata.PrefsStore;

/** The main menu, played through its own screens and listeners. */
public class MainMenuTest {

    @Test
    public void introShowsTheTouchPromptAndATapSlidesTheButtonsIn() {
        freshInstall();
        // The start button is looked up before the intro runs, so its Y can be followed as it
        // moves.
        Actor start = find("StartButtonListener");
        assertEquals(0, MenuScreen.state);
        tapOnActorReleasingThroughStage("MenuClickListener"); // before the prompt a tap does nothing
        assertEquals(0, MenuScreen.state);
        frames(215); // 3.5 s: the icons are in place and "touch" blinks
        assertEquals(1, MenuScreen.state);
        // Once the prompt shows, the start button still sits at -130, short of the 0 it slides to
        // after the tap.
        assertEquals(-130f, start.getY(), 0f);
        tapOnActorReleasingThroughStage("MenuClickListener");
        assertEquals(2, MenuScreen.state);
        // After 200 frames the slide is done: start at 0 and the sound button at 5.
        frames(200);
        assertEquals(0f, start.getY(), 0.01f);
        assertEquals(5f, find("SoundButtonListener").getY(), 0.01f);
    }

    @Test
    public void newGameAsksWhenASaveExistsAndYesWipesIt() {
        freshInstall();
        GameSave.saveAll();
        // Restarting while keeping preferences makes the game read back the save written just
        // before, so hasArchive is set.
        restartKeepingPreferences();
        assertTrue(GameSave.hasArchive);
        openMenu();
        tapOnActorReleasingThroughStage("StartButtonListener");
        frames(20);
        // Answering no removes the Yes button, keeps the save flag in preferences, and leaves the
        // game on screen 1.
        tapOnActorReleasingThroughStage("NewGameNoListener");
        assertEquals(0, findAll("NewGameYesListener").size());
        assertTrue(PrefsStore.getBoolean("存档", false));
        frames(10);
        assertEquals(1, MainGame.screenId);

        tapOnActorReleasingThroughStage("StartButtonListener");
        frames(20);
        // Yes clears the save flag at once, before the switch to screen 6.
        tapOnActorReleasingThroughStage("NewGameYesListener");
        assertFalse(PrefsStore.getBoolean("存档", false));
        untilScreen(6); // character creation
    }

    @Test
    public void continueWithoutASaveOnlyShowsTheBanner() {
        freshInstall();
        openMenu();
        tapOnActorReleasingThroughStage("ContinueButtonListener");
        // Without a save no confirmation is built; only the banner moves.
        assertEquals(0, findAll("ContinueYesListener").size());
        frames(50);
        assertTrue(banner().getY() < 250f); // slid down from 480
        frames(100);
        assertEquals(480f, banner().getY(), 0.01f); // and back up
        assertEquals(1, MainGame.screenId);
    }

    @Test
    public void helpHasTwoPagesAndBackReturnsToTheMenu() {
        freshInstall();
        openMenu();
        tapOnActorReleasingThroughStage("HelpButtonListener");
        frames(2);
        assertEquals(0, findAll("StartButtonListener").size());
        // The help page's backdrop is reached through its FrameToggleListener, and each tap flips
        // frameIndex between 0 and 1.
        Backdrop help = (Backdrop) find("FrameToggleListener");
        assertEquals(0, help.frameIndex);
        tapOnActorReleasingThroughStage(help);
        assertEquals(1, help.frameIndex);
        tapOnActorReleasingThroughStage(help);
        assertEquals(0, help.frameIndex);
        tapOnActorReleasingThroughStage("BackButtonListener");
        frames(2);
        // Back rebuilds exactly one start button and removes the help page's toggle.
        assertEquals(1, findAll("StartButtonListener").size());
        assertEquals(0, findAll("FrameToggleListener").size());
    }

    @Test
    public void aboutOpensTheInfoWindowAndCloses() {
        freshInstall();
        openMenu();
        tapOnActorReleasingThroughStage("AboutButtonListener");
        frames(20);
        tapOnActorReleasingThroughStage("DialogCloseListener");
        frames(2);
        assertEquals(0, findAll("DialogCloseListener").size());
        assertEquals(1, MainGame.screenId);
    }

    @Test
    public void soundButtonStopsAndRestartsTheMusic() {
        freshInstall();
        openMenu();
        // The current Music instance is kept so that turning sound back on can be shown to create
        // a new one.
        Music before = SoundManager.getInstance().music;
        tapOnActorReleasingThroughStage("SoundButtonListener");
        assertFalse(SoundManager.enabled);
        frames(2);
        tapOnActorReleasingThroughStage("SoundButtonListener");
        assertTrue(SoundManager.enabled);
        assertNotSame(before, SoundManager.getInstance().music); // reloaded and played
    }

    @Test
    public void exitAsksAndOnlyYesQuits() {
        freshInstall();
        openMenu();
        int exits = HeadlessGdx.exitCalls;
        tapOnActorReleasingThroughStage("ExitButtonListener");
        frames(20);
        // OptionListener is the refusing choice: the accepting StartListener button is gone and
        // the exit count is unchanged.
        tapOnActorReleasingThroughStage("OptionListener");
        assertEquals(0, findAll("StartListener").size());
        assertEquals(exits, HeadlessGdx.exitCalls);
        tapOnActorReleasingThroughStage("ExitButtonListener");
        frames(20);
        // StartListener is the accepting choice, and one tap adds exactly one exit call.
        tapOnActorReleasingThroughStage("StartListener");
        assertEquals(exits + 1, HeadlessGdx.exitCalls);
    }
}
