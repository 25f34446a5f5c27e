/*
 * Runs once stopping the cast is confirmed: it resets the fragment's cast controller, hides its
 * right button and closes the now-playing view, in that order.
 */
package app.player.ui;

import android.content.DialogInterface;
import android.view.View;

public final class StopCastConfirmListener implements DialogInterface.OnClickListener {

    public final RadioPlayerFragment owner;

    public StopCastConfirmListener(RadioPlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RadioPlayerFragment owner = this.owner;
        owner.castController.reset();
        owner.rightButton.setVisibility(View.GONE);
        owner.closeNowPlaying();
    }
}
