/*
 * Runs one day of a multi-round event through shared static state. initSchedule picks the day's
 * config and bracket and splits the config's event number into one event per round. When the
 * player's group ends, handleLoss ranks that group from the given finishing order, lets
 * ScheduleData.assignRanks rank the other groups, and promotes placers into the next round. It
 * then simulates and promotes every remaining round. turnIndex selects the current round for
 * almost every method, so applyResults and advanceRound must run before nextTurn moves it on.
 */
package com.my.rxjs.schedule;

import java.lang.reflect.Array;

/**
 * Static state for one day's bracket. In each bracketGrid entry, [0] is a rank code (0 still in, 1..3
 * placed, 4 out) and [1] is a player id, with id 0 being the player.
 */
public final class Schedule {
    public static int eventSet = 0;
    public static int turnIndex = 0;
    public static int turnCount = 0;
    /**
     * Index into ScheduleData.roundFormats, taken from column 0 of the day's eventConfigs row.
     */
    public static int tableId;
    /**
     * Reset by nextTurn and initSchedule, and raised by addAttempt up to a cap of 2.
     */
    public static int attempts = 0;
    public static short[][][] bracketGrid;
    public static int scheduleRow = 0;
    /**
     * One event index per round; turnCount is set to its length.
     */
    public static int[] eventIndices;

    public static void nextTurn() {
        ++turnIndex;
        attempts = 0;
    }

    public static void initSchedule(int dayIndex) {
        // dayIndex % 360 wraps to a 360-row year, and column 2 selects the config row.
        short entryIdx = ScheduleData.matchRows[dayIndex % 360][2];
        scheduleRow = entryIdx;
        tableId = ScheduleData.eventConfigs[entryIdx][0];
        eventSet = ScheduleData.eventConfigs[entryIdx][1];
        String tmpSet = (new StringBuilder(String.valueOf(eventSet))).toString();
        // Each decimal digit of eventSet becomes one round's event index minus 1: eventSet 135
        // gives [0, 2, 4] and turnCount 3.
        eventIndices = new int[tmpSet.length()];

        for (int i = 0; i < eventIndices.length; ++i) {
            eventIndices[i] = Integer.parseInt((new StringBuilder(String.valueOf(tmpSet.charAt(i)))).toString()) - 1;
        }

        turnIndex = 0;
        turnCount = eventIndices.length;
        attempts = 0;
        // Month is dayIndex / 30 % 12 and day is dayIndex % 30; dayIndex 395 gives month 1, day 5.
        bracketGrid = ScheduleData.findSchedule(dayIndex / 30 % 12, dayIndex % 30);

        System.out.println("------------------------");
        System.out.println("当日排阵表ID=" + tableId);
        System.out.println("排阵表比赛项目合集=" + eventSet);
        System.out.println("Day_PZB比赛长度=" + bracketGrid.length);

        for (int i = 0; i < bracketGrid.length; ++i) {
            System.out.println("Day_PZB第" + i + "轮人数=" + bracketGrid[i].length);
        }

        System.out.println("------------------------");
    }

    /**
     * results lists the ids of the player's group in finishing order, and its length sets the
     * group size for the current round.
     */
    public static void applyResults(int[] results) {
        int totalPlayers = results.length;
        byte qualifySlots = ScheduleData.roundFormats[tableId][turnIndex][1];
        int roundPlayers = bracketGrid[turnIndex].length;
        // roundPlayers must be a multiple of results.length so that each slot maps to a group. For
        // example, 16 slots with 8 results give 2 groups, and the player at slot 10 falls in group
        // 1.
        int groupCount = roundPlayers / totalPlayers;
        int loserGroup = -1;

        // group that holds the player (id 0)
        for (int i = 0; i < roundPlayers; ++i) {
            if (bracketGrid[turnIndex][i][1] == 0) {
                loserGroup = i / totalPlayers;
                break;
            }
        }

        int[] dim = new int[]{groupCount, totalPlayers, 4};
        short[][][] groupGrid = (short[][][])Array.newInstance(short.class, dim);

        for (int i = 0; i < bracketGrid[turnIndex].length; ++i) {
            for (int p = 0; p < 4; ++p) {
                groupGrid[i / totalPlayers][i % totalPlayers][p] = bracketGrid[turnIndex][i][p];
            }
        }

        for (int i = 0; i < groupGrid.length; ++i) {
            if (i == loserGroup) {
                for (int position = 0; position < totalPlayers; ++position) {
                    for (int target = 0; target < totalPlayers; ++target) {
                        if (results[position] == groupGrid[i][target][1]) {
                            // Finishing position p below qualifySlots gets rank p+1 and every
                            // later position gets 4. With 3 qualify slots, results[0] gets 1 and
                            // results[3] gets 4; ids missing from results keep their rank.
                            if (position < qualifySlots) {
                                groupGrid[i][target][0] = (short)(position + 1);
                            } else {
                                groupGrid[i][target][0] = 4;
                            }
                        }
                    }
                }
            } else {
                ScheduleData.assignRanks(groupGrid[i], qualifySlots);
            }
        }

        for (int i = 0; i < bracketGrid[turnIndex].length; ++i) {
            System.out.print("[");

            for (int p = 0; p < 4; ++p) {
                // Values are written back to the same slots, so the order of bracketGrid does not
                // change.
                bracketGrid[turnIndex][i][p] = groupGrid[i / totalPlayers][i % totalPlayers][p];
                System.out.print((new StringBuilder(String.valueOf(bracketGrid[turnIndex][i][p]))).append(",").toString());
            }

            System.out.print("]|");
        }

        System.out.println();
    }

    /**
     * Groups the round the way applyResults does, but takes the group size from
     * roundFormats[tableId][turn][0] and ranks every group by assignRanks.
     */
    private static void processGroup(short[][] group, int turn) {
        int[] dim = new int[3];
        byte playersPerGroup = ScheduleData.roundFormats[tableId][turn][0];
        byte qualifySlots = ScheduleData.roundFormats[tableId][turn][1];
        System.out.println("DaySport_RunIndex==" + turnIndex);
        System.out.println("每一组最打人为" + playersPerGroup + " ,当前组进阶人数为" + qualifySlots);
        dim[0] = group.length / playersPerGroup;
        dim[1] = playersPerGroup;
        dim[2] = 4;
        short[][][] groupGrid = (short[][][])Array.newInstance(short.class, dim);

        int g;
        int item;
        for (g = 0; g < group.length; ++g) {
            for (item = 0; item < 4; ++item) {
                groupGrid[g / playersPerGroup][g % playersPerGroup][item] = group[g][item];
            }
        }

        for (g = 0; g < groupGrid.length; ++g) {
            ScheduleData.assignRanks(groupGrid[g], qualifySlots);
        }

        for (g = 0; g < group.length; ++g) {
            System.out.print("[");

            for (item = 0; item < 4; ++item) {
                group[g][item] = groupGrid[g / playersPerGroup][g % playersPerGroup][item];
                System.out.print((new StringBuilder(String.valueOf(group[g][item]))).append(",").toString());
            }

            System.out.print("]|");
        }
    }

    /**
     * Returns the ids of the group that holds id 0 in round turnIndex of the schedule for month
     * index and day offset, or null if id 0 is not in that round.
     */
    public static int[] findGroupIds(int index, int offset) {
        short[][][] schedule = ScheduleData.findSchedule(index, offset);
        // index * 30 + offset matches the dayIndex % 360 row used by initSchedule when index is
        // 0..11 and offset is 0..29.
        short rowIdx = ScheduleData.matchRows[index * 30 + offset][2];
        int configId = ScheduleData.eventConfigs[rowIdx][0];
        byte groupSize = ScheduleData.roundFormats[configId][turnIndex][0];
        int[] ids = new int[groupSize];
        int offsetIdx = -1;

        for (int i = 0; i < schedule[turnIndex].length; ++i) {
            if (schedule[turnIndex][i][1] == 0) {
                offsetIdx = i;
                break;
            }
        }

        if (offsetIdx != -1) {
            System.out.println("主角下标=" + offsetIdx);
            // Rounds down to the group's first slot: slot 10 with group size 4 gives 8, so slots
            // 8..11 are returned.
            int groupStart = offsetIdx / groupSize * groupSize;

            for (int i = 0; i < groupSize; ++i) {
                ids[i] = schedule[turnIndex][i + groupStart][1];
                System.out.println("参与Id i=" + i + " =" + ids[i]);
            }

            return ids;
        } else {
            return null;
        }
    }

    public static int getTurnIndex() {
        return turnIndex;
    }

    /**
     * Copies entries ranked 1 to 3 into the next round's slots in order, with rank 0. Each earlier
     * round is then set wholly to 4, and any id still present in the next round is set back to 0.
     */
    public static void advanceRound(int round) {
        if (round < bracketGrid.length - 1) {
            int nextSlot = 0;

            for (int i = 0; i < bracketGrid[round].length; ++i) {
                if (bracketGrid[round][i][0] == 1 || bracketGrid[round][i][0] == 2 || bracketGrid[round][i][0] == 3) {
                    bracketGrid[round + 1][nextSlot][0] = 0;
                    bracketGrid[round + 1][nextSlot][1] = bracketGrid[round][i][1];
                    ++nextSlot;
                }
            }

            // For round 2, rounds 1 and 0 are rewritten; round 0 has no earlier rounds.
            if (round - 1 >= 0) {
                for (int i = 0; i < round; ++i) {
                    short[][] nextRound = bracketGrid[round + 1];
                    short[][] pastRound = bracketGrid[round - (i + 1)];

                    int j;
                    for (j = 0; j < pastRound.length; ++j) {
                        pastRound[j][0] = 4;
                    }

                    for (j = 0; j < nextRound.length; ++j) {
                        for (int k = 0; k < pastRound.length; ++k) {
                            if (nextRound[j][1] == pastRound[k][1]) {
                                pastRound[k][0] = 0;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // When the next round is the last one and has more than one slot, slot i takes the entry
        // ranked i+1 and keeps that rank, so the final round lists the placers in order.
        if (round == bracketGrid.length - 2) {
            int slots = bracketGrid[round + 1].length;
            System.out.println("最后一轮 有" + slots + " 名额");
            if (slots > 1) {
                for (int i = 0; i < slots; ++i) {
                    for (int j = 0; j < bracketGrid[round].length; ++j) {
                        if (bracketGrid[round][j][0] == i + 1) {
                            bracketGrid[round + 1][i][0] = bracketGrid[round][j][0];
                            bracketGrid[round + 1][i][1] = bracketGrid[round][j][1];
                        }
                    }
                }
            }

            System.out.println("倒数最后一轮========================");
        }

    }

    /**
     * Order matters: applyResults and advanceRound use turnIndex before nextTurn raises it, and
     * the loop then fills every round up to turnCount - 1 without moving turnIndex further.
     */
    public static void handleLoss(int[] results) {
        System.out.println("进入到主角失败排阵表界面");
        System.out.println("当前轮数getSport_TurnIndex=" + turnIndex);
        applyResults(results);
        advanceRound(turnIndex);
        nextTurn();
        System.out.println("轮数++后当前轮数getSport_TurnIndex=" + turnIndex);

        for (int turn = turnIndex; turn < turnCount; ++turn) {
            processGroup(bracketGrid[turn], turn);
            System.out.println("Day_PZB[turn]这一轮人数 turn=" + turn + " 人数=" + bracketGrid[turn].length);
            advanceRound(turn);
        }

    }

    /**
     * Lists the id in every slot of round turnIndex for the given month and day schedule.
     */
    public static int[] getRoundIds(int index, int offset) {
        short[][][] table = ScheduleData.findSchedule(index, offset);
        int[] ids = new int[table[turnIndex].length];

        for (int i = 0; i < table[turnIndex].length; ++i) {
            ids[i] = table[turnIndex][i][1];
        }

        return ids;
    }

    public static int getTurnCount() {
        return turnCount;
    }

    public static void addAttempt() {
        ++attempts;
        if (attempts > 2) attempts = 2;
    }

    /**
     * Returns 2 when the current round's event index is 3, 4, 5 or 6, and 0 for any other index.
     */
    public static int getSpecialBonus() {
        int result = 0;
        switch (eventIndices[turnIndex]) {
            case 3:
            case 4:
            case 5:
            case 6:
                result = 2;
        }

        return result;
    }

    public static int getEventIndex() {
        return eventIndices[turnIndex];
    }

    public static int[] getFinalWinners() {
        // Returns null when the first final-round entry still has rank -1; otherwise it returns
        // the ids of that round in slot order.
        if (bracketGrid[bracketGrid.length - 1][0][0] != -1) {
            System.out.println("--------------------当前得到当天比赛排阵表最终 得奖人数=" + bracketGrid[bracketGrid.length - 1].length);
            int[] winners = new int[bracketGrid[bracketGrid.length - 1].length];

            for (int i = 0; i < winners.length; ++i) {
                winners[i] = bracketGrid[bracketGrid.length - 1][i][1];
            }

            return winners;
        } else {
            return null;
        }
    }
}
