/*
 * Finishes playback on the fragment it receives, which must be a SimplePlaybackFragment.
 * ClickActionHandler uses it for click targets that are not routed.
 */
package app.ads.overlay;

import app.playback.SimplePlaybackFragment;
import h.a.j0.d_2;

public final class FragmentRefreshConsumer implements d_2 {
    public static final FragmentRefreshConsumer INSTANCE = new FragmentRefreshConsumer();

    @Override
    public final void accept(Object t) {
        ((SimplePlaybackFragment) t).finishPlayback();
    }

}
