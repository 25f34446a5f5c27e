/*
 * Finishes the stored main activity when any dialog button is clicked; which button it was is
 * ignored.
 */
package app.ui.flow;

import android.content.DialogInterface;

import com.prinorix.ui.CODESMainActivity;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final CODESMainActivity activity;

    public FinishActivityListener(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
