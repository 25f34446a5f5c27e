/*
 * Copies a form field's maxLines value into the fragment's focusIndex whenever that field gains
 * focus; losing focus leaves focusIndex unchanged.
 */
package app.form.base;

import android.view.View;

import com.prinorix.ui.view.custom.CodesFieldLayout;

public final class FieldFocusListener implements View.OnFocusChangeListener {

  public final AbstractFormFragment fragment;
  public final CodesFieldLayout field;

  public FieldFocusListener(final AbstractFormFragment fragment, final CodesFieldLayout field) {
    this.fragment = fragment;
    this.field = field;
  }

  @Override
  public final void onFocusChange(final View view, final boolean hasFocus) {
    if (hasFocus) {
      fragment.focusIndex = field.maxLines;
    }
  }
}
