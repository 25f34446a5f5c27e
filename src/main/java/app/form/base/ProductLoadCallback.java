/*
 * Applies a form reply to the fragment: it stores the form token and, when present, replaces the
 * form rows. The form is rebuilt whenever useToken is set and a view exists, after success or
 * failure alike.
 */
package app.form.base;

import android.view.View;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.cache.FormResponse;
import timber.log.Timber;

public final class ProductLoadCallback implements ProfileCallback {
  public final AbstractFormFragment fragment;

  public ProductLoadCallback(final AbstractFormFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(final ApiResponse apiResponse) {
    fragment.hideProgress();
    try {
      final FormResponse response = (FormResponse) apiResponse.getData();
      if (response != null && response.getForm() != null) {
        fragment.postHandlerToken = response.getForm().getToken();
        // If the reply has no rows, the rows already in formData are kept.
        if (response.getForm().getRows() != null) {
          fragment.formData.setRows(response.getForm().getRows());
        }
      }
    }
    catch (final DataRequestException ex) {
      Timber.d(ex);
    }
    if (fragment.useToken) {
      final View formRoot = fragment.getView();
      if (formRoot != null) {
        fragment.buildForm(formRoot);
      }
    }
  }
}
