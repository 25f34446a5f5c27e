/*
 * Hands an item's link address to the system with an ACTION_VIEW intent and reports whether
 * another app took it; a false result lets the caller fall back to opening the item in the app.
 */
package app.config.launch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.model.ContentItem;
import app.model.LinkedContent;
import app.ui.helpers.ExternalLinks;
import timber.log.Timber;

/**
 * Opens content that lives outside the app (an item with a link address, such as a website)
 * in the app that handles its address.
 */
public final class ContentLauncher {

    private ContentLauncher() {
    }

    /**
     * Starts the viewer for the item's link address and returns true; returns false (the caller
     * opens the item itself) for an item without a link, while external links are disabled, or
     * when no app handles the address.
     */
    public static boolean tryLaunch(Context context, ContentItem item) {
        // Each rejection returns false, so the caller keeps control and opens the item itself.
        if (context == null || !(item instanceof LinkedContent) || ExternalLinks.isDisabled()) {
            return false;
        }
        String url = ((LinkedContent) item).getLinkUrl();
        // TextUtils.isEmpty rejects null and empty addresses alike.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the activity start from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Timber.d(e);
            return false;
        }
    }
}
