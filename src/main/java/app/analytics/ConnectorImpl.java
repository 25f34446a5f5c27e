/*
 * Adds nothing to AnalyticsConnectorImpl; every call behaves exactly as it does there.
 */
package app.analytics;

import android.content.Context;

/**
 * The analytics connector the service locator hands out.
 */
public class ConnectorImpl extends AnalyticsConnectorImpl {
    public ConnectorImpl(Context context) {
        super(context);
    }
}
