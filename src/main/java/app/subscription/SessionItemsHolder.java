/*
 * Holds an ItemsPair, which is an item list plus two videos, and finds the item whose segment
 * covers the current time. findCurrentItem reads the list from d() through ItemListExtractor. It
 * then scans the list in order and returns the first item whose start is at or before now and
 * whose end is after now.
 */
package app.subscription;

import app.model.ContentItem;
import app.model.Video;
import app.ui.helpers.ViewUtils;

import java.util.List;

public class SessionItemsHolder extends e.r.s<SessionItemsHolder.ItemsPair> {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    public static class ItemsPair {
        public final List<ContentItem> items;
        public final Video first;
        public final Video second;

        public ItemsPair(List<ContentItem> items, Video first, Video second) {
            this.items = items;
            this.second = second;
            this.first = first;
        }
    }

    public ContentItem findCurrentItem() {
        List<ContentItem> items = h.a.t.h(d())
                .f(ItemListExtractor.INSTANCE)
                .j(null);
        if (items != null && !items.isEmpty()) {
            long now = ViewUtils.nowMillis();
            for (ContentItem item : items) {
                // Start and end fall back to 0 through getLongOrDefault. When the end is 0, the
                // item never matches, because now < 0 fails for a present-day clock.
                long startMillis = ViewUtils.getLongOrDefault(item.getSegmentStartTime(), 0L);
                long endMillis = ViewUtils.getLongOrDefault(item.getSegmentEndTime(), 0L);
                // The range is half-open: with start 1 000 and end 2 000, a now of 1 999 matches,
                // but 2 000 moves on to the next item.
                if ((now >= startMillis) && (now < endMillis)) {
                    return item;
                }
            }
        }
        // Returns null for a missing or empty list, or when no segment covers now.
        return null;
    }

    /**
     * The held pair, or null.
     */
    public ItemsPair getItemsPair() {
        return d();
    }
}
