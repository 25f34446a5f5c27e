/*
 * Stateless shared listener, used through INSTANCE, whose click cancels the dialog it belongs to,
 * whichever button was pressed.
 */
package app.section;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public static final CancelClickListener INSTANCE = new CancelClickListener();

    private CancelClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
