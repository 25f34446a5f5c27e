/*
 * Starts ACTION_VIEW intents for outside links: openExternal opens any url, and openStore tries
 * the market link for a package first, then falls back to the store's web page through
 * openExternal. A null context or empty input does nothing, and a missing handler never reaches
 * the caller as an exception.
 */
package app.ui.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import timber.log.Timber;

/**
 * Opens links outside the app: a web page in the browser, an app's page in the store.
 */
public final class IntentHelper {

    private IntentHelper() {
    }

    /**
     * Opens the link with whatever app handles it; a link nothing handles is only logged.
     */
    public static void openExternal(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or the call fails.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e("No activity for %s", url);
        }
    }

    /**
     * Opens the store page of the app with this package id: the market link, or the web store
     * page when no store app is there.
     */
    public static void openStore(Context context, String packageId) {
        if (context == null || TextUtils.isEmpty(packageId)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no browser handles the web link either, openExternal only logs it.
            openExternal(context, "http://play.google.com/store/apps/details?id=" + packageId);
        }
    }
}
