/*
 * Holds one field per configured service and offers two ways to reach them: named getters and key
 * lookup through getAttribute. The named getters follow the code, not their names: getServiceUrls
 * returns the subscriptions entry, getServiceEndpoints the video entry and getPlayerConfig the
 * radio entry. The social entry has no named getter, so getAttribute("social") is the only way to
 * reach it.
 */
package app.config.services;

import app.config.BaseModel;
import app.config.PlayerConfig;
import app.config.locale.LocalizationConfig;

/**
 * The "services" block of the server configuration: one entry per service the backend offers.
 * Each PlayerConfig entry carries the service's enabled flag and its own settings (products,
 * limits, provider, create options...). Sections name their service by key (getAttribute).
 */
public class TrackFilter extends BaseModel {

    /** App-wide service settings: launch session parameters and data sources */
    private ServiceSettings settings;
    /** Languages the help and premium pages exist in */
    private LocalizationConfig localization;
    /** Subscriptions: the store products and the free-to-play rules */
    private PlayerConfig subscriptions;
    /** Video playback: resolution limit, autoplay limits, linear player */
    private PlayerConfig video;
    /** Radio stations: provider and enabled flag */
    private PlayerConfig radio;
    /** User content creation: create options and default category */
    private PlayerConfig create;
    /** Social network features */
    private PlayerConfig social;

    public ServiceSettings getSettings() {
        return settings;
    }

    public LocalizationConfig getLocalization() {
        return localization;
    }

    public PlayerConfig getServiceUrls() {
        return subscriptions;
    }

    public PlayerConfig getServiceEndpoints() {
        return video;
    }

    public PlayerConfig getPlayerConfig() {
        return radio;
    }

    public PlayerConfig getCreateConfig() {
        return create;
    }

    /**
     * The service stored under the given key, or null for a key this config does not know or a
     * service the server did not send.
     */
    public PlayerConfig getAttribute(String key) {
        // Checked first because a switch on a null string throws NullPointerException.
        if (key == null) {
            return null;
        }
        // Only five exact, case-sensitive keys are matched, so "Video" gives null; settings and
        // localization have other types and are reachable only through their own getters.
        switch (key) {
            case "subscriptions":
                return subscriptions;
            case "video":
                return video;
            case "radio":
                return radio;
            case "create":
                return create;
            case "social":
                return social;
            default:
                return null;
        }
    }
}
