/*
 * Maps a Video to the result of hasViewStyle for the "linear" style.
 */
package app.columns;

import app.model.Video;

import h.a.j0.g_2;

public final class LinearStyleFunction implements g_2 {
    public static final LinearStyleFunction INSTANCE = new LinearStyleFunction();

    @Override
    public final Object apply(Object obj) {
        Video v = (Video) obj;
        int i = ColumnFragment.DEFAULT_INDEX;
        return v.hasViewStyle("linear");
    }
}
