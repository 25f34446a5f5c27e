/*
 * On accept, removes the SimplePlaybackFragment from the main activity passed in.
 */
package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;

import h.a.j0.d_2;

public final class PlaybackScreenHandler implements d_2 {
    public static final PlaybackScreenHandler instance = new PlaybackScreenHandler();

    @Override
    public final void accept(Object obj) {
        ((CODESMainActivity) obj).removeFragment("SimplePlaybackFragment");
    }
}
