/*
 * Response callback that flips a profile's following flag after a validated server reply, records
 * the change with the session holder and rebinds the holder's follow button.
 */
package app.feed.binder.holder;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.model.Post;
import app.subscription.UserSessionHolder;
import social.profile.ProfileStats;

public final class ToggleFavoriteAction implements ProfileCallback {
    public final UserHolder holder;
    public final Post profile;

    @Override
    public final void onResponse(ApiResponse response) {
        UserHolder holder = this.holder;
        Post profile = this.profile;
        try {
            // When validate() throws DataRequestException, the catch only prints it, so the flag
            // and the button stay unchanged.
            response.validate();
            Object value = profile.getStats().a;
            if (value != null) {
                ProfileStats stats = (ProfileStats) value;
                boolean following = !stats.isFollowing();
                stats.setFollowing(following);
                // Becoming a follower calls markWatched; stopping calls markLiked.
                if (following) {
                    UserSessionHolder.INSTANCE.markWatched();
                } else {
                    UserSessionHolder.INSTANCE.markLiked();

                }
                holder.bindFollowButton(profile);
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
        }
    }

    public ToggleFavoriteAction(UserHolder userHolder, Post userProfile) {
        this.holder = userHolder;
        this.profile = userProfile;
    }
}
