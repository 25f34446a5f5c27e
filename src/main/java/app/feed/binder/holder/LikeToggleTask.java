/*
 * Handles the result of a follow request for a post's author. On success it flips the following
 * flag in the post's profile stats, records a session mark and rebinds the holder's follow button.
 * When there are no stats, nothing changes. A request failure is only printed.
 */
package app.feed.binder.holder;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.model.Post;
import social.profile.ProfileStats;
import app.subscription.UserSessionHolder;

public final class LikeToggleTask implements ProfileCallback {
    public final UserHolder host;
    public final Post item;

    @Override
    public final void onResponse(ApiResponse it) {
        UserHolder host = this.host;
        Post item = this.item;
        try {
            // get() throws DataRequestException when the request failed, so the stats below change
            // only after success.
            it.get();
            Object social = item.getSocialObservable().value;
            if (social != null) {
                ProfileStats stats = (ProfileStats) social;
                boolean following = !stats.isFollowing();
                stats.setFollowing(following);
                // The new state comes from flipping the local flag, not from the response: true
                // leads to markWatched and false to markLiked.
                if (following) {
                    UserSessionHolder.INSTANCE.markWatched();
                } else {
                    UserSessionHolder.INSTANCE.markLiked();
                }
                host.bindFollowButton(item);
            }
            return;
        } catch (DataRequestException e) {
            e.printStackTrace();
            return;
        }
    }

    public LikeToggleTask(UserHolder host, Post item) {
        this.host = host;
        this.item = item;
    }
}
