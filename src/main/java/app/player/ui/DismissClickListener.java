/*
 * Dialog button listener that closes the owning RadioFragment's now-playing view, whichever dialog
 * or button fired it.
 */
package app.player.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final RadioFragment owner;

    public DismissClickListener(RadioFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.closeNowPlaying();
    }
}
