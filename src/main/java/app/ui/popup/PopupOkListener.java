/*
 * Any button wired to this listener closes the dialog, whatever the value of which.
 */
package app.ui.popup;

import android.content.DialogInterface;

/**
 * "OK" of an informational popup: closes it.
 */
public final class PopupOkListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
