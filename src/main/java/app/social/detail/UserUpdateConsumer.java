/*
 * Stores a delivered Post as the profile's user, binds the screen to it and refreshes the
 * controls.
 */
package app.social.detail;

import h.a.j0.d_2;

import app.model.Post;

public final class UserUpdateConsumer implements d_2 {
    public final UserProfileFragment fragment;

    public UserUpdateConsumer(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        UserProfileFragment profileFragment = fragment;
        // The field is assigned inside the call, so it already holds the new Post when bindUser
        // and updateProfileControls run.
        profileFragment.bindUser(profileFragment.user = (Post) obj);
        profileFragment.updateProfileControls();
    }
}
