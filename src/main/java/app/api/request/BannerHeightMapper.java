/*
 * Converts a height using the density from the API's settings when that is positive, and otherwise
 * the device display's density, so the settings can override the device.
 */
package app.api.request;

import com.prinorix.app.App;

import h.a.j0.g_2;

/**
 * Turns a banner height in dp (a Number) into pixels of this device's density, the banner image
 * height the server is asked for.
 */
public final class BannerHeightMapper implements g_2 {
    public final ContentApi api;

    public BannerHeightMapper(ContentApi api) {
        this.api = api;
    }

    @Override
    public Object apply(Object height) {
        int densityDpi = api.settings != null && api.settings.densityDpi > 0
                ? api.settings.densityDpi
                : App.instance.getResources().getDisplayMetrics().densityDpi;
        // Dividing by 160, the baseline density, scales dp to px: 50 dp at 480 dpi gives
        // round(150.0) = 150.
        return Math.round(((Number) height).floatValue() * densityDpi / 160f);
    }
}
