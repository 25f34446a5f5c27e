package app.feed.binder.holder;

import h.a.j0.g_2;

import app.model.ContentItem;

/**
 * Ignores its input and always returns the captured user's gamification observable.
 */
public final class ProfileDetailsMapper implements g_2 {
    public final ContentItem user;

    public ProfileDetailsMapper(ContentItem user) {
        this.user = user;
    }

    @Override
    public final Object apply(Object o) {
        return user.getGamificationObservable();
    }
}
