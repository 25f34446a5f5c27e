/*
 * Positive-button handler for the stop-casting question: it logs, resets the fragment's cast
 * manager, then resets the fragment's cast state without showing an error toast.
 */
package app.section;

import android.content.DialogInterface;
import timber.log.Timber;

public final class CastStopClickListener implements DialogInterface.OnClickListener {

    public final SectionFragment fragment;

    public CastStopClickListener(SectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Timber.d("unregistered connection", new Object[0]);
        this.fragment.castManager.reset();
        this.fragment.resetCastState(false);
    }
}
