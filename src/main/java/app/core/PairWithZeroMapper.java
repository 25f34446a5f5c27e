package app.core;

import android.util.Pair;

import app.config.Section2;

import h.a.j0.g_2;

/**
 * Rx helper mapper to pair a section with zero
 */
public final class PairWithZeroMapper implements g_2 {
    public static final PairWithZeroMapper INSTANCE = new PairWithZeroMapper();

    /**
     * The second value is always zero.
     */
    @Override
    public Object apply(final Object o) {
        return new Pair<>((Section2) o, 0);
    }

    public static final PairWithZeroMapper instance = INSTANCE;
}
