/*
 * Stateless dialog button handler that only dismisses the dialog, so a single shared INSTANCE is
 * reused by every caller.
 */
package app.helpers;

import android.content.DialogInterface;

/**
 * Shared "OK" button of an alert dialog: closes the dialog.
 */
public final class ShowOkListener implements DialogInterface.OnClickListener {
    public static final ShowOkListener INSTANCE = new ShowOkListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
