/*
 * Opens a choice dialog when a form field is tapped. It hides the keyboard and turns the field's
 * options into text/value pairs in their given order. For an optional field it puts a skip entry
 * with a null value first. FieldValueListener then writes the picked entry onto the field.
 */
package app.form.base;

import android.view.View;

import com.prinorix.ui.view.custom.CodesFieldLayout;
import com.starmedia.lava.R;

import app.config.UiHelper;
import app.screen.model.FormField;
import app.screen.model.Option;
import app.ui.helpers.KeyedValue;

import java.util.ArrayList;

public final class FieldOptionsClickListener implements View.OnClickListener {
  public final AbstractFormFragment fragment;
  public final FormField option;
  public final CodesFieldLayout field;

  public FieldOptionsClickListener(final AbstractFormFragment fragment, final FormField formOption, final CodesFieldLayout field) {
    this.fragment = fragment;
    option = formOption;
    this.field = field;
  }

  @Override
  public final void onClick(final View view) {
    fragment.hideKeyboard();
    // With no options list, the click only hides the keyboard.
    if (option.getOptions() != null) {
      final ArrayList<KeyedValue<String>> options = new ArrayList<>();
      for (final Option option : option.getOptions()) {
        options.add(new KeyedValue<>(option.getText(), option.getValue()));
      }
      if (option.isOptional()) {
        options.add(0, new KeyedValue<>(fragment.getString(R.string.skip), null));
      }
      // Sets the chosen text and parameter on the field (cleared on 'skip')
      UiHelper.showOptionsDialog(fragment.getContext(), options, new FieldValueListener(field), R.string.dialog_options_title);
    }
  }
}
