/*
 * Handles a poster click by finding that item's position in the presenter's adapter list and
 * passing it to an IntValueConsumer, which is applied to the player only when the presenter's
 * playback is active.
 */
package app.ads.overlay;

import app.model.ContentItem;
import app.ui.browse.PosterAdapter;

public final class ProductOfferListener implements PosterAdapter.ItemClickListener {


    public final EpisodeDetailFragment presenter;

    public ProductOfferListener(EpisodeDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onItemClick(ContentItem item) {
        // indexOf uses equals and gives -1 for an item not in the list, and that -1 is passed on
        // as it is.
        int itemId = presenter.adapter.items.indexOf(item);
        h.a.t playback = this.presenter.getPlaybackOptional();
        IntValueConsumer consumer = new IntValueConsumer(itemId);
        Object player = playback.a;
        if (player != null) {
            consumer.accept(player);
        }
    }

}
