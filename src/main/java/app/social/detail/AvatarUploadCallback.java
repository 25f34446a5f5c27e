/*
 * Handles the reply to an avatar upload. The first returned post's avatar is shown in the profile
 * fragment and copied onto the session's user, which is then saved. A request error is printed and
 * nothing else changes.
 */
package app.social.detail;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.cache.PagedResponse;
import app.model.Post;
import app.subscription.UserSessionHolder;

import java.util.List;

import timber.log.Timber;

public final class AvatarUploadCallback implements DataCallback {
    public final UserProfileFragment profileFragment;

    public AvatarUploadCallback(UserProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onResponse(DataResponse response) {
        try {
            // The data is read as a paged list of posts; getData can throw the request exception
            // caught below.
            PagedResponse<Post> items = (PagedResponse<Post>) response.getData();
            List<Post> list = items.getObjects();
            if (!list.isEmpty()) {
                this.profileFragment.loadAvatar(list.get(0).getAvatar());
                UserSessionHolder session = UserSessionHolder.INSTANCE;
                String avatar = list.get(0).getAvatar();
                // Only an existing session user is updated; with no user the avatar is still
                // shown.
                if (session.getUser() != null) {
                    session.getUser().setAvatar(avatar);
                    session.saveUser((Post) session.getUser());
                }
            }
            Timber.d("Avatar uploaded successful", new Object[0]);
        } catch (DataRequestException e) {
            e.printStackTrace();
        }
    }
}
