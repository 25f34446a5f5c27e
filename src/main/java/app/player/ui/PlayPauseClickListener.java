/*
 * Play/pause button handler: it offers "playpause" to sendStateCommand and, when that returns
 * false, calls onNowPlayingReady on the fragment instead.
 */
package app.player.ui;

import android.view.View;

public final class PlayPauseClickListener implements View.OnClickListener {

    public final RadioPlayerFragment owner;

    public PlayPauseClickListener(RadioPlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        RadioPlayerFragment owner = this.owner;
        if (!owner.sendStateCommand("playpause")) {
            owner.onNowPlayingReady();
        }
    }
}
