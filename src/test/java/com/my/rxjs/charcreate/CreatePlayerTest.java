/*
 * Goes from a fresh install through the main menu's New game to the creation screen (screen id 6),
 * then presses options, arrows, tabs and flag cells by the names of their listeners. It checks the
 * preview regions and what confirming writes: hero stats, preference keys and the shop's clothes.
 * It also checks how a career is saved and restored across a restart, and that a second New game
 * in the same run starts over.
 */
package com.my.rxjs.charcreate;

import static com.my.rxjs.Fixture.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.my.rxjs.MainGame;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.menu.MenuScreen;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.schedule.Shop;
import com.my.rxjs.ui2.RestMenuScreen;
import org.junit.Test;
import savedata.GameSave;
import savedata.PrefsStore;

/** Character creation, reached from the main menu's New game and played through its listeners. */
public class CreatePlayerTest {

    /** From a started game with no save, New game to the creation screen. */
    private static void toCreation() {
        // With no save, New game goes straight to creation without asking whether to overwrite.
        freshInstall();
        openMenu();
        tapOnActorReleasingThroughStage("StartButtonListener");
        assertEquals(0, findAll("NewGameYesListener").size()); // no save: no question
        untilScreen(6);
    }

    /** The region the preview draws for a part: "head", "body" or "clothes". */
    private static String preview(String part) throws Exception {
        // Reads the preview's private field named by the part plus "Region", headRegion for
        // "head", and returns the atlas region's name.
        return ((AtlasRegion) field(CreatePlayerScreen.instance.avatarPreview, part + "Region")).name;
    }

    /** Female, skin 2, hair 1 (right twice, left once), flag 11 (second page, fourth of its lower row). */
    private static void chooseFemaleSkin2Hair1Flag11() throws Exception {
        tapOnActorReleasingThroughStage("GenderOption1Listener");
        tapOnActorReleasingThroughStage("SkinOption2Listener");
        tapOnActorReleasingThroughStage("RightArrowListener");
        tapOnActorReleasingThroughStage("RightArrowListener");
        tapOnActorReleasingThroughStage("RightArrowListener");
        // The first right tap moves the hair from 0 to 1 and the second to 2. The third wraps to
        // 0, the first left goes back to 2, and the second left ends on 1.
        assertEquals(0, CreatePlayerScreen.hairIndex); // wraps after the third style
        tapOnActorReleasingThroughStage("LeftArrowListener");
        assertEquals(2, CreatePlayerScreen.hairIndex);
        tapOnActorReleasingThroughStage("LeftArrowListener");
        assertEquals("head121", preview("head"));
        assertEquals("body12", preview("body"));
        assertEquals("clothes10", preview("clothes"));

        // Flags are paged: cell 3 shows only on the first page and cell 11 only on the second, so
        // the next tab must come first.
        assertTrue(findAll("CellListener").get(3).isVisible());
        assertFalse(findAll("CellListener").get(11).isVisible());
        tapOnActorReleasingThroughStage("NextTabListener");
        assertTrue(findAll("CellListener").get(11).isVisible());
        assertFalse(findAll("CellListener").get(3).isVisible());
        tapOnActorReleasingThroughStage(findAll("CellListener").get(11));
        assertEquals(11, CreatePlayerScreen.colorIndex);
    }

    @Test
    public void choicesShowInThePreviewAndConfirmStartsTheCareer() throws Exception {
        toCreation();
        assertEquals("head000", preview("head"));
        chooseFemaleSkin2Hair1Flag11();
        tapOnActorReleasingThroughStage("NextButtonListener");

        // The confirmed choices land in heroStats[0] at indexes 0, 1, 2 and 4 (gender 1, skin 2,
        // hair 1, flag 11), and the same values go into preferences.
        assertEquals(1, HeroData.heroStats[0][0]);
        assertEquals(2, HeroData.heroStats[0][1]);
        assertEquals(1, HeroData.heroStats[0][2]);
        assertEquals(11, HeroData.heroStats[0][4]);
        assertTrue(PrefsStore.getBoolean("存档", false));
        assertEquals(1, PrefsStore.getInt("性别", -1));
        assertEquals(11, PrefsStore.getInt("国家", -1));
        // A female career stocks clothes 7 to 11. The male career in the last test gets 1 to 5.
        assertArrayEquals(new int[] {7, 8, 9, 10, 11}, Shop.items[0]); // her clothes in the shop
        untilScreen(5); // the rest menu, as a new game
    }

    @Test
    public void backReturnsToTheMainMenuWithItsButtonsIn() {
        toCreation();
        // On the creation screen this listener goes back. The menu returns in state 2 with its
        // start button at y 0, and no save is made.
        tapOnActorReleasingThroughStage("StartButtonListener");
        untilScreen(1);
        assertEquals(2, MenuScreen.state);
        assertEquals(0f, find("StartButtonListener").getY(), 0f);
        assertFalse(GameSave.hasArchive);
    }

    @Test
    public void aCreatedCareerSurvivesARestartAndContinues() throws Exception {
        toCreation();
        chooseFemaleSkin2Hair1Flag11();
        tapOnActorReleasingThroughStage("NextButtonListener");
        untilScreen(5);
        int gold = BagData.getMoney();

        // Zeroing the stats and money in memory means the checks below can only pass if the values
        // come back from the saved preferences.
        HeroData.heroStats[0] = new int[] {0, 0, 0, 0, 0}; // a new process
        BagData.updateMoney(0);
        restartKeepingPreferences();
        assertTrue(GameSave.hasArchive);
        // The restart alone restores the flag index, before Continue is pressed.
        assertEquals(11, CreatePlayerScreen.colorIndex);
        openMenu();
        tapOnActorReleasingThroughStage("ContinueButtonListener");
        // Twenty frames give the confirm dialog time to appear before Yes is tapped.
        frames(20);
        tapOnActorReleasingThroughStage("ContinueYesListener");
        untilScreen(5);
        assertEquals(1, HeroData.heroStats[0][0]);
        assertEquals(2, HeroData.heroStats[0][1]);
        assertEquals(1, HeroData.heroStats[0][2]);
        assertEquals(11, HeroData.heroStats[0][4]);
        assertEquals(gold, BagData.getMoney());
    }

    @Test
    public void aSecondNewGameInOneRunStartsFromScratch() throws Exception {
        toCreation();
        chooseFemaleSkin2Hair1Flag11();
        tapOnActorReleasingThroughStage("NextButtonListener");
        untilScreen(5);
        // Day, money and power are recorded at the first start and then changed, so the final
        // comparison shows that none of the changes carry into the second career.
        int[] firstStart = snapshot();
        ScheduleData.currentDay += 40; // the first career goes on a while
        BagData.updateMoney(1);
        Attributes.power = 0;

        RestMenuScreen.showSavedMessage(); // the rest menu's save and exit
        untilScreen(1);
        assertEquals(2, MenuScreen.state);
        tapOnActorReleasingThroughStage("StartButtonListener");
        frames(20);
        // A save now exists, so New game asks first, and Yes goes on to creation.
        tapOnActorReleasingThroughStage("NewGameYesListener");
        untilScreen(6);
        assertEquals("head000", preview("head")); // the choices start over
        assertEquals(0, CreatePlayerScreen.colorIndex);
        tapOnActorReleasingThroughStage("SkinOption1Listener");
        // The flag tabs reopen on the second page, which was shown last, so one tap back is needed
        // to reach cell 3.
        tapOnActorReleasingThroughStage("PrevTabListener"); // the flags open on the page last shown
        tapOnActorReleasingThroughStage(findAll("CellListener").get(3));
        tapOnActorReleasingThroughStage("NextButtonListener");
        untilScreen(5);

        // The male choices, skin 1, hair 0 and flag 3, replace the first career's 1, 2, 1 and 11.
        assertArrayEquals(new int[] {0, 1, 0, 3}, new int[] {HeroData.heroStats[0][0],
                HeroData.heroStats[0][1], HeroData.heroStats[0][2], HeroData.heroStats[0][4]});
        assertEquals(3, PrefsStore.getInt("国家", -1));
        assertArrayEquals(new int[] {1, 2, 3, 4, 5}, Shop.items[0]);
        assertArrayEquals(firstStart, snapshot());
        assertEquals(5, MainGame.screenId);
    }

    /** What a new career starts with, beside the looks. */
    private static int[] snapshot() {
        // The order is day, money and power, and it must stay the same for both snapshots.
        return new int[] {ScheduleData.currentDay, BagData.getMoney(), Attributes.power};
    }
}
