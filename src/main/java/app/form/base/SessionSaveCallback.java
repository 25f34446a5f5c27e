/*
 * Stores the user returned by a save request in UserSessionHolder and closes the form if the
 * fragment is still attached; failures are only logged.
 */
package app.form.base;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.model.Post;
import app.subscription.UserSessionHolder;
import timber.log.Timber;

public final class SessionSaveCallback implements ProfileCallback {
  public final AbstractFormFragment fragment;

  public SessionSaveCallback(final AbstractFormFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(final ApiResponse apiResponse) {
    try {
      final Post user = (Post) apiResponse.getData();
      UserSessionHolder.setUser(user);
      if (fragment.isAdded()) {
        fragment.closeForm();
      }
    }
    catch (final DataRequestException ex) {
      Timber.d(ex);
    }
    finally {
      // In finally, so the progress indicator is hidden on both success and failure, after the
      // form has closed.
      fragment.hideProgress();
    }
  }
}
