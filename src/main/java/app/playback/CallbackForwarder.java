/*
 * Consumer that passes the cue interaction captured at construction to the onInteraction method of
 * each listener it receives.
 */
package app.playback;

import com.prinorix.playback.InteractionLayout;

import video.cue.CueInteraction;
import app.playback.video.InteractionListener;

import h.a.j0.d_2;

public final class CallbackForwarder implements d_2 {
    public final CueInteraction callback;

    @Override
    public final void accept(Object obj) {
        // The received object must be an InteractionLayout.Listener that is also an
        // InteractionListener, or the cast throws ClassCastException.
        CueInteraction cueInteraction = this.callback;
        int i = InteractionLayout.classInit;
        ((InteractionListener) ((InteractionLayout.Listener) obj)).onInteraction(cueInteraction);
    }

    public CallbackForwarder(CueInteraction cueInteraction) {
        this.callback = cueInteraction;
    }
}
