/*
 * Consumer that sets a user row's follow button text from profile statistics: the unfollow label
 * while following, the follow label otherwise.
 */
package app.feed.binder.holder;

import social.profile.ProfileStats;

import h.a.j0.d_2;

public final class FavoriteTextUpdater implements d_2 {
    public final UserHolder holder;

    @Override
    public final void accept(Object obj) {
        UserHolder holder = this.holder;
        // The argument must be a ProfileStats; any other type throws ClassCastException here.
        ProfileStats stats = (ProfileStats) obj;
        holder.followView.setText(stats.isFollowing() ? holder.unfollowLabel : holder.followLabel);

    }

    public FavoriteTextUpdater(UserHolder userHolder) {
        this.holder = userHolder;
    }
}
