/*
 * Hides the host's loading indicator; ExoVastPlayer.D calls this whenever the state is 3 and a
 * listener is set.
 */
package ads.vast.tracking;

import app.core.playback.video.PlaybackController;

public final class PlaybackStopConsumer implements h.a.j0.d_2 {
    public static final PlaybackStopConsumer INSTANCE = new PlaybackStopConsumer();

    @Override
    public final void accept(Object obj) {
        ((PlaybackController) ((AdPlaybackBinding) ((VastPlayerBase.PlaybackEventListener) obj)).owner.host).setLoadingVisible(false);
    }
}
