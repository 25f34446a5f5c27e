/*
 * Ignores its input and returns the captured item's getGamificationObservable() result. As a
 * result, every incoming value maps to that same item's progress source.
 */
package app.feed.binder.holder;

import h.a.j0.g_2;

import app.model.ContentItem;

public final class ProfileDetailsMapper implements g_2<Object, h.a.t<app.model.gamification.Progress>> {
    public final ContentItem user;

    public ProfileDetailsMapper(ContentItem user) {
        this.user = user;
    }

    @Override
    public final h.a.t<app.model.gamification.Progress> apply(Object o) {

        return user.getGamificationObservable();
    }
}
