/*
 * Stateless dialog button handler whose only action is to dismiss the dialog, so one shared
 * INSTANCE serves every dialog.
 */
package app.helpers;

import android.content.DialogInterface;

/**
 * Shared "OK" button of a message dialog: closes the dialog.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {
    public static final OkClickListener INSTANCE = new OkClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
