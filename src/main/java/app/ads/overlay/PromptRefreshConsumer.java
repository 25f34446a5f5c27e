/*
 * Rebinds the ProductOfferingFragment through PollViewBinder from the page's current offer. The
 * controller it is handed is ignored, and nothing happens when the page has no offer item.
 */
package app.ads.overlay;

import app.ads.player.VideoAdController;
import app.model.ContentItem;

import h.a.j0.d_2;

public final class PromptRefreshConsumer implements d_2<VideoAdController> {

    public final ProductOfferingFragment page;

    public PromptRefreshConsumer(ProductOfferingFragment page) {
        this.page = page;
    }

    @Override
    public final void accept(VideoAdController controller) {
        h.a.t<ContentItem> offer = this.page.getOfferObservable();
        PollViewBinder binder = new PollViewBinder(page);
        ContentItem item = offer.a;
        if (item != null) {
            binder.accept(item);
        }
    }
}
