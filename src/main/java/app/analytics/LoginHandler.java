/*
 * A login screen sets callbackManager, runs the Facebook login and passes the resulting token to
 * handleAccessToken. loginWithToken then sends an asynchronous Graph me request, whose answer goes
 * to a ProfileCallback built with this handler and the screen's listener. The handler keeps the
 * App, which also serves as its Context, and reads the auth token from it.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.prinorix.app.App;

import timber.log.Timber;

/**
 * Signs users in with Facebook: with a Facebook token it asks the Graph API for the user's
 * profile, which ProfileCallback turns into a registration on the login screen.
 */
public class LoginHandler implements EventMarker {
    public final App app;
    public final Context context;

    /**
     * Set by the login screen before a Facebook login starts; it receives the login activity's
     * result.
     */
    public CallbackManager callbackManager;

    public LoginHandler(App app) {
        this.app = app;
        this.context = app;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The app's own session token; empty when nobody is logged in.
     */
    public String getAuthToken() {
        return app.getAuthToken();
    }

    /**
     * Continues a finished Facebook login; without a token there is nobody to register.
     */
    public void handleAccessToken(AccessToken accessToken, LoginCallback listener) {
        if (accessToken == null) {
            Timber.w("Facebook: no access token");
            // A null token ends the flow with only a warning logged; the listener is never called.
            return;
        }
        loginWithToken(accessToken, listener);
    }

    /**
     * Asks the Graph API for the profile of the token's user.
     */
    public void loginWithToken(AccessToken accessToken, LoginCallback listener) {
        Timber.d("Facebook: request profile");
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new ProfileCallback(this, listener));
        Bundle parameters = new Bundle();
        // Only these five profile fields are requested, so the profile callback receives no
        // others.
        parameters.putString("fields", "id,name,email,first_name,last_name");
        request.setParameters(parameters);
        // Returns at once; the profile arrives later through the ProfileCallback.
        request.executeAsync();
    }
}
