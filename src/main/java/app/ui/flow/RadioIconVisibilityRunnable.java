/*
 * Shows or hides the global radio icon view in the activity, based on the captured flag.
 */
package app.ui.flow;

import android.view.View;

import com.prinorix.ui.CODESMainActivity;
import com.starmedia.lava.R;

public final class RadioIconVisibilityRunnable implements Runnable {
    public final CODESMainActivity activity;
    public final boolean visible;

    public RadioIconVisibilityRunnable(CODESMainActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        try {
            View view = activity.findViewById(R.id.global_radio_icon);
            // false maps to GONE rather than INVISIBLE, so the hidden icon also gives up its
            // layout space.
            int visibility = visible ? View.VISIBLE : View.GONE;
            // When the view is missing, the step is skipped; a NullPointerException, for example
            // from a null activity, is swallowed without logging.
            if (view != null) {
                view.setVisibility(visibility);
            }
        } catch (NullPointerException e) {}
    }
}
