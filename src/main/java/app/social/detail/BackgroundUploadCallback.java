/*
 * Applies the result of a profile background upload: the first Post in the paged response supplies
 * the background that is shown in the profile header and is also copied onto the Post held by
 * UserSessionHolder.
 */
package app.social.detail;

import com.prinorix.network.exception.DataRequestException;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;

import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.cache.PagedResponse;
import app.model.Post;
import app.subscription.UserSessionHolder;

public final class BackgroundUploadCallback implements DataCallback {
    public final UserProfileFragment fragment;

    public BackgroundUploadCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(DataResponse response) {
        BaseProfileFragment profileFragment = this.fragment;
        int defaultTag = UserProfileFragment.defaultTag;
        Objects.requireNonNull(profileFragment);
        try {
            // getResult can throw DataRequestException, which skips everything below and is only
            // printed; an empty item list leaves both the header and the session untouched.
            List list = ((PagedResponse) response.getResult()).getItems();
            if (!list.isEmpty()) {
                profileFragment.loadHeaderBackground(((Post) list.get(0)).getBackground());
                UserSessionHolder session = UserSessionHolder.INSTANCE;
                String backgroundUrl = ((Post) list.get(0)).getBackground();
                // The copy and the j call happen only when d() yields a Post.
                if (session.d() != null) {
                    ((Post) session.d()).setBackground(backgroundUrl);
                    session.j((Post) session.d());
                }
            }
            Timber.d("Profile background uploaded successful", new Object[0]);
        } catch (DataRequestException e) {
            e.printStackTrace();
        }
    }
}
