/*
 * Holds the static tables for a season of events and builds each day's bracket from them.
 * buildSchedules walks one 30-row block of matchRows, turns each event day into an eventConfigs
 * row, draws entrants from the HeroData.gridValues pools through pickRandom, and fills a copy of a
 * groupLayouts template, which it stores as a Bracket in the shared schedules vector. findSchedule
 * and setSchedule then read or replace those brackets by block and day. assignRanks writes places
 * into a grid of entrant rows, while splitDigits and getRuleValue read single eventConfigs
 * columns. All state is static, so every call to buildSchedules drops the brackets earlier callers
 * were working with.
 */
package com.my.rxjs.schedule;

import com.badlogic.gdx.math.MathUtils;
import com.my.rxjs.data.HeroData;

import java.util.Vector;

/**
 * Every field and method is static, so the tables, currentDay and schedules are one copy shared by
 * all callers in the process.
 */
public final class ScheduleData
{
	/**
	 * Twelve entries, one per matchRows block.
	 */
	public static int laneOrder[] = { 2, 4, 6, 1, 3, 5, 0, 2, 4, 6, 1, 3 };
	// 时间表
	public static final short matchRows[][] = {
			{ 1, 1, -2 }, { 1, 2, -1 }, { 1, 3, -1 }, { 1, 4, 36 }, { 1, 5, -1 }, { 1, 6, -1 }, { 1, 7, -1 },
			{ 1, 8, -1 }, { 1, 9, -1 }, { 1, 10, -1 }, { 1, 11, -1 }, { 1, 12, -1 }, { 1, 13, -1 }, { 1, 14, -1 },
			{ 1, 15, 45 }, { 1, 16, -1 }, { 1, 17, -1 }, { 1, 18, -1 }, { 1, 19, -1 }, { 1, 20, -1 }, { 1, 21, 31 },
			{ 1, 22, -1 }, { 1, 23, -1 }, { 1, 24, -1 }, { 1, 25, -1 }, { 1, 26, 46 }, { 1, 27, -1 }, { 1, 28, -1 },
			{ 1, 29, -1 }, { 1, 30, -1 },

			{ 2, 1, -2 }, { 2, 2, -1 }, { 2, 3, -1 }, { 2, 4, -1 }, { 2, 5, -1 }, { 2, 6, 38 }, { 2, 7, -1 },
			{ 2, 8, -1 }, { 2, 9, -1 }, { 2, 10, -1 }, { 2, 11, -1 }, { 2, 12, -1 }, { 2, 13, -1 }, { 2, 14, -1 },
			{ 2, 15, 48 }, { 2, 16, -1 }, { 2, 17, -1 }, { 2, 18, -1 }, { 2, 19, -1 }, { 2, 20, -1 }, { 2, 21, -1 },
			{ 2, 22, -1 }, { 2, 23, 42 }, { 2, 24, -1 }, { 2, 25, 40 }, { 2, 26, -1 }, { 2, 27, -1 }, { 2, 28, -1 },
			{ 2, 29, 0 }, { 2, 30, -1 },

			{ 3, 1, -2 }, { 3, 2, -1 }, { 3, 3, -1 }, { 3, 4, -1 }, { 3, 5, -1 }, { 3, 6, -3 }, { 3, 7, -1 },
			{ 3, 8, 1 }, { 3, 9, -1 }, { 3, 10, -1 }, { 3, 11, 9 }, { 3, 12, -1 }, { 3, 13, -1 }, { 3, 14, -1 },
			{ 3, 15, -1 }, { 3, 16, -1 }, { 3, 17, 14 }, { 3, 18, -1 }, { 3, 19, -1 }, { 3, 20, -1 }, { 3, 21, -1 },
			{ 3, 22, -1 }, { 3, 23, -1 }, { 3, 24, -1 }, { 3, 25, -1 }, { 3, 26, 3 }, { 3, 27, -1 }, { 3, 28, -1 },
			{ 3, 29, -1 }, { 3, 30, -1 },

			{ 4, 1, -2 }, { 4, 2, -1 }, { 4, 3, 12 }, { 4, 4, -1 }, { 4, 5, -1 }, { 4, 6, -1 }, { 4, 7, -1 },
			{ 4, 8, -1 }, { 4, 9, -1 }, { 4, 10, -1 }, { 4, 11, -1 }, { 4, 12, 18 }, { 4, 13, -1 }, { 4, 14, -1 },
			{ 4, 15, -1 }, { 4, 16, 29 }, { 4, 17, -1 }, { 4, 18, -1 }, { 4, 19, -1 }, { 4, 20, 6 }, { 4, 21, -1 },
			{ 4, 22, -1 }, { 4, 23, -1 }, { 4, 24, -1 }, { 4, 25, 8 }, { 4, 26, -1 }, { 4, 27, -1 }, { 4, 28, -1 },
			{ 4, 29, -1 }, { 4, 30, -1 },

			{ 5, 1, -2 }, { 5, 2, -1 }, { 5, 3, -1 }, { 5, 4, -1 }, { 5, 5, -1 }, { 5, 6, -1 }, { 5, 7, 16 },
			{ 5, 8, -1 }, { 5, 9, -1 }, { 5, 10, -1 }, { 5, 11, -1 }, { 5, 12, -1 }, { 5, 13, -1 }, { 5, 14, -1 },
			{ 5, 15, 17 }, { 5, 16, -1 }, { 5, 17, -1 }, { 5, 18, -1 }, { 5, 19, -1 }, { 5, 20, -1 }, { 5, 21, -1 },
			{ 5, 22, -1 }, { 5, 23, 26 }, { 5, 24, -1 }, { 5, 25, -1 }, { 5, 26, -1 }, { 5, 27, -1 }, { 5, 28, 37 },
			{ 5, 29, -1 }, { 5, 30, -1 },

			{ 6, 1, -2 }, { 6, 2, -1 }, { 6, 3, -1 }, { 6, 4, -1 }, { 6, 5, 44 }, { 6, 6, -1 }, { 6, 7, -1 },
			{ 6, 8, -1 }, { 6, 9, -1 }, { 6, 10, -1 }, { 6, 11, -1 }, { 6, 12, -1 }, { 6, 13, -1 }, { 6, 14, 11 },
			{ 6, 15, -1 }, { 6, 16, -1 }, { 6, 17, -1 }, { 6, 18, -1 }, { 6, 19, -1 }, { 6, 20, -1 }, { 6, 21, -1 },
			{ 6, 22, 22 }, { 6, 23, -1 }, { 6, 24, -1 }, { 6, 25, -1 }, { 6, 26, -1 }, { 6, 27, 5 }, { 6, 28, -1 },
			{ 6, 29, -1 }, { 6, 30, -1 },

			{ 7, 1, -2 }, { 7, 2, 33 }, { 7, 3, -1 }, { 7, 4, -1 }, { 7, 5, -1 }, { 7, 6, -1 }, { 7, 7, -1 },
			{ 7, 8, -1 }, { 7, 9, -1 }, { 7, 10, -1 }, { 7, 11, 32 }, { 7, 12, -1 }, { 7, 13, -1 }, { 7, 14, -1 },
			{ 7, 15, -1 }, { 7, 16, -1 }, { 7, 17, -1 }, { 7, 18, -1 }, { 7, 19, 51 }, { 7, 20, -1 }, { 7, 21, -1 },
			{ 7, 22, -1 }, { 7, 23, -1 }, { 7, 24, 41 }, { 7, 25, -1 }, { 7, 26, -1 }, { 7, 27, -1 }, { 7, 28, -1 },
			{ 7, 29, -1 }, { 7, 30, -1 },

			{ 8, 1, -2 }, { 8, 2, -1 }, { 8, 3, -1 }, { 8, 4, -1 }, { 8, 5, 23 }, { 8, 6, -1 }, { 8, 7, -1 },
			{ 8, 8, -1 }, { 8, 9, 30 }, { 8, 10, -1 }, { 8, 11, -1 }, { 8, 12, -1 }, { 8, 13, -1 }, { 8, 14, -1 },
			{ 8, 15, -1 }, { 8, 16, -1 }, { 8, 17, -1 }, { 8, 18, -1 }, { 8, 19, 7 }, { 8, 20, -1 }, { 8, 21, -1 },
			{ 8, 22, -1 }, { 8, 23, -1 }, { 8, 24, 13 }, { 8, 25, -1 }, { 8, 26, -1 }, { 8, 27, -1 }, { 8, 28, 2 },
			{ 8, 29, -1 }, { 8, 30, -1 },

			{ 9, 1, -2 }, { 9, 2, -1 }, { 9, 3, -1 }, { 9, 4, 34 }, { 9, 5, -1 }, { 9, 6, -1 }, { 9, 7, -1 },
			{ 9, 8, -1 }, { 9, 9, -1 }, { 9, 10, -1 }, { 9, 11, -1 }, { 9, 12, -1 }, { 9, 13, 49 }, { 9, 14, -1 },
			{ 9, 15, -1 }, { 9, 16, -1 }, { 9, 17, -1 }, { 9, 18, -1 }, { 9, 19, 28 }, { 9, 20, -1 }, { 9, 21, -1 },
			{ 9, 22, -1 }, { 9, 23, -1 }, { 9, 24, -1 }, { 9, 25, -1 }, { 9, 26, -1 }, { 9, 27, -1 }, { 9, 28, 24 },
			{ 9, 29, -1 }, { 9, 30, -1 },

			{ 10, 1, -2 }, { 10, 2, -1 }, { 10, 3, -1 }, { 10, 4, -1 }, { 10, 5, -1 }, { 10, 6, -1 }, { 10, 7, 19 },
			{ 10, 8, -1 }, { 10, 9, -1 }, { 10, 10, -1 }, { 10, 11, -1 }, { 10, 12, -1 }, { 10, 13, -1 },
			{ 10, 14, -1 }, { 10, 15, 15 }, { 10, 16, -1 }, { 10, 17, -1 }, { 10, 18, -1 }, { 10, 19, 10 },
			{ 10, 20, -1 }, { 10, 21, -1 }, { 10, 22, -1 }, { 10, 23, -1 }, { 10, 24, -1 }, { 10, 25, -1 },
			{ 10, 26, -1 }, { 10, 27, 20 }, { 10, 28, -1 }, { 10, 29, -1 }, { 10, 30, 50 },

			{ 11, 1, -2 }, { 11, 2, -1 }, { 11, 3, -1 }, { 11, 4, -1 }, { 11, 5, -1 }, { 11, 6, -1 }, { 11, 7, -1 },
			{ 11, 8, -1 }, { 11, 9, -1 }, { 11, 10, 43 }, { 11, 11, -1 }, { 11, 12, -1 }, { 11, 13, -1 },
			{ 11, 14, -1 }, { 11, 15, -1 }, { 11, 16, -1 }, { 11, 17, -1 }, { 11, 18, -1 }, { 11, 19, 35 },
			{ 11, 20, -1 }, { 11, 21, -1 }, { 11, 22, -1 }, { 11, 23, -1 }, { 11, 24, -1 }, { 11, 25, 4 },
			{ 11, 26, -1 }, { 11, 27, -1 }, { 11, 28, -1 }, { 11, 29, -1 }, { 11, 30, 21 },

			{ 12, 1, -2 }, { 12, 2, -1 }, { 12, 3, -1 }, { 12, 4, -1 }, { 12, 5, -1 }, { 12, 6, -1 }, { 12, 7, -1 },
			{ 12, 8, 25 }, { 12, 9, -1 }, { 12, 10, -1 }, { 12, 11, -1 }, { 12, 12, -1 }, { 12, 13, -1 },
			{ 12, 14, 27 }, { 12, 15, -1 }, { 12, 16, -1 }, { 12, 17, -1 }, { 12, 18, -1 }, { 12, 19, -1 },
			{ 12, 20, 39 }, { 12, 21, -1 }, { 12, 22, -1 }, { 12, 23, -1 }, { 12, 24, -1 }, { 12, 25, -1 },
			{ 12, 26, 47 }, { 12, 27, -1 }, { 12, 28, -1 }, { 12, 29, -1 }, { 12, 30, -1 }, };
	/**
	 * One row per event. Column 0 is the groupLayouts template, column 2 the entrant count,
	 * columns 5..15 are read through getRuleValue, and columns 8..15 are the per-pool draw counts.
	 * Row indices are the values stored in matchRows, and they line up with eventNames and
	 * eventDescriptions.
	 */
	public static final int eventConfigs[][] = { { 0, 1, 2, 1, 1, 500, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 2, 2, 1, 1, 500, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0 }, { 0, 3, 2, 1, 1, 500, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 4, 2, 1, 1, 500, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0 }, { 0, 5, 2, 1, 1, 500, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 6, 2, 1, 1, 500, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0 }, { 0, 7, 2, 1, 1, 500, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0 },
			{ 1, 1, 4, 2, 2, 800, 400, 0, 2, 1, 1, 0, 0, 0, 0, 0 }, { 1, 2, 4, 2, 2, 800, 400, 0, 2, 1, 1, 0, 0, 0, 0, 0 },
			{ 1, 3, 4, 2, 2, 800, 400, 0, 2, 1, 1, 0, 0, 0, 0, 0 }, { 1, 4, 4, 2, 2, 800, 400, 0, 2, 1, 1, 0, 0, 0, 0, 0 },
			{ 1, 5, 4, 2, 2, 800, 400, 0, 2, 1, 1, 0, 0, 0, 0, 0 }, { 1, 6, 4, 2, 2, 800, 400, 0, 2, 1, 1, 0, 0, 0, 0, 0 },
			{ 1, 7, 4, 2, 2, 800, 400, 0, 2, 1, 1, 0, 0, 0, 0, 0 }, { 2, 1, 6, 3, 3, 1500, 800, 200, 1, 1, 1, 1, 1, 1, 0, 0 },
			{ 2, 2, 6, 3, 3, 1500, 800, 200, 1, 1, 1, 1, 1, 1, 0, 0 },
			{ 2, 3, 6, 3, 3, 1500, 800, 200, 1, 1, 1, 1, 1, 1, 0, 0 },
			{ 2, 4, 6, 3, 3, 1500, 800, 200, 1, 1, 1, 1, 1, 1, 0, 0 },
			{ 2, 5, 6, 3, 3, 1500, 800, 200, 1, 1, 1, 1, 1, 1, 0, 0 },
			{ 2, 6, 6, 3, 3, 1500, 800, 200, 1, 1, 1, 1, 1, 1, 0, 0 },
			{ 2, 7, 6, 3, 3, 1500, 800, 200, 1, 1, 1, 1, 1, 1, 0, 0 }, { 3, 11, 8, 1, 4, 2000, 0, 0, 2, 1, 1, 1, 1, 1, 1, 0 },
			{ 3, 22, 8, 1, 4, 2000, 0, 0, 2, 1, 1, 1, 1, 1, 1, 0 },
			{ 3, 33, 8, 1, 4, 2000, 0, 0, 2, 1, 1, 1, 1, 1, 1, 0 },
			{ 3, 44, 8, 1, 4, 2000, 0, 0, 2, 1, 1, 1, 1, 1, 1, 0 },
			{ 3, 55, 8, 1, 4, 2000, 0, 0, 2, 1, 1, 1, 1, 1, 1, 0 },
			{ 3, 66, 8, 1, 4, 2000, 0, 0, 2, 1, 1, 1, 1, 1, 1, 0 },
			{ 3, 77, 8, 1, 4, 2000, 0, 0, 2, 1, 1, 1, 1, 1, 1, 0 },
			{ 4, 11, 16, 2, 5, 3000, 1200, 0, 5, 2, 2, 2, 1, 2, 1, 1 },
			{ 4, 33, 16, 2, 5, 3000, 1200, 0, 5, 2, 2, 2, 1, 2, 1, 1 },
			{ 4, 44, 16, 2, 5, 3000, 1200, 0, 5, 2, 2, 2, 1, 2, 1, 1 },
			{ 4, 66, 16, 2, 5, 3000, 1200, 0, 5, 2, 2, 2, 1, 2, 1, 1 },
			{ 5, 111, 24, 3, 6, 4500, 2000, 1000, 5, 3, 3, 3, 3, 3, 2, 2 },
			{ 5, 333, 24, 3, 6, 4500, 2000, 1000, 5, 3, 3, 3, 3, 3, 2, 2 },
			{ 5, 666, 24, 3, 6, 4500, 2000, 1000, 5, 3, 3, 3, 3, 3, 2, 2 },
			{ 3, 13, 8, 1, 7, 5500, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1 }, { 3, 46, 8, 1, 7, 5500, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 3, 27, 8, 1, 7, 5500, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 4, 17, 16, 2, 8, 6400, 3000, 0, 1, 2, 3, 2, 2, 2, 2, 2 },
			{ 4, 25, 16, 2, 8, 6400, 3000, 0, 1, 2, 3, 2, 2, 2, 2, 2 },
			{ 4, 36, 16, 2, 8, 6400, 3000, 0, 1, 2, 3, 2, 2, 2, 2, 2 },
			{ 5, 357, 24, 3, 9, 8000, 4000, 2000, 3, 2, 3, 4, 3, 3, 3, 3 },
			{ 5, 146, 24, 3, 9, 8000, 4000, 2000, 3, 2, 3, 4, 3, 3, 3, 3 },
			{ 5, 123, 24, 3, 9, 8000, 4000, 2000, 3, 2, 3, 4, 3, 3, 3, 3 },
			{ 6, 1111, 40, 3, 10, 9000, 6000, 3000, 5, 5, 5, 5, 5, 5, 5, 5 },
			{ 6, 3333, 40, 3, 10, 9000, 6000, 3000, 5, 5, 5, 5, 5, 5, 5, 5 },
			{ 6, 4444, 40, 3, 10, 9000, 6000, 3000, 5, 5, 5, 5, 5, 5, 5, 5 },
			{ 6, 6666, 40, 3, 10, 9000, 6000, 3000, 5, 5, 5, 5, 5, 5, 5, 5 },
			{ 6, 7777, 40, 3, 10, 9000, 6000, 3000, 5, 5, 5, 5, 5, 5, 5, 5 },
			{ 6, 1423, 40, 3, 11, 10000, 7000, 4000, 5, 5, 5, 5, 5, 5, 5, 5 },
			{ 6, 1567, 40, 3, 11, 10000, 7000, 4000, 5, 5, 5, 5, 5, 5, 5, 5 },
			{ 6, 3461, 40, 3, 11, 10000, 7000, 4000, 5, 5, 5, 5, 5, 5, 5, 5 }, };
	public static final byte roundFormats[][][] = { { { 2, 1 } }, { { 4, 2 } }, { { 6, 3 } }, { { 2, 1 }, { 4, 1 } },
			{ { 4, 1 }, { 4, 2 } }, { { 6, 3 }, { 6, 3 }, { 6, 3 } }, { { 2, 1 }, { 5, 3 }, { 3, 1 }, { 4, 3 } } };
	// 各赛制每轮的排阵表, 每项为 {名次, 选手ID, 坐标x, 坐标y}
	public static final short groupLayouts[][][][] = {
			{
					{ { -1, -1, 0, 0 }, { -1, -1, 46, 0 } },
					{ { -1, -1, 23, 50 } } },
			{
					{ { -1, -1, 0, 0 }, { -1, -1, 46, 0 }, { -1, -1, 92, 0 }, { -1, -1, 138, 0 } },
					{ { -1, -1, 46, 50 }, { -1, -1, 92, 50 } } },
			{
					{ { -1, -1, 0, 0 }, { -1, -1, 46, 0 }, { -1, -1, 92, 0 }, { -1, -1, 138, 0 }, { -1, -1, 184, 0 },
							{ -1, -1, 230, 0 } },
					{ { -1, -1, 69, 50 }, { -1, -1, 115, 50 }, { -1, -1, 161, 50 } } },
			{
					{ { -1, -1, 0, 0 }, { -1, -1, 46, 0 }, { -1, -1, 92, 0 }, { -1, -1, 138, 0 }, { -1, -1, 184, 0 },
							{ -1, -1, 230, 0 }, { -1, -1, 276, 0 }, { -1, -1, 322, 0 } },
					{ { -1, -1, 23, 50 }, { -1, -1, 115, 50 }, { -1, -1, 207, 50 }, { -1, -1, 299, 50 } },
					{ { -1, -1, 161, 102 } } },
			{
					{ { -1, -1, 0, 0 }, { -1, -1, 45, 0 }, { -1, -1, 90, 0 }, { -1, -1, 135, 0 }, { -1, -1, 180, 0 },
							{ -1, -1, 225, 0 }, { -1, -1, 270, 0 }, { -1, -1, 315, 0 }, { -1, -1, 0, 186 },
							{ -1, -1, 45, 186 }, { -1, -1, 90, 186 }, { -1, -1, 135, 186 }, { -1, -1, 180, 186 },
							{ -1, -1, 225, 186 }, { -1, -1, 270, 186 }, { -1, -1, 315, 186 } },
					{ { -1, -1, 67, 50 }, { -1, -1, 247, 50 }, { -1, -1, 67, 136 }, { -1, -1, 247, 136 } },
					{ { -1, -1, 127, 93 }, { -1, -1, 187, 93 } } },
			{
					{ { -1, -1, 0, 0 }, { -1, -1, 45, 0 }, { -1, -1, 90, 0 }, { -1, -1, 135, 0 }, { -1, -1, 180, 0 },
							{ -1, -1, 225, 0 }, { -1, -1, 270, 0 }, { -1, -1, 315, 0 }, { -1, -1, 360, 0 },
							{ -1, -1, 405, 0 }, { -1, -1, 450, 0 }, { -1, -1, 495, 0 }, { -1, -1, 0, 306 },
							{ -1, -1, 45, 306 }, { -1, -1, 90, 306 }, { -1, -1, 135, 306 }, { -1, -1, 180, 306 },
							{ -1, -1, 225, 306 }, { -1, -1, 270, 306 }, { -1, -1, 315, 306 }, { -1, -1, 360, 306 },
							{ -1, -1, 405, 306 }, { -1, -1, 450, 306 }, { -1, -1, 495, 306 } },
					{ { -1, -1, 67, 50 }, { -1, -1, 112, 50 }, { -1, -1, 157, 50 }, { -1, -1, 337, 50 },
							{ -1, -1, 382, 50 }, { -1, -1, 427, 50 }, { -1, -1, 67, 256 }, { -1, -1, 112, 256 },
							{ -1, -1, 157, 256 }, { -1, -1, 337, 256 }, { -1, -1, 382, 256 }, { -1, -1, 427, 256 } },
					{ { -1, -1, 112, 100 }, { -1, -1, 247, 100 }, { -1, -1, 382, 100 }, { -1, -1, 112, 206 },
							{ -1, -1, 247, 206 }, { -1, -1, 382, 206 } },
					{ { -1, -1, 180, 153 }, { -1, -1, 247, 153 }, { -1, -1, 315, 153 } } },
			{
					{ { -1, -1, 0, 0 }, { -1, -1, 37, 0 }, { -1, -1, 74, 0 }, { -1, -1, 111, 0 }, { -1, -1, 148, 0 },
							{ -1, -1, 185, 0 }, { -1, -1, 222, 0 }, { -1, -1, 259, 0 }, { -1, -1, 296, 0 },
							{ -1, -1, 333, 0 }, { -1, -1, 370, 0 }, { -1, -1, 407, 0 }, { -1, -1, 444, 0 },
							{ -1, -1, 481, 0 }, { -1, -1, 518, 0 }, { -1, -1, 555, 0 }, { -1, -1, 592, 0 },
							{ -1, -1, 629, 0 }, { -1, -1, 666, 0 }, { -1, -1, 703, 0 }, { -1, -1, 0, 382 },
							{ -1, -1, 37, 382 }, { -1, -1, 74, 382 }, { -1, -1, 111, 382 }, { -1, -1, 148, 382 },
							{ -1, -1, 185, 382 }, { -1, -1, 222, 382 }, { -1, -1, 259, 382 }, { -1, -1, 296, 382 },
							{ -1, -1, 333, 382 }, { -1, -1, 370, 382 }, { -1, -1, 407, 382 }, { -1, -1, 444, 382 },
							{ -1, -1, 481, 382 }, { -1, -1, 518, 382 }, { -1, -1, 555, 382 }, { -1, -1, 592, 382 },
							{ -1, -1, 629, 382 }, { -1, -1, 666, 382 }, { -1, -1, 703, 382 } },
					{ { -1, -1, 18, 54 }, { -1, -1, 92, 54 }, { -1, -1, 166, 54 }, { -1, -1, 240, 54 },
							{ -1, -1, 314, 54 }, { -1, -1, 388, 54 }, { -1, -1, 462, 54 }, { -1, -1, 536, 54 },
							{ -1, -1, 610, 54 }, { -1, -1, 684, 54 }, { -1, -1, 18, 328 }, { -1, -1, 92, 328 },
							{ -1, -1, 166, 328 }, { -1, -1, 240, 328 }, { -1, -1, 314, 328 }, { -1, -1, 388, 328 },
							{ -1, -1, 462, 328 }, { -1, -1, 536, 328 }, { -1, -1, 610, 328 }, { -1, -1, 684, 328 } },
					{ { -1, -1, 92, 107 }, { -1, -1, 166, 107 }, { -1, -1, 240, 107 }, { -1, -1, 462, 107 },
							{ -1, -1, 536, 107 }, { -1, -1, 610, 107 }, { -1, -1, 92, 275 }, { -1, -1, 166, 275 },
							{ -1, -1, 240, 275 }, { -1, -1, 462, 275 }, { -1, -1, 536, 275 }, { -1, -1, 610, 275 } },
					{ { -1, -1, 166, 160 }, { -1, -1, 536, 160 }, { -1, -1, 166, 222 }, { -1, -1, 536, 222 } },
					{ { -1, -1, 277, 192 }, { -1, -1, 351, 192 }, { -1, -1, 425, 192 } } } };
	/**
	 * Static and not final, so it is a single value that any caller can read and overwrite.
	 */
	public static int currentDay = 57;
	/**
	 * Rule 0 maps to column 5, so rules 0..10 read columns 5..15 of the given eventConfigs row.
	 */
	public static int getRuleValue(int gameID, int rule) {
		// 参数1=游戏ID 参数2＝配制项
		return eventConfigs[gameID][rule + 5];
	}

	/**
	 * Puts currentDay back to the same starting value as its initializer.
	 */
	public static void resetCurrentDay() {
		currentDay = 57;
	}

	/**
	 * Replaces the round grid of the bracket keyed by (month, day), where day is the same 0..29
	 * offset used when the bracket was built. If no bracket matches, nothing changes. Only the
	 * first match is updated.
	 */
	public static void setSchedule(int month, int day, short[][][] detail) {
		// 参数1:赛季ID
		// 参数2:当期赛事日
		// 参数3:当期赛事安排数据
		for (int i = 0; i < schedules.size(); i++) {
			// The cast is needed because schedules is a raw Vector, and an element that is not a
			// Bracket would throw ClassCastException here.
			Bracket bracket = (Bracket) schedules.elementAt(i);
			// Both keys must match, because buildSchedules numbers days 0..29 within each block,
			// so the same day value appears in different blocks.
			if (bracket.month == month && bracket.day == day) {
				// The detail array is stored by reference, not copied, so later writes the caller
				// makes to it also show up in what findSchedule returns.
				bracket.grid = detail;
				schedules.setElementAt(bracket, i);
				break;
			}
		}
	}

	/**
	 * Writes a place into column 0 of each attendants row, using column 1 as the entrant ID, the
	 * {place, ID, x, y} layout of groupLayouts. Every row starts at place 4, and in the branch
	 * without ID 0 the first players rows, ordered by descending Attributes.getRank, get places
	 * 1..players. Each row needs at least four columns, and players must not exceed
	 * attendants.length.
	 */
	public static void assignRanks(short[][] attendants, int players) {
		// 可以赋值的标示
		boolean hasPlayer = false;
		// Resetting every place to 4 first means rows that finish outside the top players entries
		// keep 4, not a place left over from an earlier call.
		for (int i = 0; i < attendants.length; i++) {
			// 将全部人的排名设置为4
			attendants[i][0] = 4;
			// 检查是否有选手的id为0
			if (attendants[i][1] == 0) {
				hasPlayer = true;
			}
		}
		// Whether any row holds entrant ID 0 decides which branch runs; buildSchedules always
		// writes exactly one 0 ID into round 0 of each bracket.
		if (hasPlayer) {
			short ranking[] = null;
			// 给所有人赋值排名
			for (int i = 0; i < players; i++) {
				for (int j = 0; j < attendants.length; j++) {
					// 找到选手的id
					if (attendants[j][1] == ranking[i]) {
						// 将该选手赋值为第几行
						attendants[j][0] = (short) (i + 1);
						break;
					}
				}
			}
		} else {
			// 如果没有0选手，直接赋值排名
			short placings[][] = null;
			if (attendants != null) {
				// Holds one {place, ID} pair for each of the top players entrants, in place order.
				placings = new short[players][];
				// Sorting a four-column copy leaves the row order of attendants untouched, so the
				// loop below can still find each entrant's original row by ID.
				short sortedCopy[][] = new short[attendants.length][4];
				// 将排名数据拷贝一份
				{
					for (int i = 0; i < sortedCopy.length; i++) {
						// Copies only columns 0..3; a row shorter than four shorts makes arraycopy
						// throw IndexOutOfBoundsException.
						System.arraycopy(attendants[i], 0, sortedCopy[i], 0, 4);
					}
				}
				// 排个序
				for (int k = 0; k < sortedCopy.length; k++) {
					// Bubble sort into descending Attributes.getRank order, with one full pass per
					// row, which is always enough passes. Equal ranks are never swapped, so ties
					// keep their input order. Example: IDs 7, 3, 9 with ranks 5, 8, 2 sort to 3,
					// 7, 9, and with players = 2, ID 3 gets place 1, ID 7 gets place 2, and ID 9
					// keeps 4.
					for (int i = 0; i < sortedCopy.length - 1; i++) {
						// 取第i个人的能力排行
						int rankI = Attributes.getRank(sortedCopy[i][1]);
						// 取i+1个人的能力排行
						int rankNext = Attributes.getRank(sortedCopy[i + 1][1]);
						// 如果第i+1个人的排行大于第i个人，交换位置
						if (rankNext > rankI) {
							// The two rows are swapped by copying them, so the rows of sortedCopy
							// never alias each other.
							short swap[] = java.util.Arrays.copyOf(sortedCopy[i], sortedCopy[i].length);
							sortedCopy[i] = java.util.Arrays.copyOf(sortedCopy[i + 1], sortedCopy[i + 1].length);
							sortedCopy[i + 1] = swap;
						}
					}
				}
				// Reads sortedCopy[0..players-1], so players larger than attendants.length throws
				// ArrayIndexOutOfBoundsException.
				for (int i = 0; i < players; i++) {
					// Only column 1, the ID, is carried over; the place comes from the sorted
					// position, not from the old column 0.
					placings[i] = new short[] { (short) (i + 1), sortedCopy[i][1] };
				}
			}
			for (int i = 0; i < players; i++) {
				// Looks the ID up again in the unsorted rows, so the place lands on the entrant's
				// own row.
				for (int j = 0; j < attendants.length; j++) {
					// 找到选手的id
					if (attendants[j][1] == placings[i][1]) {
						// 将该选手赋值为第几行
						attendants[j][0] = (short) (i + 1);
						// Stops at the first row with that ID, so if an ID appears twice only its
						// first row gets the place and the other keeps 4.
						break;
					}
				}
			}
		}
	}

	/**
	 * Splits column 1 of eventConfigs row eventRow into its decimal digits, most significant first. For
	 * example, 357 gives {3, 5, 7} and 1423 gives {1, 4, 2, 3}. Row eventRow must be within eventConfigs.
	 */
	public static int[] splitDigits(int eventRow) {
		// 将一个数字拆成分班
		final String digitText = String.valueOf(eventConfigs[eventRow][1]);
		// The number of digits decides the array length, for example 3 for 357 and 4 for 1423.
		final int length = digitText.length();
		final int values[] = new int[length];
		// 将拆开的数字单独处理
		for (int i = 0; i < length; i++) {
			// Each character is turned into its own one-character string and parsed. Column 1 is
			// positive in every row, so each character is a digit and the parse does not fail.
			values[i] = Integer.parseInt(digitText.charAt(i) + "");
		}
		return values;
	}

	/**
	 * Draws count values from seed without replacement and returns them in draw order, so calling
	 * it with count equal to seed.length returns a random permutation. The values are unique by
	 * position, not by value, so duplicates in seed can be returned more than once. count must not
	 * exceed seed.length.
	 */
	public static int[] pickRandom(final int count, final int[] seed) {
		int[] values = new int[count];
		// 将数组内的随机抽取元素
		Vector pool = new Vector();
		pool.removeAllElements();
		// Copying seed into its own pool means the removals below never change the caller's array.
		for (int i = 0; i < seed.length; i++) {
			pool.add(Integer.parseInt(seed[i] + ""));
		}
		// 添加多少个元素就抽取多少个
		int picked = -1;
		// Each pass shrinks the pool by one. Example: seed {4, 8, 9}, count 2. MathUtils.random(2)
		// returns a position from 0 to 2; say 1, which takes 8 and leaves {4, 9}. Then random(1)
		// returns 0 or 1; say 0, which takes 4. The result is {8, 4}.
		for (int i = 0; i < count; i++) {
			// 抽取一个随机数字(位置)
			int position = MathUtils.random(pool.size() - 1);
			// 拿到此位的数字
			picked = (Integer) pool.elementAt(position);
			// 将此斌保存
			values[i] = picked;
			// 从列表移除此位
			pool.remove(position);
		}
		// Every slot is filled, because each pass writes values[i] once.
		return values;
	}

	/**
	 * Rebuilds every bracket for one block of matchRows. Index selects a block of 30 rows, so 0..11
	 * covers the table; index 2 reads rows 60..89. Existing brackets are dropped first, so only
	 * one block's brackets are held at a time.
	 */
	public static void buildSchedules(int index) {
		// Clearing first means brackets from the previously built block can no longer be found by
		// findSchedule or setSchedule.
		schedules.removeAllElements();
		// Checks each of the block's 30 days. Example: index 0 and i = 3 read matchRows[3] = {1,
		// 4, 36}, which selects eventConfigs row 36, template 3, with 8 entrants.
		for (int i = 0; i < 30; i++) {
			// A negative third column marks a day with no event and is skipped. A value of 0 or
			// more is a row index into eventConfigs.
			if (matchRows[index * 30 + i][2] >= 0) {
				// 生成大类
				final int groupID = eventConfigs[matchRows[index * 30 + i][2]][0];
				// 生成专项
				short group = matchRows[index * 30 + i][2];
				// team holds one slot per entrant, sized from column 2 of the event row.
				int team[] = new int[eventConfigs[group][2]];
				for (int r = 0; r < team.length; r++) {
					// -1 marks a slot not yet filled by the pool draws.
					team[r] = -1;
				}
				// Columns 8..15 give how many entrants to draw from each of the eight
				// HeroData.gridValues pools. In every row they sum to column 2. For example,
				// 5+2+2+2+1+2+1+1 = 16, so team is filled exactly. A larger sum would overrun
				// team; a smaller one would leave -1 entries.
				int[] poolCounts = { eventConfigs[group][8], eventConfigs[group][9], eventConfigs[group][10], eventConfigs[group][11],
						eventConfigs[group][12], eventConfigs[group][13], eventConfigs[group][14], eventConfigs[group][15] };
				// filled is the next free slot in team and runs across all eight pools.
				int filled = 0;
				for (int poolIndex = 0; poolIndex < poolCounts.length; poolIndex++) {
					// Pools with a count of zero are skipped entirely, so pickRandom is never
					// called with count 0.
					if (poolCounts[poolIndex] != 0) {
						// Each pool array of HeroData.gridValues must hold at least as many values
						// as the count requested from it.
						int[] picked = pickRandom(poolCounts[poolIndex], HeroData.gridValues[poolIndex]);
						for (int j = 0; j < picked.length; j++) {
							// Entrants are appended pool by pool, so team is grouped by pool until
							// the shuffle on the next line.
							team[filled] = picked[j];
							filled += 1;
						}
					}
				}
				// 故意打乱报名秩序安排
				int[] shuffled = pickRandom(team.length, team);
				// After the full shuffle, one random slot is overwritten with ID 0, so each
				// bracket carries exactly one 0 ID. The entrant that was in that slot is dropped.
				shuffled[MathUtils.random(shuffled.length - 1)] = 0;
				// Column 0 of the event row picks the template, and its round count fixes the grid
				// depth. Template 3 has rounds of 8, 4 and 1 slots.
				short[][][] thisSchedule = new short[groupLayouts[groupID].length][][];
				// The template rows are copied so that filling this bracket never writes into the
				// shared groupLayouts arrays. Their final modifier protects only the outer
				// reference.
				for (int k = 0; k < groupLayouts[groupID].length; k++) {
					thisSchedule[k] = new short[groupLayouts[groupID][k].length][];
					for (int m = 0; m < groupLayouts[groupID][k].length; m++) {
						// Each copied slot keeps the template's -1 place, -1 ID and x, y
						// coordinates until it is filled.
						thisSchedule[k][m] = java.util.Arrays.copyOf(groupLayouts[groupID][k][m], groupLayouts[groupID][k][m].length);
					}
				}
				// 填写
				for (int slot = 0; slot < shuffled.length; slot++) {
					// Only round 0 is filled. The size of round 0 in each template equals the
					// entrant count of every event row that uses it (2, 4, 6, 8, 16, 24 or 40 for
					// templates 0 to 6), so every first-round slot gets an entrant. Later rounds
					// keep -1 for both place and ID.
					thisSchedule[0][slot][0] = 0;
					thisSchedule[0][slot][1] = (short) shuffled[slot];
				}
				// The bracket is built with the block index and day offset i, the same pair that
				// findSchedule and setSchedule compare against.
				schedules.addElement(new Bracket(index, i, thisSchedule));
			}
		}
	}

	/**
	 * Linear search of schedules for the bracket built for block index and day matchIndex. It
	 * returns the stored grid itself rather than a copy, so writes by the caller change the stored
	 * bracket. It returns null when buildSchedules has not built that block, or when that day has
	 * no event.
	 */
	public static short[][][] findSchedule(int index, int matchIndex) {
		// null remains the result unless a matching bracket is found.
		short[][][] detail = null;
		for (int i = 0; i < schedules.size(); i++) {
			Bracket bracket = (Bracket) schedules.elementAt(i);
			// Only the first bracket matching both keys is used.
			if (bracket.month == index && bracket.day == matchIndex) {
				detail = bracket.grid;
				break;
			}
		}
		// A message is printed to standard output whether or not a grid is found.
		if (detail != null) {
			System.out.println("Sport_Data.getMonthSport_PZB()找到排阵表 month= " + index + " day=" + matchIndex);
		} else {
			System.out.println("Sport_Data.getMonthSport_PZB()没有找到排阵表 month= " + index + " day=" + matchIndex);
		}
		// Callers must handle null, which is returned for days with a negative matchRows entry.
		return detail;
	}

	/**
	 * Indexed by the same row number as eventConfigs, with 52 entries each.
	 */
	public static final String eventNames[] = { "金麦杯百米冲刺PK赛", "金麦杯200米回力PK赛", "金麦杯200米跨栏PK赛", "金麦杯跳远PK赛",
			"金麦杯三级跳PK赛", "金麦杯标枪PK赛", "金麦杯链球PK赛", "水晶杯百米冲刺四人赛", "水晶杯200米回力四人赛", "水晶杯200米跨栏四人赛",
			"水晶杯跳远四人赛", "水晶杯三级跳四人赛", "水晶杯标枪四人赛", "水晶杯链球四人赛", "太阳杯百米冲刺锦标赛", "太阳杯200米回力锦标赛",
			"太阳杯200米跨栏锦标赛", "太阳杯跳远锦标赛", "太阳杯三级跳锦标赛", "太阳杯标枪锦标赛", "太阳杯链球锦标赛", "优胜者杯百米冲刺大奖赛",
			"优胜者杯200米回力大奖赛", "优胜者杯200米跨栏大奖赛", "优胜者杯跳远大奖赛", "优胜者杯三级跳大奖赛", "优胜者杯标枪大奖赛",
			"优胜者杯链球大奖赛", "阿巴特百米冲刺全运会", "国际跨栏全运会", "国际跳远全运会", "国际标枪全运会", "东西方百米冲刺运动锦标赛",
			"东西方跨栏运动锦标赛", "东西方标枪运动锦标赛", "百米飞人锦标赛", "空中勇士锦标赛", "钢铁先生锦标赛", "亚洲全运会大奖赛",
			"欧洲全运会大奖赛", "美洲全运会大奖赛", "钢人三项超级杯", "铁人三项超级杯", "铜人三项超级杯", "世界冲刺先生全运会", "世界跨栏先生全运会",
			"世界跳远先生全运会", "世界标枪先生全运会", "世界链球先生全运会", "世界田径锦标赛", "全球超级冠军奥运会", "苍穹杯全民奥运会", };
	/**
	 * Unlike eventNames this array is not final, so the reference itself can be replaced by any
	 * caller.
	 */
	public static String eventDescriptions[] = { "100米冲刺赛,2名选手竞技,一轮比赛制.比拼最快到达终点的时间,最终只有1名选手可以获得比赛的名次并获得奖金.",
			"200米回力赛,2名选手竞技,一轮比赛制.比拼最快到达终点的时间,最终只有1名选手可以获得比赛的名次并获得奖金.", "200米跨栏赛,2名选手竞技,一轮比赛制.比拼最快到达终点的时间,最终只有1名选手可以获得比赛的名次并获得奖金.",
			"跳远比赛,2名选手竞技,一轮比赛制.三次试跳取最远成绩,最终只有1名选手可以获得比赛的名次并获得奖金.", "三级跳远比赛,2名选手竞技,一轮比赛制.三次试跳取最远成绩,最终只有1名选手可以获得比赛的名次并获得奖金.",
			"标枪比赛,2名选手竞技,一轮比赛制.三次投掷取最远成绩,最终只有1名选手可以获得比赛的名次并获得奖金.", "链球比赛,2名选手竞技,一轮比赛制.三次投掷取最远成绩,最终只有1名选手可以获得比赛的名次并获得奖金.",
			"100米冲刺赛,4名选手竞技,一轮比赛制.比拼最快到达终点的时间,最终只有2名选手可以获得比赛的名次并获得奖金.",
			"200米回力赛,4名选手竞技,一轮比赛制.比拼最快到达终点的时间,最终只有2名选手可以获得比赛的名次并获得奖金.",
			"200米跨栏赛,4名选手竞技,一轮比赛制.比拼最快到达终点的时间,最终只有2名选手可以获得比赛的名次并获得奖金.",
			"跳远比赛,4名选手竞技,一轮比赛制.三次试跳取最远成绩,最终只有2名选手可以获得比赛的名次并获得奖金.", "三级跳远比赛,4名选手竞技,一轮比赛制.三次试跳取最远成绩,最终只有2名选手可以获得比赛的名次并获得奖金.",
			"标枪比赛,4名选手竞技,一轮比赛制.三次投掷取最远成绩,最终只有2名选手可以获得比赛的名次并获得奖金.", "链球比赛,4名选手竞技,一轮比赛制.三次投掷取最远成绩,最终只有2名选手可以获得比赛的名次并获得奖金.",
			"100米冲刺赛,6名选手竞技,一轮比赛制.比拼最快到达终点的时间,最终只有3名选手可以获得比赛的名次并获得奖金.",
			"200米回力赛,6名选手竞技,一轮比赛制.比拼最快到达终点的时间,最终只有3名选手可以获得比赛的名次并获得奖金.",
			"200米跨栏赛,6名选手竞技,一轮比赛制.比拼最快到达终点的时间,最终只有3名选手可以获得比赛的名次并获得奖金.",
			"跳远比赛,6名选手竞技,一轮比赛制.三次试跳取最远成绩,最终只有3名选手可以获得比赛的名次并获得奖金.", "三级跳远比赛,6名选手竞技,一轮比赛制.三次试跳取最远成绩,最终只有3名选手可以获得比赛的名次并获得奖金.",
			"标枪比赛,6名选手竞技,一轮比赛制.三次投掷取最远成绩,最终只有3名选手可以获得比赛的名次并获得奖金.", "链球比赛,6名选手竞技,一轮比赛制.三次投掷取最远成绩,最终只有3名选手可以获得比赛的名次并获得奖金.",
			"100米冲刺赛,8名选手竞技,两轮比赛制.比拼最快到达终点的时间,最终只有1名选手可以获得比赛的名次并获得奖金.",
			"200米回力赛,8名选手竞技,两轮比赛制.比拼最快到达终点的时间,最终只有1名选手可以获得比赛的名次并获得奖金.",
			"200米跨栏赛,8名选手竞技,两轮比赛制.比拼最快到达终点的时间,最终只有1名选手可以获得比赛的名次并获得奖金.",
			"跳远比赛,8名选手竞技,两轮比赛制.三次试跳取最远成绩,最终只有1名选手可以获得比赛的名次并获得奖金.", "三级跳远比赛,8名选手竞技,两轮比赛制.三次试跳取最远成绩,最终只有1名选手可以获得比赛的名次并获得奖金.",
			"标枪比赛,8名选手竞技,两轮比赛制.三次投掷取最远成绩,最终只有1名选手可以获得比赛的名次并获得奖金.", "链球比赛,8名选手竞技,两轮比赛制.三次投掷取最远成绩,最终只有1名选手可以获得比赛的名次并获得奖金.",
			"100米冲刺赛,16名选手竞技,两轮比赛制.比拼最快到达终点的时间,最终只有2名选手可以获得比赛的名次并获得奖金.",
			"200米跨栏赛,16名选手竞技,两轮比赛制.比拼最快到达终点的时间,最终只有2名选手可以获得比赛的名次并获得奖金.",
			"跳远比赛,16名选手竞技,两轮比赛制.三次试跳取最远成绩,最终只有2名选手可以获得比赛的名次并获得奖金.", "标枪比赛,16名选手竞技,两轮比赛制.三次投掷取最远成绩,最终只有2名选手可以获得比赛的名次并获得奖金.",
			"100米冲刺赛,24名选手竞技,三轮比赛制.比拼最快到达终点的时间,最终只有3名选手可以获得比赛的名次并获得奖金.",
			"200米跨栏赛,24名选手竞技,三轮比赛制.比拼最快到达终点的时间,最终只有3名选手可以获得比赛的名次并获得奖金.", "标枪比赛,24名选手竞技,三轮比赛制.三次投掷取最远成绩,最终只有3名选手可以获得比赛的名次并获得奖金.",
			"100米冲刺赛,8名选手竞技,两轮比赛制.比拼最快到达终点的时间,最终只有1名选手可以获得比赛的名次并获得奖金.",
			"跳远+标枪小型综合比赛,8名选手竞技,两轮比赛制.最终只有1名选手可以获得比赛的名次并获得奖金.",
			"200米回力+链球小型综合比赛,8名选手竞技,两轮比赛制.最终只有1名选手可以获得比赛的名次并获得奖金.",
			"100米冲刺+链球中型综合比赛,16名选手竞技,两轮比赛制.最终只有2名选手可以获得比赛的名次并获得奖金.",
			"200米回力+三级跳远中型综合比赛,16名选手竞技,两轮比赛制.最终只有2名选手可以获得比赛的名次并获得奖金.",
			"200米跨栏+标枪中型综合比赛,16名选手竞技,两轮比赛制.最终只有2名选手可以获得比赛的名次并获得奖金.",
			"大型三项综合比赛,24名选手竞技,三轮比赛制.最终只有3名选手可以获得比赛的名次并获得奖金.",
			"大型三项综合比赛,24名选手竞技,三轮比赛制.最终只有3名选手可以获得比赛的名次并获得奖金.",
			"大型三项综合比赛,24名选手竞技,三轮比赛制.最终只有3名选手可以获得比赛的名次并获得奖金.", "100米冲刺赛,40名选手竞技,四轮比赛制.比拼最快到达终点的时间,最终只有3名选手可以获得比赛的名次并获得奖金.",
			"200米跨栏赛,40名选手竞技,四轮比赛制.比拼最快到达终点的时间,最终只有3名选手可以获得比赛的名次并获得奖金.",
			"跳远比赛,40名选手竞技,四轮比赛制.三次试跳取最远成绩,最终只有3名选手可以获得比赛的名次并获得奖金.", "标枪比赛,40名选手竞技,四轮比赛制.三次投掷取最远成绩,最终只有3名选手可以获得比赛的名次并获得奖金.",
			"链球比赛,40名选手竞技,四轮比赛制.三次投掷取最远成绩,最终只有3名选手可以获得比赛的名次并获得奖金.",
			"世界级四项综合比赛,40名选手竞技,四轮比赛制.最终只有3名选手可以获得比赛的名次并获得奖金.",
			"世界级四项综合比赛,40名选手竞技,四轮比赛制.最终只有3名选手可以获得比赛的名次并获得奖金.",
			"世界级四项综合比赛,40名选手竞技,四轮比赛制.最终只有3名选手可以获得比赛的名次并获得奖金." };
	/**
	 * Holds only Bracket objects, all built from one matchRows block at a time. It is raw, so each
	 * read needs a cast.
	 */
	public static Vector schedules = new Vector();
}
