/*
 * Handles a click on one option of a product offering, trying its cases in order. If the option's
 * content is a cue product, it is purchased through the host. Otherwise the option's action
 * decides, and only an option with no action launches its content item. The pulse animation and
 * the analytics event run on every click before any branch.
 */
package app.ads.overlay;

import android.view.View;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.config.launch.ContentLauncher;
import app.deeplink.Router;
import app.config.UiHelper;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.offering.OfferOption;
import video.cue.CueProduct;

public final class OfferOptionClickListener implements View.OnClickListener {
    public final ProductOfferingFragment host;
    public final OfferOption option;

    public OfferOptionClickListener(ProductOfferingFragment host, OfferOption option) {
        this.host = host;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        ProductOfferingFragment host = this.host;
        OfferOption option = this.option;
        UiHelper.pulseView(view);
        ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_product_offering_option_selected);
        h.a.t content = option.getContent();
        ContentType cueType = ContentType.CUE_PRODUCT;
        // The option's content is screened with CUE_PRODUCT matching and mapped with
        // ProductCueMapper. A non-null result is purchased, and the click handling ends there.
        CueProduct cue = (CueProduct) content.a((h.a.j0.n_2<ContentItem>) item -> cueType.matches(item)).f(ProductCueMapper.INSTANCE).j(null);
        boolean cueHandled;
        if (cue != null) {
            host.purchaseProduct(cue);
            cueHandled = true;
        } else {
            cueHandled = false;
        }
        if (!cueHandled) {
            boolean handled = false;
            String action = option.getAction();
            // Cancel is matched against the string form of Router.actionUri("cancel"); it only
            // calls runWhenPlayerReady and opens nothing.
            if (Router.actionUri("cancel").toString().equals(action)) {
                host.runWhenPlayerReady();
                handled = true;
            } else {
                String currentAction = option.getAction();
                // For the login/register action, the host's current offering, when there is one,
                // is stored with Router.setPendingContent before the link opens.
                if (Router.actionUrl("loginregister").equals(currentAction)) {
                    Object hostContent = host.getCurrentOffering().a;
                    if (hostContent != null) {
                        Router.setPendingContent((ContentItem) hostContent);
                    }
                    host.runWhenPlayerReady();
                    Router.openLink(option.getAction());
                    handled = true;
                } else if (option.getAction() != null) {
                    host.runWhenPlayerReady();
                    Router.openLink(option.getAction());
                    handled = true;
                }
            }
            // Reached only when the action is null. The content is tried with ContentLauncher
            // first, and Router.openContent is used when tryLaunch returns false.
            if (!handled) {
                Object optionContent = option.getContent().a;
                if (optionContent != null) {
                    ContentItem item = (ContentItem) optionContent;
                    if (!ContentLauncher.tryLaunch(host.getContext(), item)) {
                        Router.openContent(item);
                    }
                }
            }
        }
    }
}
