/*
 * Receives a ProfileStats result and flips the follow state for the post it was built with. When
 * the stats report following, it calls unfollow; otherwise it calls follow. Both calls go through
 * the app-wide ContentApi, use the post's id, and get a callback built from the same holder and
 * post.
 */
package app.feed.binder.holder;

import com.prinorix.app.App;

import app.api.request.AdTracker;
import app.api.request.ContentApi;
import app.model.Post;
import social.profile.ProfileStats;

import h.a.j0.d_2;

public final class AuthResultConsumer implements d_2<ProfileStats> {
    public final UserHolder presenter;
    public final Post item;

    public AuthResultConsumer(UserHolder presenter, Post item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void accept(ProfileStats stats) {
        UserHolder owner = this.presenter;
        Post profile = this.item;

        if (stats.isFollowing()) {
            AdTracker api = App.instance.component.api;
            String itemId = profile.getId();
            ToggleFavoriteAction exec = new ToggleFavoriteAction(owner, profile);
            ((ContentApi) api).unfollow(itemId, exec);
        } else {
            AdTracker api = App.instance.component.api;
            String itemId = profile.getId();
            LikeToggleTask exec = new LikeToggleTask(owner, profile);
            ((ContentApi) api).follow(itemId, exec);
        }
    }
}
