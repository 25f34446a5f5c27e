/*
 * A shared, stateless listener that cancels the dialog on any button press, behaving exactly like
 * the plain cancel listener.
 */
package app.ui.helpers;

import android.content.DialogInterface;

public final class DismissCancelListener implements DialogInterface.OnClickListener {
    public static final DismissCancelListener INSTANCE = new DismissCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
