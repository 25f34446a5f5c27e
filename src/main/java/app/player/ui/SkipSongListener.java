/*
 * Handles the skip button of a RadioFragment. The "next" command goes to sendStateCommand first.
 * Only when that returns false is the skip done locally: the stream manager is reset and toggled,
 * the like box is unchecked, and the next track of the current track's station is requested before
 * the player is refreshed.
 */
package app.player.ui;

import android.view.View;

import app.radio.PlaybackState;
import app.radio.RadioManager;

import timber.log.Timber;

public final class SkipSongListener implements View.OnClickListener {

    public final RadioFragment owner;

    public SkipSongListener(RadioFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        RadioFragment owner = this.owner;
        Timber.d("skipSong");
        if (!owner.sendStateCommand("next")) {
            owner.updateInfoUi(true);
            if (PlaybackState.getStreamManager().isPlaying()) {
                owner.stationLoaded = true;
            }
            PlaybackState.getStreamManager().resetState();
            PlaybackState.getStreamManager().toggleRadio();
            owner.likeCheckBox.setChecked(false);
            RadioManager manager = (RadioManager) PlaybackState.getStreamManager();
            manager.requestNextTrack(PlaybackState.getCurrentTrack().getStationId(), true);
            owner.refreshPlayer();
        }
    }
}
