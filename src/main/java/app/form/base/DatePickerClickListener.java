/*
 * Opens a date picker for one form field. It hides the keyboard, passes the field's optional
 * minimum and maximum dates to a DatePickerFragment as arguments, and shows the picker through the
 * form fragment's child fragment manager.
 */
package app.form.base;

import android.os.Bundle;
import android.view.View;

import app.screen.model.FormField;
import app.core.ui.dialogs.DatePickerFragment;

public final class DatePickerClickListener implements View.OnClickListener {

    public final AbstractFormFragment fragment;
    public final FormField dateRange;

    public DatePickerClickListener(AbstractFormFragment fragment, FormField dateRange){
        this.fragment = fragment;
        this.dateRange = dateRange;
    }

    @Override public final void onClick(View view) {
        final AbstractFormFragment fragment = this.fragment;
        final FormField dateRange = this.dateRange;
        fragment.hideKeyboard();
        final Long minDate = dateRange.getMinDate();
        final Long maxDate = dateRange.getMaxDate();
        final DatePickerFragment datePicker = new DatePickerFragment();
        final Bundle data = new Bundle();
        // A null bound is simply left out of the bundle rather than stored as a placeholder value.
        if (minDate != null)
            data.putLong("min_date", minDate);
        if (maxDate != null)
            data.putLong("max_date", maxDate);
        datePicker.setArguments(data);
        datePicker.show(fragment.getChildFragmentManager(), "DatePickerFragment");
    }
}
