package com.my.rxjs.schedule;

/**
 * 任务: one row per task, {times done, state}. The state is 0 while open, 1 once done and not
 * yet seen (the home screen shows "!"), 2 once seen in the task list. Task 0 plays a match day,
 * 13 signs a sponsor, 14 uses a status item.
 */
public final class Events {

	public static int[][] tasks = new int[15][2];

	/** Counts one more time the task was done; refresh() then marks it done. */
	public static void trigger(int id) {
		tasks[id][0]++;
	}

	/** Marks every task done at least once, and still open, as done. */
	public static void refresh() {
		for (int i = 0; i < tasks.length; i++) {
			// Only open tasks (0) move to 1. A task already seen (2) never shows as new again,
			// however often it is done.
			if (tasks[i][0] > 0 && tasks[i][1] == 0) {
				tasks[i][1] = 1;
			}
		}
	}

	public static boolean hasNewTask() {
		for (int i = 0; i < tasks.length; i++) {
			if (tasks[i][1] == 1) {
				return true;
			}
		}
		return false;
	}

	public static void reset() {
		for (int i = 0; i < tasks.length; i++) {
			tasks[i][0] = 0;
			tasks[i][1] = 0;
		}
	}
}
