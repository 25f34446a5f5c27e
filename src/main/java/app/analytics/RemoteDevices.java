/*
 * Event parameters travel as maps of names to objects; logTrackedEvent names both the tracking and
 * the event, and logPurchase takes the price as a double with its currency.
 */
package app.analytics;

import java.util.Map;

/**
 * An install-attribution tracker: initialised with a developer key, sent login, registration,
 * configured and purchase events.
 */
public interface RemoteDevices {
    void initialize(String devKey);

    void logLogin(String userId, String method);

    void logRegistration(Map<String, Object> params);

    void logTrackedEvent(String trackingName, String eventName, Map<String, Object> params);

    void logPurchase(String productId, double price, String priceCurrency, String description, String receiptId, String contentId, String eventState);
}
