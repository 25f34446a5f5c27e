/*
 * On tap, opens the share dialog for the owning fragment's current video. When there is no video,
 * nothing happens.
 */
package app.playback;

import android.view.View;

import app.config.UiHelper;
import app.model.Video;

public final class ShareClickListener implements View.OnClickListener {
    public final PlaybackFragment owner;

    @Override
    public final void onClick(View view) {
        PlaybackFragment playbackFragment = this.owner;
        Video video = playbackFragment.getVideo();
        // requireContext throws if the fragment is detached, so the tap must arrive while it is
        // attached.
        if (video != null) {
            UiHelper.showShareDialog(playbackFragment.requireContext(), video);
        }
    }

    public ShareClickListener(PlaybackFragment playbackFragment) {
        this.owner = playbackFragment;
    }
}
