/*
 * Ignores its argument and returns the gamification progress of the item captured at construction;
 * VideoItem uses it when looking up a video's level.
 */
package app.feed.binder.holder;

import app.model.ContentItem;

import h.a.j0.g_2;

public final class ItemOwnerMapper implements g_2<Object, h.a.t<app.model.gamification.Progress>> {

    public final ContentItem item;

    public ItemOwnerMapper(ContentItem item) {
        this.item = item;
    }

    @Override
    public final h.a.t<app.model.gamification.Progress> apply(Object given) {

        return this.item.getGamification();
    }
}
