package app.analytics;

import android.net.Uri;

/**
 * The screen a Facebook login reports back to: it registers the user from the Facebook profile,
 * or shows the error.
 */
public interface LoginCallback {
    void submitRegistration(String type, String email, String name, String username, Uri avatarUri);

    void showFacebookError(String message);
}
