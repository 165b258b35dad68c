package com.my.rxjs.charcreate;

import static com.my.rxjs.menu.Player.findAll;
import static com.my.rxjs.menu.Player.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.my.rxjs.MainGame;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.menu.MenuScreen;
import com.my.rxjs.menu.Player;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.schedule.Shop;
import com.my.rxjs.ui2.RestMenuScreen;
import java.lang.reflect.Field;
import org.junit.Test;
import savedata.GameSave;
import savedata.PrefsStore;

/** Character creation, reached from the main menu's New game and played through its listeners. */
public class CreatePlayerTest {

    /** From a started game with no save, New game to the creation screen. */
    private static Player toCreation() {
        Player p = Player.start();
        p.openMenu();
        tap("StartButtonListener");
        assertEquals(0, findAll("NewGameYesListener").size()); // no save: no question
        p.until(6);
        return p;
    }

    /** The region the preview draws for a part: "head", "body" or "clothes". */
    private static String preview(String part) throws Exception {
        Field f = AvatarPreview.class.getDeclaredField(part + "Region");
        f.setAccessible(true);
        return ((AtlasRegion) f.get(CreatePlayerScreen.instance.hairPanel)).name;
    }

    /** Female, skin 2, hair 1 (right twice, left once), flag 11 (second page, fourth of its lower row). */
    private static void chooseFemaleSkin2Hair1Flag11() throws Exception {
        tap("GenderOption1Listener");
        tap("SkinOption2Listener");
        tap("RightArrowListener");
        tap("RightArrowListener");
        tap("RightArrowListener");
        assertEquals(0, CreatePlayerScreen.hairIndex); // wraps after the third style
        tap("LeftArrowListener");
        assertEquals(2, CreatePlayerScreen.hairIndex);
        tap("LeftArrowListener");
        assertEquals("head121", preview("head"));
        assertEquals("body12", preview("body"));
        assertEquals("clothes10", preview("clothes"));

        assertTrue(findAll("CellListener").get(3).isVisible());
        assertFalse(findAll("CellListener").get(11).isVisible());
        tap("NextTabListener");
        assertTrue(findAll("CellListener").get(11).isVisible());
        assertFalse(findAll("CellListener").get(3).isVisible());
        tap(findAll("CellListener").get(11));
        assertEquals(11, CreatePlayerScreen.colorIndex);
    }

    @Test
    public void choicesShowInThePreviewAndConfirmStartsTheCareer() throws Exception {
        Player p = toCreation();
        assertEquals("head000", preview("head"));
        chooseFemaleSkin2Hair1Flag11();
        tap("NextButtonListener");

        assertEquals(1, HeroData.heroStats[0][0]);
        assertEquals(2, HeroData.heroStats[0][1]);
        assertEquals(1, HeroData.heroStats[0][2]);
        assertEquals(11, HeroData.heroStats[0][4]);
        assertTrue(PrefsStore.getBoolean("存档", false));
        assertEquals(1, PrefsStore.getInt("性别", -1));
        assertEquals(11, PrefsStore.getInt("国家", -1));
        assertArrayEquals(new int[] {7, 8, 9, 10, 11}, Shop.items[0]); // her clothes in the shop
        p.until(5); // the rest menu, as a new game
    }

    @Test
    public void backReturnsToTheMainMenuWithItsButtonsIn() {
        Player p = toCreation();
        tap("StartButtonListener");
        p.until(1);
        assertEquals(2, MenuScreen.state);
        assertEquals(0f, Player.find("StartButtonListener").getY(), 0f);
        assertFalse(GameSave.hasArchive);
    }

    @Test
    public void aCreatedCareerSurvivesARestartAndContinues() throws Exception {
        Player p = toCreation();
        chooseFemaleSkin2Hair1Flag11();
        tap("NextButtonListener");
        p.until(5);
        int gold = BagData.getMoney();

        HeroData.heroStats[0] = new int[] {0, 0, 0, 0, 0}; // a new process
        BagData.updateMoney(0);
        p = Player.restart();
        assertTrue(GameSave.hasArchive);
        assertEquals(11, CreatePlayerScreen.colorIndex);
        p.openMenu();
        tap("ContinueButtonListener");
        p.frames(20);
        tap("ContinueYesListener");
        p.until(5);
        assertEquals(1, HeroData.heroStats[0][0]);
        assertEquals(2, HeroData.heroStats[0][1]);
        assertEquals(1, HeroData.heroStats[0][2]);
        assertEquals(11, HeroData.heroStats[0][4]);
        assertEquals(gold, BagData.getMoney());
    }

    @Test
    public void aSecondNewGameInOneRunStartsFromScratch() throws Exception {
        Player p = toCreation();
        chooseFemaleSkin2Hair1Flag11();
        tap("NextButtonListener");
        p.until(5);
        int[] firstStart = snapshot();
        ScheduleData.season += 40; // the first career goes on a while
        BagData.updateMoney(1);
        Attributes.power = 0;

        RestMenuScreen.showSavedMessage(); // the rest menu's save and exit
        p.until(1);
        assertEquals(2, MenuScreen.state);
        tap("StartButtonListener");
        p.frames(20);
        tap("NewGameYesListener");
        p.until(6);
        assertEquals("head000", preview("head")); // the choices start over
        assertEquals(0, CreatePlayerScreen.colorIndex);
        tap("SkinOption1Listener");
        tap("PrevTabListener"); // the flags open on the page last shown
        tap(findAll("CellListener").get(3));
        tap("NextButtonListener");
        p.until(5);

        assertArrayEquals(new int[] {0, 1, 0, 3}, new int[] {HeroData.heroStats[0][0],
                HeroData.heroStats[0][1], HeroData.heroStats[0][2], HeroData.heroStats[0][4]});
        assertEquals(3, PrefsStore.getInt("国家", -1));
        assertArrayEquals(new int[] {1, 2, 3, 4, 5}, Shop.items[0]);
        assertArrayEquals(firstStart, snapshot());
        assertEquals(5, MainGame.screenId);
    }

    /** What a new career starts with, beside the looks. */
    private static int[] snapshot() {
        return new int[] {ScheduleData.season, BagData.getMoney(), Attributes.power};
    }
}
