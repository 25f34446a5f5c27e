/*
 * Observer callback that casts the delivered value to Post and rebinds the profile screen to it
 * through bindUser.
 */
package app.social.detail;

import app.model.Post;

public final class UserObserver implements e.r.t {
    public final UserProfileFragment fragment;

    public UserObserver(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        UserProfileFragment profileFragment = fragment;
        Post user = (Post) obj;
        int defaultTag = UserProfileFragment.defaultTag;
        profileFragment.bindUser(user);
    }
}
