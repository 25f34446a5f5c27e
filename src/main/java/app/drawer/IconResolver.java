package app.drawer;

import com.starmedia.lava.R;

/**
 * Maps a navigation link to its TV drawer icon, or null when there is none.
 */
public final class IconResolver implements h.a.j0.g_2 {

    public final SectionDrawer drawer;

    public IconResolver(SectionDrawer _d) {
        drawer = _d;
    }

    @Override
    public final Object apply(Object l) {
        String link = (String) l;
        Integer icon = SectionDrawer.ICON_BY_LINK.get(link);
        // A link not found in the table that contains "search" gets the search icon; null leaves
        // the caller's default in place.
        if (icon == null && link.contains("search")) {
            icon = R.drawable.feature_search_tvos;
        }
        return icon;
    }

}
