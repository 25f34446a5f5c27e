/*
 * Resolves an incoming NewsItem to a route: the first entry found in its packages goes to the
 * static Router.routeObject, and when none is found the item's link string goes to
 * Router.routeString instead. The value of whichever call runs is returned.
 */
package app.deeplink;

import f.s.a.a.i_2;

import h.a.j0.g_2;

import app.model.NewsItem;
import app.model.ContentItem;

public final class ItemSubscriptionResolver implements g_2 {
    public final Router router;

    public ItemSubscriptionResolver(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        NewsItem newsItem = (NewsItem) ((ContentItem) obj);
        Object packages = h.a.t.h(newsItem).f(ContentItem::getPackages).f(i_2::k0).a;
        // Falls back to an empty stream when the item has no packages
        ContentItem first = (ContentItem) ((h.a.k0.o2) (packages == null ? i_2.A() : packages)).c().j(null);
        return first != null ? Router.routeObject(first) : Router.routeString(newsItem.getLink());
    }
}
