/*
 * Click listener for the update alert's negative button. The mandatory flag is fixed when the
 * listener is built.
 */
package app.section;

import android.content.DialogInterface;

/**
 * "Not now" button of the update alert: closes the alert; a mandatory update closes the activity
 * too.
 */
public final class NonZeroPredicate implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final boolean mandatory;

    public NonZeroPredicate(BaseActivity activity, boolean mandatory) {
        this.activity = activity;
        this.mandatory = mandatory;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // For an optional update, the user stays on the current screen after the alert closes.
        if (mandatory) {
            activity.finish();
        }
    }
}
