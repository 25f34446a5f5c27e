/*
 * Maps a Section to a b holding its title first and its icon second.
 */
package app.columns;

import e.i.l.b;

import app.config.Section;

import h.a.j0.g_2;

public final class ToPairFunction implements g_2 {
    public static final ToPairFunction INSTANCE = new ToPairFunction();

    @Override
    public final Object apply(Object obj) {
        Section section = (Section) obj;
        int i = ColumnPagerFragment.DEFAULT_INDEX;
        return new b<>(section.getTitle(), section.getIcon());
    }
}
