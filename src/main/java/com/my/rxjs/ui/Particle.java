/*
 * Holds one floating text label; EffectActor advances its age to raise it and finally remove it.
 */
package com.my.rxjs.ui;

/**
 * particle
 */
final class Particle {

    String text;

    float posX;

    float posY;

    boolean alive;

    float age;
}
