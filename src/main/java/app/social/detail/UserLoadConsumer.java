package app.social.detail;

import app.model.UserProfile;

import h.a.j0.d_2;

public final class UserLoadConsumer implements d_2<UserProfile> {
    public final UserProfileFragment profile;

    public UserLoadConsumer(UserProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void accept(UserProfile user) {
        // Only the username becomes the toolbar title; updateToolBar must follow so the new title
        // is shown.
        this.profile.title = user.getUsername();
        this.profile.updateToolBar();
    }
}
