/*
 * Loads a page thumbnail from a session ItemsPair. The pair passes through PageSourceSelector,
 * ContentItem::getThumbnailUrl and NonEmptyStringPredicate via h.a.t. The result's a field, when
 * non-null, goes to ThumbnailLoadConsumer.
 */
package app.player.pager2;

import app.model.ContentItem;
import app.subscription.SessionItemsHolder;

import e.r.t;

public final class SourceObserver implements t {

    public final PageVideoHeaderFragment fragment;

    public SourceObserver(PageVideoHeaderFragment f) {
        fragment = f;
    }

    @Override
    public final void a(Object pair) {
        final PageVideoHeaderFragment pageVideoHeader = fragment;
        final SessionItemsHolder.ItemsPair ITEMS_PAIR = (SessionItemsHolder.ItemsPair) pair;
        final h.a.t urlToLoad = h.a.t.h(ITEMS_PAIR)
                .f(new PageSourceSelector(pageVideoHeader))
                .f((h.a.j0.g_2<ContentItem, String>) ContentItem::getThumbnailUrl)
                .a(NonEmptyStringPredicate.INSTANCE);

        ThumbnailLoadConsumer loader = new ThumbnailLoadConsumer(pageVideoHeader);
        Object url = urlToLoad.a;
        // When the value is null no load starts, and the image view keeps whatever it showed.
        if (url != null) {
            loader.accept(url);
        }
    }
}
