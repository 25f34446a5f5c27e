/*
 * Cancels the dialog from any button, then stores false under the accept_terms_popup preference
 * key.
 */
package app.ui.flow;

import android.content.DialogInterface;

import app.ui.helpers.FavoriteHelper;

public final class AcceptTermsDismissListener implements DialogInterface.OnClickListener {
    public static final AcceptTermsDismissListener instance = new AcceptTermsDismissListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        FavoriteHelper.getPreferences().edit().putBoolean("accept_terms_popup", false).apply();
    }
}
