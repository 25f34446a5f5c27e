/*
 * Handles the two answers of a dialog over the radio screen: exiting disposes the shared stream
 * manager, while continuing resets it, requests the next track of the current station and shows
 * the owner fragment's progress indicator.
 */
package app.player.ui;

import android.content.DialogInterface;

import app.message.popup.DialogActionCallback;
import app.radio.PlaybackState;
import app.radio.RadioManager;

public class RadioDialogListener implements DialogActionCallback {

    public final RadioFragment owner;

    public RadioDialogListener(RadioFragment owner_) {
        this.owner = owner_;
    }

    @Override
    public void onDialogExit(DialogInterface dialog, int which) {
        //dispose of the media object as a cleanup
        PlaybackState.getStreamManager().dispose(true);
    }

    @Override
    public void onDialogContinue(DialogInterface dialog, int which) {
        PlaybackState.getStreamManager().resetState();
        //call next track
        RadioManager radio = (RadioManager) PlaybackState.getStreamManager();
        // The cast and the station lookup both need a RadioManager and a current track to be set.
        radio.requestNextTrack(PlaybackState.getCurrentTrack().getStationId(), false);
        owner.showProgress();
    }
}
