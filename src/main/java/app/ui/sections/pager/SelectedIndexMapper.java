/*
 * Adjusts the header shadow colour for PagerSectionsFragment: the input colour passes through
 * unchanged unless the host's toolBarStyle counts as dark.
 */
package app.ui.sections.pager;

import app.ui.helpers.ViewUtils;

import h.a.j0.g_2;

public final class SelectedIndexMapper implements g_2 {
    public final PagerSectionsFragment host;

    public SelectedIndexMapper(PagerSectionsFragment host) {
        this.host = host;
    }

    @Override
    public final Object apply(Object item) {
        Integer color = (Integer) item;
        if (ViewUtils.isDarkColor(host.toolBarStyle)) {
            // With a dark toolbar, -1 is returned whatever the input colour was.
            return -1;
        }
        return color.intValue();
    }
}
