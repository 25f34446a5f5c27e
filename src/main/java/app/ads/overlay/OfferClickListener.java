/*
 * Handles a click on an offering's skip action. It logs the skip, records it with
 * SubscriptionPolicy, acts on the action's URL, then opens the first content item of the host's
 * offering if there is one. A "local" URL goes to the host's player controller followed by
 * runWhenPlayerReady. Any other URL cancels the parent playback and opens through Router. An empty
 * URL only calls runWhenPlayerReady.
 */
package app.ads.overlay;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.subscription.SubscriptionPolicy;
import app.playback.SimplePlaybackFragment;
import app.ads.player.VideoAdController;
import app.analytics.FlurryTracker;
import app.deeplink.Router;
import app.model.ContentItem;
import app.model.offering.ProductOffering;

import h.a.k0.o2;

public final class OfferClickListener implements View.OnClickListener {
    public final ProductOfferingFragment host;
    public final ProductOffering.SkipAction offer;

    public OfferClickListener(ProductOfferingFragment host, ProductOffering.SkipAction offer) {
        this.host = host;
        this.offer = offer;
    }

    @Override
    public final void onClick(View view) {
        ProductOfferingFragment host = this.host;
        ProductOffering.SkipAction offer = this.offer;
        String url = offer.getUrl();
        ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_product_offering_skipped);
        SubscriptionPolicy.onOfferSkipped();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if ("local".equals(uri.getScheme())) {
                // A local URI is handled only when a player controller is present; without one,
                // neither the URI nor runWhenPlayerReady is acted on.
                Object controller = host.getPlayerObservable().a;
                if (controller != null) {
                    ((VideoAdController) controller).handleLocalUri(uri);
                    host.runWhenPlayerReady();
                }
            } else {
                // External links cancel the surrounding playback first, but only when the host
                // sits inside a SimplePlaybackFragment.
                if (host.getParentFragment() instanceof SimplePlaybackFragment) {
                    ((SimplePlaybackFragment) host.getParentFragment()).cancelPlayback();
                }
                Router.openUri(uri);
            }
        } else {
            host.runWhenPlayerReady();
        }
        // This step runs after every URL branch, so a followed link and the offering's first
        // content item can both be opened by one click.
        Object contents = host.getOfferObservable().f(ProductOfferingMapper.INSTANCE).f(ProductOffering::getContents).f(f.s.a.a.i_2::k0).a;
        // Open the first content item of the offering, if any
        Object firstItem = ((o2) (contents == null ? f.s.a.a.i_2.A() : contents)).c().a;
        if (firstItem != null) {
            Router.openContent((ContentItem) firstItem);
        }
    }
}
