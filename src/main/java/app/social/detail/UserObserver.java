package app.social.detail;

import app.model.UserProfile;

/**
 * Rebinds the profile screen whenever the observed user changes.
 */
public final class UserObserver implements e.r.t {
    public final UserProfileFragment fragment;

    public UserObserver(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        UserProfileFragment profileFragment = fragment;
        UserProfile user = (UserProfile) obj;
        int defaultTag = UserProfileFragment.defaultTag;
        profileFragment.bindUser(user);
    }
}
