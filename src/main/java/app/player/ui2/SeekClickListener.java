/*
 * Click handler for the skip buttons: shifts the player's current position by SEEK_STEP_MS forward
 * or backward and seeks the controls view there.
 */
package app.player.ui2;

import android.view.View;

import f.j.b.c.l1;

public final class SeekClickListener implements View.OnClickListener {

    public final boolean forward;
    public final VideoControlsView controls;

    public SeekClickListener(VideoControlsView controls, boolean forward) {
        this.controls = controls;
        this.forward = forward;
    }

    @Override
    public final void onClick(View v) {
        VideoControlsView controls = this.controls;
        long offset = forward ? VideoControlsView.SEEK_STEP_MS : -VideoControlsView.SEEK_STEP_MS;
        final l1 player = controls.player;
        if (player != null) {
            long newPosition = player.getCurrentPosition() + offset;
            // Targets at or below zero, or at or past the duration, are dropped instead of
            // clamped, so a tap near either end does nothing.
            if (newPosition > 0 && newPosition < controls.player.getDuration()) {
                controls.seekTo(newPosition);
            }
        }
    }
}
