/*
 * Handles the Facebook Graph response after login. It takes the id and names from the current
 * Facebook Profile and the email from the response JSON. It then either passes them to
 * LoginCallback.submitRegistration or shows an error through showFacebookError. The error text
 * comes from the LoginHandler's context, and a null response JSON gets a different message from
 * incomplete user data.
 */
package app.analytics;

import android.net.Uri;
import android.text.TextUtils;

import com.prinorix.helpers.json.JSONException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.starmedia.lava.R;

import org.json.JSONObject;

import timber.log.Timber;

public final class ProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    public final LoginHandler presenter;
    public final LoginCallback view;

    public ProfileCallback(LoginHandler presenter, LoginCallback view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final void onCompleted(JSONObject jsonObject, GraphResponse response) {
        LoginHandler presenter = this.presenter;
        LoginCallback view = this.view;

        try {
            Timber.i("Response %1$s", new Object[]{response.toString()});
            JSONObject cr = response.getJSONObject();

            if (cr != null) {
                Profile profile = Profile.getCurrentProfile();
                String id = profile.getId();
                String firstName = profile.getFirstName();
                String lastName = profile.getLastName();
                String userName = profile.getName();
                String email = cr.optString("email");
                String name;
                String nickname;

                // With both a first and a last name, first "X" and last "Y" give name "X Y" and
                // nickname "XY". Otherwise both fall back to the profile's full name, or to null
                // when that is empty too.
                if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
                    name = String.format("%1$s %2$s", new Object[]{firstName, lastName});
                    nickname = String.format("%1$s%2$s", new Object[]{firstName, lastName});

                    if (TextUtils.isEmpty(name)) {
                        name = nickname;
                        nickname = name;
                    }
                } else if (TextUtils.isEmpty(userName)) {
                    name = null;
                    nickname = name;
                } else {
                    nickname = userName;
                    name = userName;
                }

                Uri photoUri = profile.getProfilePictureUri(200, 200);

                // All four of nickname, name, email and id must be non-empty, so a missing email
                // also gives the invalid-info error.
                if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(id)) {
                    view.submitRegistration(id, email, name, nickname, photoUri);
                } else {
                    String errorMessage = presenter.context.getString(R.string.error_invalid_user_info);
                    view.showFacebookError(errorMessage);
                }
            } else {
                String errorMessage = presenter.context.getString(R.string.error_missing_user_info);
                view.showFacebookError(errorMessage);
            }
        } catch (JSONException e) {
            // A JSONException is only printed; no error is shown to the view.
            e.printStackTrace();
        }
    }
}
