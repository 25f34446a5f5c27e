/*
 * Always returns a new mutable map, empty for null settings, so callers such as DataHub can add
 * their own entries. Platform and device are put even when null; partner is put only when
 * non-empty.
 */
package app.api.request;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import app.config.NetworkConfig;

/**
 * The parameters every API request carries from the network settings: the platform, the partner
 * the app runs for and the device tag.
 */
public final class RequestParams {

    private RequestParams() {
    }

    public static Map<String, String> from(NetworkConfig network) {
        Map<String, String> params = new LinkedHashMap<>();
        if (network == null) {
            return params;
        }
        params.put("platform", network.getPlatform());
        String partner = network.getPartner();
        if (!TextUtils.isEmpty(partner)) {
            params.put("partner", partner);
        }
        // Null values stay in the map; RequestFactory.newBuilder skips them when it builds the
        // URL.
        params.put("device", network.getManufacturerTag());
        return params;
    }
}
