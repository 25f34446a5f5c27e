/*
 * Maps a content item, which must be a Video or the cast throws, to true when showcase autoplay is
 * not disabled for it.
 */
package app.columns;

import app.model.ContentItem;
import app.model.Video;

import h.a.j0.g_2;

public final class InvertedFlagFunction implements g_2 {
    public static final InvertedFlagFunction INSTANCE = new InvertedFlagFunction();

    @Override
    public final Object apply(Object obj) {
        ContentItem item = (ContentItem) obj;
        int i = ColumnFragment.DEFAULT_INDEX;
        return Boolean.valueOf(!((Video) item).isShowcaseAutoplayDisabled());
    }
}
