/*
 * A shared, stateless dialog button listener that cancels the dialog whichever button was pressed,
 * so one instance serves every dialog.
 */
package app.ui.helpers;

import android.content.DialogInterface;

public final class CancelOnClickListener implements DialogInterface.OnClickListener {
    public static final CancelOnClickListener INSTANCE = new CancelOnClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
