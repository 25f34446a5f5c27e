/*
 * Multiplies each incoming Float ratio by the fixed radius given at construction.
 */
package app.core.ui.view.custom;

import h.a.j0.g_2;

/**
 * Theme corner-radius ratio to a corner radius: the ratio scales the given full radius, e.g. a
 * ratio of 0.5 with a radius of 20 gives 10.
 */
public final class LevelConsumer implements g_2 {

    public final float radius;

    public LevelConsumer(float radius) {
        this.radius = radius;
    }

    @Override
    public final Object apply(Object ratio) {
        // The input must be a Float: another type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        return ((Float) ratio) * radius;
    }
}
