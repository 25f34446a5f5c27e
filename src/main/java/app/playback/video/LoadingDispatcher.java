/*
 * Carries one loading flag fixed at construction and applies it, through setLoading, to whichever
 * PlaybackView it receives.
 */
package app.playback.video;

import h.a.j0.d_2;

public final class LoadingDispatcher implements d_2 {

    public final boolean loading;

    public LoadingDispatcher(boolean loading) {
        this.loading = loading;
    }

    @Override // h.a.j0.d_2
    public final void accept(Object obj) {
        boolean loading = this.loading;
        ((PlaybackView) obj).setLoading(loading);
    }
}
