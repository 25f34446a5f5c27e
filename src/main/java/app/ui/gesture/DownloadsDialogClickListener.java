/*
 * Shared stateless listener: any click it receives routes to the downloads screen, whatever the
 * button index.
 */
package app.ui.gesture;

import android.content.DialogInterface;

import app.deeplink.Router;

public final class DownloadsDialogClickListener implements DialogInterface.OnClickListener {
    public static final DownloadsDialogClickListener INSTANCE = new DownloadsDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int btn) {
        Router.routeNav("downloads");
    }
}
