package app.analytics;

import app.model.Post;

import java.util.Map;

/**
 * Passes user events on to the analytics and attribution trackers.
 */
public interface Connector {
    /**
     * A user registered with the given form values.
     */
    void logRegistration(Post profile, Map<String, String> formValues);

    /**
     * The logged-in user changed; null when nobody is logged in.
     */
    void updateUserId(String userId);
}
