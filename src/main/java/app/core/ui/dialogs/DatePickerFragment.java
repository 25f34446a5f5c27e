/*
 * Builds a DatePickerDialog from the fragment arguments, then reports the chosen day to the parent
 * fragment. onCreateDialog reads the optional bounds, places the start day inside them and applies
 * them to the picker. onDateSet formats the result and hands it to
 * AbstractFormFragment.onValueSelected. The fragment must be shown as a child of the form
 * fragment, because any other parent receives nothing.
 */
package app.core.ui.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.form.base.AbstractFormFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker dialog for a form's date field. The optional "min_date" and "max_date" arguments
 * (epoch milliseconds) bound the choice; the picked date goes back to the form as MM/dd/yyyy.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public static final String DATE_FORMAT = "MM/dd/yyyy";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        Bundle args = getArguments();
        // containsKey is checked first because getLong returns 0 for a missing key, which would
        // read as a real bound at the epoch.
        Long minDate = args != null && args.containsKey("min_date") ? args.getLong("min_date") : null;
        Long maxDate = args != null && args.containsKey("max_date") ? args.getLong("max_date") : null;
        // Starts on today, moved into the allowed range when today is outside it.
        if (maxDate != null && calendar.getTimeInMillis() > maxDate) {
            calendar.setTimeInMillis(maxDate);
        }
        // The minimum check runs last, so with inverted bounds the start day is min_date.
        if (minDate != null && calendar.getTimeInMillis() < minDate) {
            calendar.setTimeInMillis(minDate);
        }
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate);
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time of day, so the formatted value depends only on the picked
        // date. The month is 0-based as Calendar expects, so month 0 is written as "01".
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        String value = new SimpleDateFormat(DATE_FORMAT, Locale.US).format(calendar.getTime());
        Fragment parent = getParentFragment();
        if (parent instanceof AbstractFormFragment) {
            ((AbstractFormFragment) parent).onValueSelected(value);
        }
    }
}
