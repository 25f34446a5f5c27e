/*
 * Shows the poll loop's remaining time on the host's ad counter. The int cast truncates, so 9.8
 * shows 9, and the value is read when accept runs.
 */
package ads.vast.tracking;

import app.core.playback.video.PlaybackController;

public final class ProgressConsumer implements h.a.j0.d_2 {
    public final VastPlayerBase tracker;

    public ProgressConsumer(VastPlayerBase vastPlayerBase) {
        this.tracker = vastPlayerBase;
    }

    @Override
    public final void accept(Object obj) {
        int currentSeconds = (int) this.tracker.positionSeconds;
        ((PlaybackController) ((AdPlaybackBinding) ((VastPlayerBase.PlaybackEventListener) obj)).owner.host).setAdsCountText(currentSeconds);
    }
}
