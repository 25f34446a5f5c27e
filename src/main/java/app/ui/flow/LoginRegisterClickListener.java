/*
 * Any button click on the dialog routes navigation to "loginregister"; the dialog and the button
 * index are ignored.
 */
package app.ui.flow;

import android.content.DialogInterface;

import app.deeplink.Router;

public final class LoginRegisterClickListener implements DialogInterface.OnClickListener {
    public static final LoginRegisterClickListener instance = new LoginRegisterClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Router.routeNav("loginregister");
    }
}
