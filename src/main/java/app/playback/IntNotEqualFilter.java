/*
 * Singleton function that maps an index to true unless it equals SectionPagerAdapter.PLAYER_INDEX.
 */
package app.playback;

import h.a.j0.g_2;

import app.player.pager2.SectionPagerAdapter;

public final class IntNotEqualFilter implements g_2<Integer, Boolean> {
    public static final IntNotEqualFilter INSTANCE = new IntNotEqualFilter();

    @Override
    public Boolean apply(Integer i) {
        return i != SectionPagerAdapter.PLAYER_INDEX;
    }
}
