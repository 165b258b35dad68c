/*
 * Persists the game's global state to a single key-value store and restores it by reading and
 * writing static fields of the character, bag, shop, training, sponsor, achievement, calendar,
 * task and tutorial classes through PrefsStore. saveAll writes each value under a string key,
 * often built by appending array indices, then flushes once at the end; loadAll reads the same
 * keys back into the same fields. When a key is absent, a load falls back either to a fixed
 * default or to the field's current value. Array shapes must match between save and load because
 * loops take their lengths from the live arrays, except for the calendar, whose shapes are stored
 * explicitly. clearAll wipes the store without touching in-memory fields.
 */
package savedata;

import com.my.rxjs.charcreate.CreatePlayerScreen;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.schedule.Achievements;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.Bracket;
import com.my.rxjs.schedule.Events;
import com.my.rxjs.schedule.RaceSponsors;
import com.my.rxjs.schedule.ScheduleData;
import com.my.rxjs.schedule.Shop;

import java.lang.reflect.Array;

/**
 * 存档
 */
public final class GameSave {

    public static GameSave instance = new GameSave();

    /**
     * loadAll sets this from the flag that saveAll always writes as true, so it reads false after
     * loading from a store that was never saved or was cleared.
     */
    public static boolean hasArchive = false;

    //存档
    public static void saveAll() {
        PrefsStore.putBoolean("存档", true);
        PrefsStore.putInt("性别", CreatePlayerScreen.genderIndex);
        PrefsStore.putInt("肤色", CreatePlayerScreen.skinIndex);
        PrefsStore.putInt("国家", CreatePlayerScreen.colorIndex);
        PrefsStore.putInt("头像", CreatePlayerScreen.hairIndex);
        // Equipment is stored as exactly four slots, one key per slot index 0 to 3.
        for (int i = 0; i < 4; i++) {
            PrefsStore.putInt("装备栏" + i, BagData.getEquipped(i));
        }
        for (int i = 0; i < BagData.bag.length; i++) {
            for (int j = 0; j < BagData.bag[i].length; j++) {
                // Keys join the two indices with no separator, so cell [2][3] is stored under the
                // prefix followed by 23; loadAll rebuilds the same keys from the live array's
                // dimensions.
                PrefsStore.putInt("背包" + i+j, BagData.bag[i][j]);
            }
        }
        PrefsStore.putInt("背包数", BagData.getBagCount());
        PrefsStore.putInt("金钱", BagData.getMoney());

        // Each section writes its own key prefixes, and loadAll calls the matching readers in the
        // same sequence.
        saveShop();
        saveTraining();
        saveSponsors();
        saveAchievements();
        saveCalendar();
        saveTasks();

        PrefsStore.putBoolean("教学界面开启", MessageTable.skipAllowed);
        PrefsStore.putInt("教学界面", MessageTable.tutorialStep);
        PrefsStore.putBoolean("100米开启", MessageTable.hintShown);
        PrefsStore.putInt("100米", MessageTable.skipCount);
        PrefsStore.putBoolean("200米开启", MessageTable.clickEnabled);
        PrefsStore.putInt("200米", MessageTable.hintCount);
        PrefsStore.putBoolean("200米障碍开启", MessageTable.soundCueEnabled);
        PrefsStore.putInt("200米障碍", MessageTable.clickCount);
        PrefsStore.putBoolean("跳远开启", MessageTable.blinkEnabled);
        PrefsStore.putInt("跳远", MessageTable.soundCueCount);
        PrefsStore.putBoolean("3跳远开启", MessageTable.pauseEnabled);
        PrefsStore.putInt("3跳远", MessageTable.blinkCount);
        PrefsStore.putBoolean("标枪开启", MessageTable.resumeEnabled);
        PrefsStore.putInt("标枪", MessageTable.pauseCount);
        PrefsStore.putBoolean("链球开启", MessageTable.dialogEnabled);
        PrefsStore.putInt("链球", MessageTable.resumeCount);
        // The put calls only stage values in the libGDX Preferences object; this flush is what
        // writes them to storage, so nothing from this save is persisted if the method stops
        // before reaching it.
        PrefsStore.flush();
    }

    //读档
    public static void loadAll() {
        // The default of false means a store that was never saved, or was cleared, reports no
        // archive, while every field below still receives its fallback value.
        hasArchive = PrefsStore.getBoolean("存档", false);
        CreatePlayerScreen.genderIndex = PrefsStore.getInt("性别", 0);
        CreatePlayerScreen.skinIndex = PrefsStore.getInt("肤色", 0);
        CreatePlayerScreen.colorIndex = PrefsStore.getInt("国家", 0);
        CreatePlayerScreen.hairIndex = PrefsStore.getInt("头像", 0);
        for (int i = 0; i < 4; i++) {
            // Missing slot keys fall back to whatever is equipped now, so loading from an empty
            // store leaves equipment unchanged.
            BagData.setEquipped(i, PrefsStore.getInt("装备栏" + i, BagData.getEquipped(i)));
        }
        for (int i = 0; i < BagData.bag.length; i++) {
            for (int j = 0; j < BagData.bag[i].length; j++) {
                // Unlike equipment, a missing bag cell is set to -1 rather than kept, so an empty
                // store sets every bag cell to -1.
                BagData.bag[i][j] = PrefsStore.getInt("背包" + i+j, -1);
            }
        }
        BagData.setBagCount(PrefsStore.getInt("背包数", BagData.getBagCount()));
        BagData.updateMoney(PrefsStore.getInt("金钱", BagData.getMoney()));

        loadShop();
        loadTraining();
        loadSponsors();
        loadAchievements();
        loadCalendar();
        loadTasks();

        // Tutorial flags default to true and counters to 0 when absent, so a fresh store starts
        // with every flag on and every counter at zero.
        MessageTable.skipAllowed = PrefsStore.getBoolean("教学界面开启", true);
        MessageTable.tutorialStep = PrefsStore.getInt("教学界面", 0);
        MessageTable.hintShown = PrefsStore.getBoolean("100米开启", true);
        MessageTable.skipCount = PrefsStore.getInt("100米", 0);
        MessageTable.clickEnabled = PrefsStore.getBoolean("200米开启", true);
        MessageTable.hintCount = PrefsStore.getInt("200米", 0);
        MessageTable.soundCueEnabled = PrefsStore.getBoolean("200米障碍开启", true);
        MessageTable.clickCount = PrefsStore.getInt("200米障碍", 0);
        MessageTable.blinkEnabled = PrefsStore.getBoolean("跳远开启", true);
        MessageTable.soundCueCount = PrefsStore.getInt("跳远", 0);
        MessageTable.pauseEnabled = PrefsStore.getBoolean("3跳远开启", true);
        MessageTable.blinkCount = PrefsStore.getInt("3跳远", 0);
        MessageTable.resumeEnabled = PrefsStore.getBoolean("标枪开启", true);
        MessageTable.pauseCount = PrefsStore.getInt("标枪", 0);
        MessageTable.dialogEnabled = PrefsStore.getBoolean("链球开启", true);
        MessageTable.resumeCount = PrefsStore.getInt("链球", 0);
    }

    /**
     * Removes every key and persists the removal, but leaves all static fields and hasArchive as
     * they are until loadAll runs again.
     */
    public static void clearAll() {
        PrefsStore.clear();
    }

    private static void saveShop() {
        for (int i = 0; i < Shop.items.length; i++) {
            for (int j = 0; j < Shop.items[i].length; j++) {
                // states is indexed with the bounds of items, so it must be at least as large in
                // each dimension.
                PrefsStore.putInt("商店"+i+j, Shop.items[i][j]);
                PrefsStore.putInt("商店状态"+i+j, Shop.states[i][j]);
            }
        }
    }

    private static void saveTraining() {
        for (int i = 0; i < 6; i++) {
            PrefsStore.putInt("签约教练"+i, Attributes.currentCoach[i]);
            PrefsStore.putInt("准备教练"+i, Attributes.nextCoach[i]);
        }
        PrefsStore.putInt("fans", Attributes.fans);
        PrefsStore.putInt("体力", Attributes.power);
        for (int i = 0; i < Attributes.levels.length; i++) {
            for (int j = 0; j < Attributes.levels[i].length; j++) {
                PrefsStore.putInt("等级"+i+j, Attributes.levels[i][j]);
            }
        }
        for (int i = 0; i < Attributes.experience.length; i++) {
            for (int j = 0; j < Attributes.experience[i].length; j++) {
                PrefsStore.putInt("经验"+i+j, Attributes.experience[i][j]);
            }
        }
    }

    private static void saveSponsors() {
        for (int i = 0; i < RaceSponsors.schedule.length; i++) {
            for (int j = 0; j < RaceSponsors.schedule[i].length; j++) {
                PrefsStore.putInt("赞助商"+i+j, RaceSponsors.schedule[i][j]);
            }
        }
        for (int i = 0; i < RaceSponsors.counts.length; i++) {
            PrefsStore.putInt("赞助商解约"+i, RaceSponsors.counts[i]);
        }
    }

    private static void saveAchievements() {
        PrefsStore.putInt("成就ID", Achievements.selected);
        PrefsStore.putInt("运行比赛数", Achievements.matchesEntered);
        PrefsStore.putInt("mvp", Achievements.mvpCount);
        for (int i = 0; i < Achievements.progress.length; i++) {
            PrefsStore.putInt("成就" + i, Achievements.progress[i]);
        }
        for (int i = 0; i < Achievements.stats.length; i++) {
            for (int j = 0; j < Achievements.stats[i].length; j++) {
                PrefsStore.putInt("奖牌"+i+j, Achievements.stats[i][j]);
            }
        }
        for (int i = 0; i < Achievements.rankings.length; i++) {
            for (int j = 0; j < Achievements.rankings[i].length; j++) {
                PrefsStore.putInt("mvp数据" + i + j, Achievements.rankings[i][j]);
            }
        }
        // The boolean achievements use keys ending in the numbers 6 to 11, appended as text after
        // the shared prefix.
        PrefsStore.putBoolean("成就变量" + 6, Achievements.olympicChampion);
        PrefsStore.putBoolean("成就变量" + 7, Achievements.asianChampion);
        PrefsStore.putBoolean("成就变量" + 8, Achievements.worldRecordHolder);
        PrefsStore.putBoolean("成就变量" + 9, Achievements.ironPlayer);
        PrefsStore.putBoolean("成就变量" + 10, Achievements.legendPlayer);
        PrefsStore.putBoolean("成就变量" + 11, Achievements.fullyTrained);
    }

    private static void saveCalendar() {
        PrefsStore.putInt("Run_Day", ScheduleData.currentDay);
        // The bracket count is saved so loadCalendar knows how many entries to read back.
        int size = ScheduleData.schedules.size();
        PrefsStore.putInt("pzb_size", size);
        for (int i = 0; i < size; i++) {
            Bracket bracket = (Bracket) ScheduleData.schedules.elementAt(i);
            PrefsStore.putInt("pzb_month"+i, bracket.month);
            PrefsStore.putInt("pzb_day"+i, bracket.day);
            // The outer length, each row's length and one innermost length are stored so
            // readQualifierGrid can rebuild the jagged shape; for example, a grid with rows of 3
            // and 4 cells, each holding 5 values, stores 2, then 3 and 4, then 5.
            PrefsStore.putInt("pzb_index0"+i, bracket.grid.length);
            int[] lengths = new int[bracket.grid.length];
            for (int j = 0; j < lengths.length; j++) {
                lengths[j] = bracket.grid[j].length;
                PrefsStore.putInt("pzb_length"+i+j, lengths[j]);
            }
            // Only the length of grid[0][0] is saved, so every bracket needs a non-empty first
            // row, and all innermost arrays are read back with that same length.
            PrefsStore.putInt("pzb_index2"+i, bracket.grid[0][0].length);
            for (int j = 0; j < bracket.grid.length; j++) {
                for (int k = 0; k < bracket.grid[j].length; k++) {
                    for (int l = 0; l < bracket.grid[j][k].length; l++) {
                        // Cell keys concatenate the bracket, row, column and value indices;
                        // bracket 0, row 1, column 2, value 3 gives the prefix followed by 0123.
                        PrefsStore.putInt("pabData"+i+j+k+l, bracket.grid[j][k][l]);
                    }
                }
            }
        }
    }

    private static void saveTasks() {
        for (int i = 0; i < Events.tasks.length; i++) {
            for (int j = 0; j < Events.tasks[i].length; j++) {
                PrefsStore.putInt("任务" + i + j, Events.tasks[i][j]);
            }
        }
    }

    private static void loadShop() {
        for (int i = 0; i < Shop.items.length; i++) {
            for (int j = 0; j < Shop.items[i].length; j++) {
                // Absent keys keep the shop's current contents, so an empty store leaves the shop
                // as it was initialised.
                Shop.items[i][j] = PrefsStore.getInt("商店"+i+j, Shop.items[i][j]);
                Shop.states[i][j] = PrefsStore.getInt("商店状态"+i+j, Shop.states[i][j]);
            }
        }
    }

    private static void loadTraining() {
        for (int i = 0; i < 6; i++) {
            // Missing coach slots become -1; below, power defaults to 2 and fans to 0.
            Attributes.currentCoach[i] = PrefsStore.getInt("签约教练"+i, -1);
            Attributes.nextCoach[i] = PrefsStore.getInt("准备教练"+i, -1);
        }
        Attributes.fans = PrefsStore.getInt("fans", 0);
        Attributes.power = PrefsStore.getInt("体力", 2);
        for (int i = 0; i < Attributes.levels.length; i++) {
            for (int j = 0; j < Attributes.levels[i].length; j++) {
                // Levels keep their current values when absent, whereas experience below resets to
                // 0.
                Attributes.levels[i][j] = PrefsStore.getInt("等级"+i+j, Attributes.levels[i][j]);
            }
        }
        for (int i = 0; i < Attributes.experience.length; i++) {
            for (int j = 0; j < Attributes.experience[i].length; j++) {
                Attributes.experience[i][j] = PrefsStore.getInt("经验"+i+j, 0);
            }
        }
    }

    private static void loadSponsors() {
        for (int i = 0; i < RaceSponsors.schedule.length; i++) {
            for (int j = 0; j < RaceSponsors.schedule[i].length; j++) {
                // Sponsor slots default to -1 and their counters to 0 when absent.
                RaceSponsors.schedule[i][j] = PrefsStore.getInt("赞助商"+i+j, -1);
            }
        }
        for (int i = 0; i < RaceSponsors.counts.length; i++) {
            RaceSponsors.counts[i] = PrefsStore.getInt("赞助商解约"+i, 0);
        }
    }

    private static void loadAchievements() {
        Achievements.selected = PrefsStore.getInt("成就ID", 0);
        Achievements.matchesEntered = PrefsStore.getInt("运行比赛数", 0);
        Achievements.mvpCount = PrefsStore.getInt("mvp", 0);
        for (int i = 0; i < Achievements.progress.length; i++) {
            // Progress, rankings and the boolean flags keep their in-memory values when missing,
            // while the medal table below is reset to 0.
            Achievements.progress[i] = PrefsStore.getInt("成就" + i, Achievements.progress[i]);
        }
        for (int i = 0; i < Achievements.stats.length; i++) {
            for (int j = 0; j < Achievements.stats[i].length; j++) {
                Achievements.stats[i][j] = PrefsStore.getInt("奖牌"+i+j, 0);
            }
        }
        for (int i = 0; i < Achievements.rankings.length; i++) {
            for (int j = 0; j < Achievements.rankings[i].length; j++) {
                Achievements.rankings[i][j] = PrefsStore.getInt("mvp数据" + i + j, Achievements.rankings[i][j]);
            }
        }
        Achievements.olympicChampion = PrefsStore.getBoolean("成就变量" + 6, Achievements.olympicChampion);
        Achievements.asianChampion = PrefsStore.getBoolean("成就变量" + 7, Achievements.asianChampion);
        Achievements.worldRecordHolder = PrefsStore.getBoolean("成就变量" + 8, Achievements.worldRecordHolder);
        Achievements.ironPlayer = PrefsStore.getBoolean("成就变量" + 9, Achievements.ironPlayer);
        Achievements.legendPlayer = PrefsStore.getBoolean("成就变量" + 10, Achievements.legendPlayer);
        Achievements.fullyTrained = PrefsStore.getBoolean("成就变量" + 11, Achievements.fullyTrained);
    }

    private static void loadCalendar() {
        // A missing day keeps the current value.
        ScheduleData.currentDay = PrefsStore.getInt("Run_Day", ScheduleData.currentDay);
        // Each stored bracket is appended to ScheduleData.schedules in saved order, with month and
        // day defaulting to 0; with no size key, nothing is added.
        int size = PrefsStore.getInt("pzb_size", 0);
        for (int i = 0; i < size; i++) {
            ScheduleData.schedules.addElement(new Bracket((PrefsStore.getInt("pzb_month"+i, 0)),
                    (PrefsStore.getInt("pzb_day"+i, 0)), readQualifierGrid(i)));
        }
    }

    private static void loadTasks() {
        for (int i = 0; i < Events.tasks.length; i++) {
            for (int j = 0; j < Events.tasks[i].length; j++) {
                // Missing task cells reset to 0.
                Events.tasks[i][j] = PrefsStore.getInt("任务" + i + j, 0);
            }
        }
    }

    private static short[][][] readQualifierGrid(int index) {
        // Rebuilds one bracket's grid from the lengths saveCalendar stored; absent length keys
        // default to 0, which gives an empty grid or empty rows.
        int i_index_0 = PrefsStore.getInt("pzb_index0"+index, 0);
        int[] i_index_1 = new int[i_index_0];
        for (int i = 0; i < i_index_1.length; i++)
            i_index_1[i] = PrefsStore.getInt("pzb_length"+index+i, 0);
        int i_index_2 = PrefsStore.getInt("pzb_index2"+index, 0);
        short[][][] data = new short[i_index_0][][];
        for (int i = 0; i < i_index_0; i++) {
            // Array.newInstance with two dimensions allocates a rectangular
            // short[rows][innerLength] block for this outer entry; rows 4 and inner length 5 give
            // four arrays of five shorts.
            data[i] = (short[][]) Array.newInstance(short.class, new int[]{
                    i_index_1[i], i_index_2});
            // Missing values come back as -1, cast to short.
            for (int j = 0; j < i_index_1[i]; j++)
                for (int k = 0; k < i_index_2; k++)
                    data[i][j][k] = (short) PrefsStore.getInt("pabData"+index+i+j+k, -1);
        }
        return data;
    }
}
