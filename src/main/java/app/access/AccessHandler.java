/*
 * A static check that list screens call before opening an item. It returns the decision and shows
 * the dialog itself, so callers only need to stop on true.
 */
package app.access;

import android.app.Activity;
import android.content.Context;

import app.config.UiHelper;
import app.core2.AdConfig;
import app.model.ContentItem;

/**
 * Access checks made before an item is opened from a list.
 */
public final class AccessHandler {

    private AccessHandler() {
    }

    /**
     * True when the item may not be opened: an age-restricted item while the parental preschool
     * lock is on. The user is then told that parental controls lock it, and the caller opens
     * nothing. False for every other item.
     */
    public static boolean handleRestricted(Context context, ContentItem item) {
        // A null item is never blocked; for any other item, isAllowedForPreschool decides.
        if (item == null || AdConfig.isAllowedForPreschool(item)) {
            return false;
        }
        // Without an Activity context no dialog can be shown, yet the item is still blocked.
        if (context instanceof Activity) {
            // Message 0 selects the parental-control text.
            UiHelper.showPremiumDialog((Activity) context, 0);
        }
        return true;
    }
}
