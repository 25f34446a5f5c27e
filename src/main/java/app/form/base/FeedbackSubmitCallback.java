/*
 * Handles the reply to a feedback submit: it hides the progress indicator, then on success shows a
 * thank-you toast and closes the form if the fragment is still attached; a failed request is only
 * logged.
 */
package app.form.base;

import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.config.UiHelper;
import timber.log.Timber;

public final class FeedbackSubmitCallback implements ProfileCallback {
  public final AbstractFormFragment fragment;

  public FeedbackSubmitCallback(final AbstractFormFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(final ApiResponse apiResponse) {
    fragment.hideProgress();
    try {
      // The data is unused; the call is here so that a failed request throws and skips the toast
      // and the close.
      apiResponse.getData();
      UiHelper.showShortToast(fragment.getActivity(), R.string.thank_you_feedback);
      if (fragment.isAdded()) {
        fragment.closeForm();
      }
    }
    catch (final DataRequestException ex) {
      Timber.d(ex);
    }
  }
}
