/*
 * Given a PlaybackView, reports a loaded video by calling onVideoLoaded; any other argument type
 * throws ClassCastException.
 */
package app.playback.video;

import h.a.j0.d_2;

public final class LifecycleConsumer implements d_2 {
    public static final LifecycleConsumer INSTANCE = new LifecycleConsumer();

    @Override // h.a.j0.d_2
    public final void accept(Object obj) {
        ((PlaybackView) obj).onVideoLoaded();
    }
}
