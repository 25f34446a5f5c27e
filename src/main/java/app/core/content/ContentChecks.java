/*
 * Answers one question, whether a content item is blocked by the preschool check. Four method
 * names all delegate to isBlocked, so the rule lives in one place.
 */
package app.core.content;

import android.content.Context;

import app.core2.AdConfig;
import app.model.ContentItem;

/**
 * The parental lock on content: with the preschool lock on (parental controls, "preschoolLock"),
 * age-restricted items are blocked (AdConfig.isAllowedForPreschool) and left out of lists and
 * routes.
 */
public final class ContentChecks {

    private ContentChecks() {
    }

    /**
     * A null item is reported as not blocked, and the Context argument is not read.
     */
    public static boolean isBlocked(Context context, ContentItem item) {
        return item != null && !AdConfig.isAllowedForPreschool(item);
    }

    /** Same as isBlocked. */
    public static boolean isHidden(Context context, ContentItem item) {
        return isBlocked(context, item);
    }

    /** Same as isBlocked. */
    public static boolean shouldHide(Context context, ContentItem item) {
        return isBlocked(context, item);
    }

    /** Same as isBlocked: whether the lock's list of blocked content takes in the item. */
    public static boolean contains(Context context, ContentItem item) {
        return isBlocked(context, item);
    }
}
