/*
 * Back handler for a PlaybackPromptFragment: inside a SimplePlaybackFragment it cancels the
 * parent's playback, and anywhere else the prompt closes itself through closeScreen.
 */
package app.ads.overlay;

import android.view.View;

import app.playback.SimplePlaybackFragment;

public final class ParentBackClickListener implements View.OnClickListener {
    public final PlaybackPromptFragment host;

    public ParentBackClickListener(PlaybackPromptFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        PlaybackPromptFragment host = this.host;
        int flag = PlaybackPromptFragment.PROMPT_FLAG;
        if (host.getParentFragment() instanceof SimplePlaybackFragment) {
            ((SimplePlaybackFragment) host.getParentFragment()).cancelPlayback();
        } else {
            host.closeScreen();
        }
    }
}
