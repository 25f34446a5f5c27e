/*
 * Reads the advertising id and the limit-ad-tracking flag from Settings.Secure instead of from
 * Play services. It stores them in the shared AdIdentifierHolder with the same values and
 * doNotTrack codes as AdvertisingIdFetcher.
 */
package app.analytics;

import android.content.ContentResolver;
import android.provider.Settings;
import android.text.TextUtils;

import timber.log.Timber;

public final class SettingsAdIdFetcher implements Runnable {
    public final AdIdentifierHolder task;

    public SettingsAdIdFetcher(AdIdentifierHolder task) {
        this.task = task;
    }

    @Override
    public final void run() {
        AdIdentifierHolder task = this.task;
        String adId;

        try {
            ContentResolver contentResolver = task.context.getContentResolver();
            // Throws SettingNotFoundException when the setting is absent, which skips both writes;
            // any non-zero value counts as limited.
            int limitAdTrackingInt = Settings.Secure.getInt(contentResolver, "limit_ad_tracking");
            boolean limitAdTracking = limitAdTrackingInt != 0;

            if (!limitAdTracking) {
                adId = Settings.Secure.getString(contentResolver, "advertising_id");
                if (!TextUtils.isEmpty(adId)) {
                    Timber.d("Extracted idfa: %s", new Object[]{adId});
                    task.idfa.set(adId);
                }
                // Set to "0" even when no id string was found.
                task.doNotTrack.set("0");
            } else {
                Timber.w("User prohibits to tracking ads on device", new Object[0]);
                task.idfa.set("00000000-0000-0000-0000-000000000000");
                task.doNotTrack.set("1");
            }
        } catch (Settings.SettingNotFoundException e) {
            Timber.w(e);
        }
    }

}
