/*
 * Click handler that opens the system's application-details settings screen for the package name
 * reported by the held context.
 */
package app.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Snackbar "Settings" action: opens this app's system settings page, where a refused permission
 * can be granted.
 */
public final class SettingsActionListener implements View.OnClickListener {
    public final Context context;

    public SettingsActionListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets the start succeed even when the held context is not an activity, such as
        // an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
