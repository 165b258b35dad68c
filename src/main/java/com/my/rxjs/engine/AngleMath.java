/*
 * Converts between degrees and positions: angleBetween returns the direction from one point to
 * another in degrees, and offsetX/offsetY give the x and y parts of a radius at a given angle.
 */
package com.my.rxjs.engine;

public final class AngleMath {
    public static double angleBetween(float x1, float y1, float x2, float y2) {
        return (180.0 * Math.atan2(1000.0f * (y2 - y1), 1000.0f * (x2 - x1))) / Math.PI;
    }

    public static float offsetX(double angle, float radius) {
        return (float)(radius * Math.cos((Math.PI * angle) / 180.0));
    }

    public static float offsetY(double angle, float radius) {
        return (float)(radius * Math.sin((Math.PI * angle) / 180.0));
    }
}
