/*
 * Works out at construction which maker the device has. From that and the installing package it
 * decides which store name and advertising id source to report, and both results stay fixed
 * afterwards.
 */
package app.device;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * The hardware platform the app runs on (by maker, for example "amazon" or "tcl") and the store
 * it was installed from.
 */
public class Platform {
    public final String name;
    public final Store store;

    public Platform(Context context) {
        String maker = Build.MANUFACTURER;
        // Lower-cased with Locale.US so the comparison with "amazon" does not depend on the device
        // language. A null maker becomes an empty name, which never matches.
        this.name = maker == null ? "" : maker.toLowerCase(Locale.US);
        this.store = new Store(context, this.name);
    }

    public String getName() {
        return name;
    }

    public Store getStore() {
        return store;
    }

    /**
     * "amazon" for the Amazon Appstore (or, without an installer, an Amazon device); "google"
     * otherwise.
     */
    public static class Store {
        public final String name;
        public final String advertisingId;

        public Store(Context context, String platformName) {
            String installer = null;
            if (context != null) {
                try {
                    // Throws IllegalArgumentException when the package is unknown. The installer
                    // then stays null, as it does when no context is given.
                    installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                } catch (IllegalArgumentException ignored) {
                    // not installed through a store
                }
            }
            boolean amazonDevice = "amazon".equals(platformName);
            if (installer != null) {
                // The installer decides when it is known, even on a device by that maker: any
                // installer not starting with "com.amazon" gives "google".
                this.name = installer.startsWith("com.amazon") ? "amazon" : "google";
            } else {
                // Without an installer, the maker alone decides.
                this.name = amazonDevice ? "amazon" : "google";
            }
            // Amazon devices keep the advertising id in the system settings; others get it from
            // Google Play services.
            this.advertisingId = amazonDevice ? "amazon" : "google";
        }

        public String getName() {
            return name;
        }

        /**
         * Which advertising id the device provides: "amazon" or "google".
         */
        public String getAdvertisingId() {
            return advertisingId;
        }
    }
}
