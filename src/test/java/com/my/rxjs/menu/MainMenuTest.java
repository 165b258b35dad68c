package com.my.rxjs.menu;

import static com.my.rxjs.menu.Player.find;
import static com.my.rxjs.menu.Player.findAll;
import static com.my.rxjs.menu.Player.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.HeadlessGdx;
import com.my.rxjs.MainGame;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.SlideBanner;
import org.junit.Test;
import savedata.GameSave;
import savedata.PrefsStore;

/** The main menu, played through its own screens and listeners. */
public class MainMenuTest {

    @Test
    public void introShowsTheTouchPromptAndATapSlidesTheButtonsIn() {
        Player p = Player.start();
        Actor start = find("StartButtonListener");
        assertEquals(0, MenuScreen.state);
        tap("MenuClickListener"); // before the prompt a tap does nothing
        assertEquals(0, MenuScreen.state);
        p.frames(215); // 3.5 s: the icons are in place and "touch" blinks
        assertEquals(1, MenuScreen.state);
        assertEquals(-130f, start.getY(), 0f);
        tap("MenuClickListener");
        assertEquals(2, MenuScreen.state);
        p.frames(200);
        assertEquals(0f, start.getY(), 0.01f);
        assertEquals(5f, find("SoundButtonListener").getY(), 0.01f);
    }

    @Test
    public void newGameAsksWhenASaveExistsAndYesWipesIt() {
        Player.start();
        GameSave.saveAll();
        Player p = Player.restart();
        assertTrue(GameSave.hasArchive);
        p.openMenu();
        tap("StartButtonListener");
        p.frames(20);
        tap("NewGameNoListener");
        assertEquals(0, findAll("NewGameYesListener").size());
        assertTrue(PrefsStore.getBoolean("存档", false));
        p.frames(10);
        assertEquals(1, MainGame.screenId);

        tap("StartButtonListener");
        p.frames(20);
        tap("NewGameYesListener");
        assertFalse(PrefsStore.getBoolean("存档", false));
        p.until(6); // character creation
    }

    @Test
    public void continueWithoutASaveOnlyShowsTheBanner() {
        Player p = Player.start();
        p.openMenu();
        tap("ContinueButtonListener");
        assertEquals(0, findAll("ContinueYesListener").size());
        p.frames(50);
        assertTrue(banner().getY() < 250f); // slid down from 480
        p.frames(100);
        assertEquals(480f, banner().getY(), 0.01f); // and back up
        assertEquals(1, MainGame.screenId);
    }

    @Test
    public void helpHasTwoPagesAndBackReturnsToTheMenu() {
        Player p = Player.start();
        p.openMenu();
        tap("HelpButtonListener");
        p.frames(2);
        assertEquals(0, findAll("StartButtonListener").size());
        Backdrop help = (Backdrop) find("FrameToggleListener");
        assertEquals(0, help.frameIndex);
        tap(help);
        assertEquals(1, help.frameIndex);
        tap(help);
        assertEquals(0, help.frameIndex);
        tap("BackButtonListener");
        p.frames(2);
        assertEquals(1, findAll("StartButtonListener").size());
        assertEquals(0, findAll("FrameToggleListener").size());
    }

    @Test
    public void aboutOpensTheInfoWindowAndCloses() {
        Player p = Player.start();
        p.openMenu();
        tap("AboutButtonListener");
        p.frames(20);
        tap("DialogCloseListener");
        p.frames(2);
        assertEquals(0, findAll("DialogCloseListener").size());
        assertEquals(1, MainGame.screenId);
    }

    @Test
    public void soundButtonStopsAndRestartsTheMusic() {
        Player p = Player.start();
        p.openMenu();
        Music before = SoundManager.getInstance().music;
        tap("SoundButtonListener");
        assertFalse(SoundManager.enabled);
        p.frames(2);
        tap("SoundButtonListener");
        assertTrue(SoundManager.enabled);
        assertNotSame(before, SoundManager.getInstance().music); // reloaded and played
    }

    @Test
    public void exitAsksAndOnlyYesQuits() {
        Player p = Player.start();
        p.openMenu();
        int exits = HeadlessGdx.exitCalls;
        tap("ExitButtonListener");
        p.frames(20);
        tap("OptionListener");
        assertEquals(0, findAll("StartListener").size());
        assertEquals(exits, HeadlessGdx.exitCalls);
        tap("ExitButtonListener");
        p.frames(20);
        tap("StartListener");
        assertEquals(exits + 1, HeadlessGdx.exitCalls);
    }

    private static SlideBanner banner() {
        for (Actor a : MainGame.overlayStage.getActors()) {
            if (a instanceof SlideBanner) {
                return (SlideBanner) a;
            }
        }
        throw new AssertionError("no banner");
    }
}
