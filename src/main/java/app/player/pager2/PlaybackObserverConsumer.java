package app.player.pager2;

import app.subscription.SessionItemsHolder;

import h.a.j0.d_2;

/**
 * Observes session items in the page's view scope to update the page thumbnail.
 */
public final class PlaybackObserverConsumer implements d_2 {

    public final PageVideoHeaderFragment fragment;

    public PlaybackObserverConsumer(PageVideoHeaderFragment f) {
        fragment = f;
    }

    @Override
    public final void accept(Object o) {
        final PageVideoHeaderFragment pageVideoHeader = fragment;
        final SessionItemsHolder ITEMS = (SessionItemsHolder) o;

        ITEMS.e(pageVideoHeader.getViewLifecycleOwner(), new SourceObserver(pageVideoHeader));
    }
}
