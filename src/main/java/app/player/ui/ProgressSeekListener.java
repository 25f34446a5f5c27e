/*
 * Lets the user drag the playback bar: while a touch is held it raises the player's userSeeking
 * flag, and on release clears it and seeks the stream manager, cast to StreamSession, to the bar's
 * position.
 */
package app.player.ui;

import android.widget.SeekBar;

import app.cast.StreamSession;
import app.radio.PlaybackState;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final RemoteFragment player;

    public ProgressSeekListener(RemoteFragment player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        player.userSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        player.userSeeking = false;
        ((StreamSession) PlaybackState.getStreamManager()).seek(seekBar.getProgress());
    }
}
