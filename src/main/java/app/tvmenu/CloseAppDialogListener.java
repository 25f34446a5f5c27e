/*
 * Answers any button of the exit confirmation dialog by routing the closeapp navigation string;
 * the button index is ignored.
 */
package app.tvmenu;

import android.content.DialogInterface;

import app.deeplink.Router;

public final class CloseAppDialogListener implements DialogInterface.OnClickListener {

    public static final CloseAppDialogListener instance = new CloseAppDialogListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Router.routeNav("closeapp");
    }
}
