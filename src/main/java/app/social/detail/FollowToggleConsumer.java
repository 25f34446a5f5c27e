package app.social.detail;

import social.profile.ProfileStats;
import app.subscription.UserSessionHolder;

import h.a.j0.d_2;

import java.util.Objects;

/**
 * Flips the follow state locally and updates the follower count to match.
 */
public final class FollowToggleConsumer implements d_2 {
    public final UserProfileFragment fragment;

    public FollowToggleConsumer(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        UserProfileFragment profileFragment = fragment;
        ProfileStats stats = (ProfileStats) obj;
        Objects.requireNonNull(profileFragment);
        // The new state is the opposite of the old one. Following increments the count and
        // unfollowing decrements it.
        boolean following = !stats.isFollowing();
        stats.setFollowing(following);
        if (following) {
            UserSessionHolder.INSTANCE.markWatched();
            profileFragment.followersCountView.setText(stats.incrementFollowers());
        } else {
            UserSessionHolder.INSTANCE.markLiked();
            profileFragment.followersCountView.setText(stats.decrementFollowers());
        }
        profileFragment.updateProfileControls();
    }
}
