package ads.vast.tracking;

import android.text.TextUtils;

import app.model.TrackingEvent;

/**
 * Passes only events from vendor "innovid" that carry a non-empty url.
 */
public final class InnovidPredicate implements h.a.j0.n_2 {
    public static final InnovidPredicate INSTANCE = new InnovidPredicate();

    @Override
    public final boolean test(Object obj) {
        TrackingEvent trackingEvent = (TrackingEvent) obj;
        return trackingEvent.vendor.equals("innovid") && !TextUtils.isEmpty(trackingEvent.url);
    }
}
