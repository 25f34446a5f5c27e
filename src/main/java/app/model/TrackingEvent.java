/*
 * Immutable, serializable record of one ad tracker. The constructor stores event and url as given
 * and turns a null vendor into an empty string.
 */
package app.model;

import java.io.Serializable;

/**
 * One tracker of an ad: the event it belongs to (e.g. "start"), the address to call, and the
 * vendor that asked for it when the ad names one (e.g. "innovid").
 */
public class TrackingEvent implements Serializable {
    public final String event;
    public final String url;
    public final String vendor;

    public TrackingEvent(String event, String url, String vendor) {
        this.event = event;
        this.url = url;
        this.vendor = vendor == null ? "" : vendor;
    }
}
