package app.search.row;

import android.graphics.Color;

import h.a.j0.g_2;

/**
 * Maps a Boolean to a colour, boxed as an Integer. True gives the fixed colour constant and false
 * gives Color.TRANSPARENT.
 */
public final class SelectedColorMapper implements g_2 {

    public static final SelectedColorMapper instance = new SelectedColorMapper();

    @Override
    public final Object apply(Object value) {
        Boolean hasColor = (Boolean) value;
        // The value must be non-null, because the conditional unboxes it.
        return hasColor ? 0xFFEFEFEF : Color.TRANSPARENT;
    }
}
