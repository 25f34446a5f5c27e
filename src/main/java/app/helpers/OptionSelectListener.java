/*
 * Click handler for one row of an options dialog: a tap hands its fixed option to the callback and
 * then dismisses the dialog.
 */
package app.helpers;

import android.view.View;

import app.ui.helpers.KeyedValue;
import app.ui.helpers.ResultCallback;

/**
 * One option of an options dialog: passes the option to the callback and closes the dialog.
 */
public final class OptionSelectListener<T> implements View.OnClickListener {
    public final ResultCallback<T> callback;
    public final KeyedValue<T> option;
    public final f.j.b.f.h.d_2 dialog;

    public OptionSelectListener(ResultCallback<T> callback, KeyedValue<T> option, f.j.b.f.h.d_2 dialog) {
        this.callback = callback;
        this.option = option;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The callback runs before the dismissal, so it still sees the dialog open.
        callback.onResult(option);
        dialog.dismiss();
    }
}
