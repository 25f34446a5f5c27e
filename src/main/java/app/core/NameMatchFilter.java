package app.core;

import app.config.Section2;

import h.a.j0.n_2;

/**
 * Rx helper filter to test configuration match on name
 */
public final class NameMatchFilter implements n_2 {
    public final String name;

    public NameMatchFilter(final String id){
        name = id;
    }

    /**
     * A null name matches nothing; otherwise the comparison ignores case.
     */
    @Override
    public boolean test(final Object o) {
        final Section2 section = (Section2) o;
        return name != null && name.equalsIgnoreCase(section.getSection());
    }
}
