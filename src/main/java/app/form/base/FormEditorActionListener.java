/*
 * Lets the keyboard's Go or Done key submit the form: it logs a submit event named after the form
 * title, and it clicks the submit button only when that button's style holder has a link.
 */
package app.form.base;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;

public final class FormEditorActionListener implements TextView.OnEditorActionListener {
  public final AbstractFormFragment fragment;

  public FormEditorActionListener(final AbstractFormFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
    boolean handled = false;
    // Go and Done are reported as handled even with no form data, so the keyboard's default action
    // is skipped; any other action returns false.
    if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
      if (fragment.formData != null) {
        if (fragment.formData.getTitle() != null) {
          ((FlurryTracker) App.instance.getComponent().getNetworkClient()).logEventByName(fragment.getString(R.string.event_submit_form, fragment.formData.getTitle()));
        }
        if (fragment.submitButton != null && fragment.submitButton.styleHolder != null && fragment.submitButton.styleHolder.getLink() != null) {
          fragment.submitButton.performClick();
        }
      }
      handled = true;
    }
    return handled;
  }
}
