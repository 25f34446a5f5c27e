/*
 * Yes handler of the stop-casting prompt, which CastDialogFragment shows when its controller
 * reports available.
 */
package f.f.dialogs;

import android.content.DialogInterface;
import timber.log.Timber;

/**
 * Listener for confirming to stop casting: resets the connection
 *
 * @see DialogInterface.OnClickListener
 */
public final class ConnectionCancelListener implements DialogInterface.OnClickListener {
    public final CastDialogFragment fragment;

    public ConnectionCancelListener(CastDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CastDialogFragment fragment = this.fragment;
        Timber.d("unregistered connection");
        // Resets the controller first, then turns the button off and posts
        // RadioToggleEvent(false), without a failure toast.
        fragment.castController.reset();
        fragment.setCastingState(false);
    }
}
