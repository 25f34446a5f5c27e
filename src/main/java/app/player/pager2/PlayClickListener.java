package app.player.pager2;

import android.view.View;

import com.prinorix.app.App;

import app.deeplink.Router;
import app.model.Video;
import app.radio.PlaybackState;

import java.util.Objects;

/**
 * Handles play clicks for the host fragment; without a cast connection, the host plays its current
 * item locally.
 */
public final class PlayClickListener implements View.OnClickListener {

    public final HostFragment host;

    public PlayClickListener(HostFragment host) {
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HostFragment host = this.host;
        Objects.requireNonNull(host);
        Objects.requireNonNull(App.instance.component.playbackManager());
        if (!App.instance.component.castManager().isConnected()) {
            host.playCurrent();
        } else {
            Video current = PlaybackState.getCurrentItem();
            // While casting, the host's video is opened through the Router unless the host reports
            // the current item as playing and that item equals the host's video.
            if (!host.isPlaying(current) || !current.equals(host.video)) {
                Router.openVideo(host.video);
            }
        }
    }
}
