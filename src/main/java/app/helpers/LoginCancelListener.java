/*
 * Dialog button handler that records a cancel choice for the given event id through the app-wide
 * tracker and then dismisses the dialog it was pressed in. The app component's network client must
 * be a FlurryTracker, or the cast throws before the dialog closes.
 */
package app.helpers;

import android.content.DialogInterface;

import com.prinorix.app.App;

import app.analytics.FlurryTracker;

/**
 * "Cancel" of a login prompt: logs the prompt's event with the cancel choice and closes the
 * dialog.
 */
public final class LoginCancelListener implements DialogInterface.OnClickListener {
    public final int eventId;

    public LoginCancelListener(int eventId) {
        this.eventId = eventId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((FlurryTracker) App.instance.component.getNetworkClient()).logEventWithParam(this.eventId, "Alert", "Cancel");
        dialog.dismiss();
    }
}
