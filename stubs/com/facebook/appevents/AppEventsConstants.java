// Stand-in for the Facebook SDK's AppEventsConstants (Facebook SDK not rebuilt): event and parameter names.
package com.facebook.appevents;

public final class AppEventsConstants {
    public static final String EVENT_NAME_SUBSCRIBE = "subscribe";
    public static final String EVENT_PARAM_ORDER_ID = "order_id";
    public static final String EVENT_PARAM_CURRENCY = "currency";

    private AppEventsConstants() {
    }
}
