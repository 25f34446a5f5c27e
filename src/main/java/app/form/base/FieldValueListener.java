package app.form.base;

import com.prinorix.ui.view.custom.CodesFieldLayout;

import app.ui.helpers.KeyedValue;
import app.ui.helpers.ResultCallback;

/**
 * Writes an option picked from a list into a form field.
 */
public final class FieldValueListener implements ResultCallback {
  public final CodesFieldLayout field;

  public FieldValueListener(final CodesFieldLayout field) {
    this.field = field;
  }

  @Override
  public final void onResult(final KeyedValue keyedValue) {
    // A null value means the skip entry was picked, which clears the shown text and the
    // parameter value.
    if (keyedValue.value != null) {
      field.setText(keyedValue.key);
      field.setParameterValue((String) keyedValue.value);
    }
    else {
      field.setText((String) null);
      field.setParameterValue((String) null);
    }
  }
}
