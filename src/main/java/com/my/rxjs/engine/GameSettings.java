/*
 * Mutable static values shared across the program: two scale factors, a fixed table of six integer
 * pairs, debug and mute flags, and a frame counter.
 */
package com.my.rxjs.engine;

public final class GameSettings {

    public static float scaleX = 1.0f;
    public static float scaleY = 1.0f;
    public static final int[][] positions = new int[][] { { 0x150, 0xac }, { 0x14a, 0x94 }, { 0x142, 0x7d }, { 0x139, 0x60 }, { 0x130, 0x40 }, { 0x125, 0x1b } };
    public static boolean debugMode = false;
    public static boolean muted = false;
    public static int frameCounter = 0;
}
