/*
 * Handles the reply to a login or register request, hiding progress first. On success it logs
 * analytics and posts a LoginEvent carrying the fragment's username, password and profile. It then
 * preloads images, hides the keyboard and closes the menu, and last posts LoginCompleteEvent, so
 * listeners see the login before the completion. On failure it maps the server's error text to a
 * localised message and shows it in a dialog.
 */
package app.form.base;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import app.analytics.AnalyticsConnectorImpl;
import app.analytics.FlurryTracker;
import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.config.UiHelper;
import app.event.LoginCompleteEvent;
import app.event.LoginEvent;
import app.model.Post;
import timber.log.Timber;

import h.a.m_2;
import org.greenrobot.eventbus.EventBus;

public final class LoginRegisterCallback implements ProfileCallback {
  public final AbstractFormFragment fragment;

  public LoginRegisterCallback(final AbstractFormFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(final ApiResponse apiResponse) {
    fragment.hideProgress();
    try {
      // A DataRequestException from getData skips the whole success path, including both posted
      // events.
      final Post profile = (Post) apiResponse.getData();
      Timber.d("login / register success");
      ((FlurryTracker) App.instance.getComponent().getNetworkClient()).logEvent(R.string.event_login_register_successful);
      if (profile != null) {
        // Registration analytics run only for a form named register in any letter case; the user
        // id is updated after both login and register.
        if ("register".equalsIgnoreCase(fragment.formName)) {
          ((AnalyticsConnectorImpl) App.instance.getComponent().getConnector()).logRegistration(profile, fragment.formValues);
        }
        ((AnalyticsConnectorImpl) App.instance.getComponent().getConnector()).updateUserId(profile.getUid());
      }
      EventBus.getDefault().post(new LoginEvent(fragment.username, fragment.password, profile));
      App.instance.getComponent().preloadRemoteImages();
      fragment.hideKeyboard();
      fragment.closeMenuForSplash();
      EventBus.getDefault().post(new LoginCompleteEvent());
    }
    catch (final DataRequestException ex) {
      final String error = ex.getMessage();
      Timber.w("login error: %s", error);
      // The failure event and the dialog need an attached fragment with an activity; otherwise the
      // error is only logged.
      if (fragment.getActivity() != null && fragment.isAdded()) {
        final String message;
        // Matching is exact and case-sensitive. A null message becomes empty and, like any
        // unlisted text such as email exists in lower case, falls to the generic request-failed
        // string.
        switch (error == null ? "" : error) {
          case "Invalid username/password.":
            message = fragment.getString(R.string.login_invalid_description);
            break;

          case "Max devices activated.":
            message = fragment.getString(R.string.login_max_devices_description);
            break;

          case "Username is taken":
            message = fragment.getString(R.string.register_username_taken);
            break;

          case "Email exists":
            message = fragment.getString(R.string.register_email_exists);
            break;

          default:
            message = fragment.getString(R.string.request_failed);
            break;
        }
        ((FlurryTracker) App.instance.getComponent().getNetworkClient()).logEventWithParams(R.string.event_login_register_failure, new m_2.h_2<>("Error", message));
        UiHelper.showDialogWithMessage(fragment.getActivity(), R.string.whoops, message);
      }
    }
  }
}
