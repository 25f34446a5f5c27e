/*
 * Stores the loaded poll on the owning fragment, then fills its title, subtitle and prompt button
 * texts from it. The prompt button is made visible only for the "results" poll mode; otherwise it
 * keeps whatever visibility it had.
 */
package app.ads.overlay;

import android.view.View;

import video.cue.CuePoll;
import h.a.j0.d_2;

/**
 * Binds the texts of the loaded poll
 */

public final class PollBinder implements d_2 {
    public final CuePollFragment owner;

    public PollBinder(CuePollFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object data) {
        CuePollFragment f = owner;
        CuePoll data2 = (CuePoll) data;
        f.cue = data2;
        f.titleView.setText(f.cue.getName());
        f.subtitleView.setText(f.cue.getDescription2());
        f.promptButton.setText(f.cue.getPrompt());
        if ("results".equals(f.cue.getPollMode()))
            f.promptButton.setVisibility(View.VISIBLE);
    }
}
