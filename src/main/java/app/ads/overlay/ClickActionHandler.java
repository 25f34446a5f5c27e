/*
 * Handles a click on an ad shown by the owning full-screen fragment. The viewer's title is taken
 * as the click target, and the viewer is marked "click" and reset. The target is then either
 * routed inside the app or opened as a web URL, with click tracking before it opens.
 */
package app.ads.overlay;

import android.webkit.URLUtil;

import com.prinorix.app.App;
import com.prinorix.entity.VAST;

import app.ads.player.AdViewer;
import app.analytics.OmidAdAnalytics;
import app.deeplink.Router;
import app.ui.helpers.ViewUtils2;

import f.k.a.a.a.d.m.a;
import f.k.a.a.a.d.m.b;

import h.a.j0.d_2;

import java.util.ArrayList;
import timber.log.Timber;

/**
 * Handles a click on the ad's click-through target
 */

public final class ClickActionHandler implements d_2 {
    public final FullScreenAdsFragment owner;

    public ClickActionHandler(FullScreenAdsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object t) {
        FullScreenAdsFragment f = owner;
        AdViewer v = (AdViewer) t;
        String id = v.getTitle();
        if (id != null) {
            v.setStatus2("click");
            v.reset();
            // Router.routeString runs only for targets that are not network URLs. If it returns
            // false, the parent's a value, when non-null, goes to FragmentRefreshConsumer, which
            // finishes playback.
            if (!URLUtil.isNetworkUrl(id) && !Router.routeString(id)) {
                Object playback = f.parentOptional.a;
                if (playback != null)
                    FragmentRefreshConsumer.INSTANCE.accept(playback);
            }
            if (URLUtil.isNetworkUrl(id)) {
                VAST vast = v.getSession().getVast();
                if (vast != null) {
                    ArrayList<String> clickThroughUrls = vast.mClickThroughURLs;
                    // Click-through pings are sent only when the VAST has a non-empty list of
                    // click-through URLs.
                    if (clickThroughUrls != null && clickThroughUrls.size() > 0) {
                        v.getSession().trackEvents(vast.mClickThroughURLs, "Click");
                    }
                    OmidAdAnalytics tracker = (OmidAdAnalytics) App.instance.component.getMediaTracker();
                    // An IllegalStateException from reporting the click is ignored, so the URL
                    // below still opens.
                    try {
                        b mediaEvents = tracker.mediaEvents;
                        if (mediaEvents != null) {
                            mediaEvents.a(a.CLICK);
                            Timber.d("Click");
                        }
                    } catch (IllegalStateException e) {
                    }
                }
                ViewUtils2.openUrl(f.getActivity(), id);
            }
        }
    }
}
