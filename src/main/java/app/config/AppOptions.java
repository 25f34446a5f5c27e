/*
 * Wraps the configuration's options map and answers typed lookups through two private readers:
 * string lookups give the value's text form or null, and flags give false unless the value is true
 * or reads as "true".
 */
package app.config;

import java.util.Map;

/**
 * Read access to the server configuration's "options" map (help and website addresses, the
 * account site, premium and profile options).
 */
public class AppOptions {

    /**
     * Held as given, not copied; every getter reads it, so it has to be non-null.
     */
    private final Map<String, Object> options;

    public AppOptions(Map<String, Object> options) {
        this.options = options;
    }

    public String getHelpUrl() {
        return getString("help_url");
    }

    public String getHelpBaseUrl() {
        return getString("help_base_url");
    }

    public String getWebsiteUrl() {
        return getString("website_url");
    }

    /** The account/subscriptions site domain. */
    public String getSubscriptions() {
        return getString("subscriptions");
    }

    public boolean hasProfileChooser() {
        return getBoolean("profile_chooser");
    }

    public boolean isBooksEnabled() {
        return getBoolean("books_enabled");
    }

    public boolean isFeatureEnabled() {
        return getBoolean("feature_enabled");
    }

    public boolean isPremiumEnabled() {
        return getBoolean("premium_enabled");
    }

    public boolean isPremiumHtmlLocal() {
        return getBoolean("premium_html_local");
    }

    private String getString(String key) {
        Object value = options.get(key);
        // Non-string values are converted, so a number 3 is returned as "3"; an absent key gives
        // null.
        return value != null ? String.valueOf(value) : null;
    }

    /**
     * A missing key is false; the value may be a boolean or its text form.
     */
    private boolean getBoolean(String key) {
        Object value = options.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Boolean.parseBoolean ignores case, so "TRUE" and "true" are both true, while any other
        // text such as "1" or "yes" is false.
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }
}
