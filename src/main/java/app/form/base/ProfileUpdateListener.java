/*
 * Handles the reply to a profile update: it closes any progress dialog, stores the returned user
 * in the session, reloads the saved profile on the screen and closes the screen. If reading the
 * reply throws DataRequestException, the error is only logged and the screen stays open.
 */
package app.form.base;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.model.Post;
import app.subscription.UserSessionHolder;

import timber.log.Timber;

public final class ProfileUpdateListener implements ProfileCallback {
    public final ProfileSelectFragment owner;

    public ProfileUpdateListener(ProfileSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ApiResponse response) {
        Timber.d("onProfileUpdated", new Object[0]);
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
            // Clearing the field keeps a later callback from dismissing the same dialog again.
            owner.progressDialog = null;
        }
        try {
            UserSessionHolder.setUser((Post) response.getData());
            owner.loadSavedProfile();
            // Closed as it was opened (pushed on the back stack), so the screen under it shows again.
            owner.closeScreen();
        }
        catch (DataRequestException e) {
            Timber.d(e);
        }
    }
}
