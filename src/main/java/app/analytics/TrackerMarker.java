package app.analytics;

import java.util.Map;

/**
 * An attribution tracker: started with an app key, told who the user is, and sent registration,
 * custom and purchase events.
 */
public interface TrackerMarker {
    void start(String apiKey);

    void registerIdentity(String externalId, String email);

    void logRegistration(Map<String, Object> contactData);

    void logEvent(String type, String name, Map<String, Object> payload);

    void logPurchase(String type, double value, String currency, String name, String customKey, String contentId, String customValue);
}
