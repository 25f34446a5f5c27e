/*
 * Long-press handler that closes the fragment's now-playing view and returns true, marking the
 * long click as consumed.
 */
package app.player.ui;

import android.view.View;

public final class ResetLongClickListener implements View.OnLongClickListener {

    public final RadioPlayerFragment owner;

    public ResetLongClickListener(RadioPlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        owner.closeNowPlaying();
        return true;
    }
}
