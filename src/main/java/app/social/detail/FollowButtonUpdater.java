/*
 * Sets the follow button label from ProfileStats: "unfollow" while the profile is already followed
 * and "follow" otherwise, so the button names the action a tap would take.
 */
package app.social.detail;

import com.starmedia.lava.R;

import social.profile.ProfileStats;

import h.a.j0.d_2;

public final class FollowButtonUpdater implements d_2 {
    public final UserProfileFragment fragment;

    public FollowButtonUpdater(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        UserProfileFragment profileFragment = fragment;
        ProfileStats stats = (ProfileStats) obj;
        profileFragment.followButton.setText(profileFragment.getString(stats.isFollowing() ? R.string.unfollow : R.string.follow));
    }
}
