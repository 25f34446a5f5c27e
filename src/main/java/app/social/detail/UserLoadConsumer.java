/*
 * Consumer that shows a loaded user's username as the profile's toolbar title and then updates the
 * toolbar.
 */
package app.social.detail;

import app.model.Post;

import h.a.j0.d_2;

public final class UserLoadConsumer implements d_2<Post> {
    public final UserProfileFragment profile;

    public UserLoadConsumer(UserProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void accept(Post user) {
        this.profile.title = user.getUsername();
        this.profile.updateToolBar();
    }
}
