/*
 * Opens a user profile screen: the Post given to accept goes into a new UserProfileFragment's
 * arguments, and the fragment is shown as a content fragment tagged UserProfileFragment.
 */
package app.ui.flow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinorix.ui.CODESMainActivity;

import app.social.detail.UserProfileFragment;
import app.model.Post;

import h.a.j0.d_2;

import java.util.Objects;

public final class ProfileOpener implements d_2 {
    public final CODESMainActivity activity;

    public ProfileOpener(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        CODESMainActivity activity = this.activity;
        Post userProfile = (Post) obj;
        Objects.requireNonNull(activity);
        Fragment userProfileFragment = new UserProfileFragment();
        Bundle bundle = new Bundle();
        // The Post travels as a Serializable under key_user.
        bundle.putSerializable("key_user", userProfile);
        userProfileFragment.setArguments(bundle);
        activity.showContentFragment(userProfileFragment, "UserProfileFragment", false, true);
    }
}
