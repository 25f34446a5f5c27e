/*
 * Fills in the profile's stats: the bio text with the screen name in bold first, then the post,
 * follower and following counts.
 */
package app.social.detail;

import app.config.UiHelper;

import app.model.Post;
import social.profile.ProfileStats;

import h.a.j0.d_2;

public final class StatsBindConsumer implements d_2<ProfileStats> {
    public final UserProfileFragment view;
    public final Post user;

    public StatsBindConsumer(UserProfileFragment view, Post user) {
        this.view = view;
        this.user = user;
    }

    @Override
    public void accept(ProfileStats profileStats) {
        // The line limit is lifted so the full bio is set, and BioCollapseRunnable is then posted
        // to the view's queue to run after this text is in place.
        this.view.detailsView.setMaxLines(Integer.MAX_VALUE);
        this.view.detailsView.setText(UiHelper.createStyledTextDefault(UiHelper.buildBoldTitle(this.user.getScreenName(), profileStats.getBiography()), this.view, view.sectionLayout));

        this.view.detailsView.post(new BioCollapseRunnable(this.view));

        this.view.postsCountView.setText(profileStats.getNumPosts());
        this.view.followersCountView.setText(profileStats.getNumFollowers());
        this.view.followingCountView.setText(profileStats.getNumFollowing());
    }
}
