/*
 * Reads the advertising id from Google Play services into the shared AdIdentifierHolder. It is a
 * Runnable because getAdvertisingIdInfo blocks and must not run on the main thread. When the user
 * limits ad tracking, a fixed id and doNotTrack "1" are stored instead of the real id.
 */
package app.analytics;

import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import timber.log.Timber;

public final class AdvertisingIdFetcher implements Runnable {
    public final AdIdentifierHolder task;

    public AdvertisingIdFetcher(AdIdentifierHolder task) {
        this.task = task;
    }

    @Override
    public final void run() {
        AdIdentifierHolder task = this.task;
        String idFa;

        try {
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(task.context);
            if (idInfo == null) {
                return;
            }

            Boolean doNotTrack = idInfo.isLimitAdTrackingEnabled();
            if (!doNotTrack) {
                idFa = idInfo.getId();
                if (!TextUtils.isEmpty(idFa)) {
                    Timber.d("Extracted idfa: %s", new Object[]{idFa});
                    task.idfa.set(idFa);
                }
                // This is set even when the id came back empty, so doNotTrack can be "0" while
                // idfa keeps its earlier value.
                task.doNotTrack.set("0");

            } else {
                Timber.w("User prohibits to tracking ads on device", new Object[0]);
                task.idfa.set("00000000-0000-0000-0000-000000000000");
                task.doNotTrack.set("1");
            }
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException | SecurityException e) {
            // Missing or repairable Play services, I/O errors and permission errors are only
            // logged, and the holder keeps its previous values.
            Timber.w(e);
        }
    }
}
