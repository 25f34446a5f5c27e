/*
 * Returns the string upper-cased, using the default locale, when the fragment's showAssets flag is
 * set; otherwise returns it unchanged.
 */
package app.player.pager;

import h.a.j0.g_2;

public final class UpperCaseMapper implements g_2 {
    public final RowListFragment state;
    public UpperCaseMapper(RowListFragment state) {
        this.state = state;
    }

    @Override
    public Object apply(Object o) {
        String s = (String) o;
        return this.state.showAssets ? s.toUpperCase() : s;
    }
}
