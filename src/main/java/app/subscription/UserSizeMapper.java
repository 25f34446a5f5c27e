/*
 * Shared mapper that gives an item's segment start time as a Long, using 0 as the default for
 * ViewUtils.getLongOrDefault.
 */
package app.subscription;

import app.model.ContentItem;
import app.ui.helpers.ViewUtils;

public final class UserSizeMapper implements h.a.j0.g_2<ContentItem, Long> {
    public static final UserSizeMapper INSTANCE = new UserSizeMapper();

    @Override
    public Long apply(ContentItem item) {
        return ViewUtils.getLongOrDefault(item.getSegmentStartTime(), 0L);
    }
}
