/*
 * Dismiss listener for the cast connecting dialog: whenever that dialog closes, by any path, the
 * fragment's cast manager stops discovery.
 */
package app.section;

import android.content.DialogInterface;

public final class PairingDismissListener implements DialogInterface.OnDismissListener {

    public final SectionFragment fragment;

    public PairingDismissListener(SectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.fragment.castManager.stopDiscovery();
    }
}
