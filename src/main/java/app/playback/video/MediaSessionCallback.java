/*
 * Routes media session transport commands to the playback service's controller. Each of the four
 * handlers (fast forward, pause, play, rewind) calls controller() on the service. Only when the
 * value in its a field is non-null does the handler pass that value to the matching singleton:
 * ForwardConsumer, PauseConsumer, PlayConsumer or RewindConsumer. A null value turns the command
 * into a no-op. Session callbacks not overridden here keep the MediaSessionCompat.Callback
 * behavior.
 */
package app.playback.video;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

public class MediaSessionCallback extends MediaSessionCompat.Callback {
    /**
     * Service whose controller() serves every command; it is set once, in the constructor.
     */
    public final PlaybackServiceImpl service;

    public MediaSessionCallback(PlaybackServiceImpl playbackServiceImpl) {
        super();
        this.service = playbackServiceImpl;
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.a
    public void onFastForward() {
        PlaybackServiceImpl service = this.service;
        // static read keeps the service class initialized
        PlaybackStateCompat state = PlaybackServiceImpl.playbackState;
        // controller() is called again for each command rather than cached, so each command acts
        // on the value current at that moment.
        h.a.t controller = service.controller();
        ForwardConsumer consumer = ForwardConsumer.INSTANCE;
        Object value = controller.a;
        if (value != null) {
            consumer.accept(value);
        }
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.a
    public void onPause() {
        PlaybackServiceImpl service = this.service;
        PlaybackStateCompat state = PlaybackServiceImpl.playbackState;
        h.a.t controller = service.controller();
        PauseConsumer consumer = PauseConsumer.INSTANCE;
        Object value = controller.a;
        if (value != null) {
            consumer.accept(value);
        }
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.a
    public void onPlay() {
        PlaybackServiceImpl service = this.service;
        PlaybackStateCompat state = PlaybackServiceImpl.playbackState;
        h.a.t controller = service.controller();
        PlayConsumer consumer = PlayConsumer.INSTANCE;
        Object value = controller.a;
        if (value != null) {
            consumer.accept(value);
        }
    }

    @Override // android.support.v4.media.session.MediaSessionCompat.a
    public void onRewind() {
        PlaybackServiceImpl service = this.service;
        PlaybackStateCompat state = PlaybackServiceImpl.playbackState;
        h.a.t controller = service.controller();
        RewindConsumer consumer = RewindConsumer.INSTANCE;
        Object value = controller.a;
        if (value != null) {
            consumer.accept(value);
        }
    }
}
