// Adapter: ExoPlayer's SimpleExoPlayer under the obfuscated name the app uses; is a real com.google.android.exoplayer2.SimpleExoPlayer that also answers the obfuscated members (and the internals R8 inlined into the app) through public calls.
package f.j.b.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import f.j.b.c.d2.q;

public class x1 extends SimpleExoPlayer implements u0, j0 {

    private final Renderer[] renderers;
    private final Map<l1.e_2, Player.Listener> bridges = new HashMap<>();

    /** the inner player */
    public final v0 e;
    /** the surface last set with n0 (setVideoSurface), or null */
    public Surface w;
    /** audioVolume */
    public float J;
    /** the audio focus manager */
    public final AudioFocus o = new AudioFocus();
    /** the analytics collector */
    public final Analytics m;
    /** the audio listeners: the app's listeners added with A */
    public final CopyOnWriteArraySet<q> i = new CopyOnWriteArraySet<>();

    x1(SimpleExoPlayer.Builder builder, CapturingRenderersFactory renderersFactory) {
        super(builder);
        this.renderers = renderersFactory.created;
        this.e = new v0(this, renderers);
        this.J = super.getVolume();
        this.m = new Analytics(getAnalyticsCollector());
    }

    /** getPlaybackState */
    @Override
    public int f() {
        return getPlaybackState();
    }

    /** getPlayWhenReady */
    @Override
    public boolean l() {
        return getPlayWhenReady();
    }

    /** setPlayWhenReady */
    @Override
    public void x(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }

    /** getCurrentWindowIndex */
    @Override
    public int u() {
        return getCurrentWindowIndex();
    }

    /** getBufferedPosition */
    @Override
    public long B() {
        return getBufferedPosition();
    }

    /** getCurrentTimeline */
    @Override
    public z1 I() {
        return new z1(getCurrentTimeline());
    }

    /** seekTo(windowIndex, positionMs) */
    @Override
    public void i(int windowIndex, long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    /** seekToDefaultPosition */
    @Override
    public void a0() {
        seekToDefaultPosition();
    }

    /** seekTo(positionMs) */
    public void Z(long positionMs) {
        seekTo(positionMs);
    }

    /** getContentPosition */
    public long z() {
        return getContentPosition();
    }

    /** prepare */
    public void e() {
        prepare();
    }

    /** stop(reset) */
    public void o0(boolean reset) {
        stop(reset);
    }

    /** release */
    public void i0() {
        release();
    }

    /** setVideoSurface */
    public void n0(Surface surface) {
        setVideoSurface(surface);
    }

    /** clearVideoSurface */
    public void e0() {
        clearVideoSurface();
    }

    @Override
    public void setVideoSurface(Surface surface) {
        super.setVideoSurface(surface);
        w = surface;
    }

    @Override
    public void clearVideoSurface() {
        super.clearVideoSurface();
        w = null;
    }

    /**
     * verifyApplicationThread: warns when called off the player's application thread. The public
     * calls that follow check the thread again themselves.
     */
    public void q0() {
        if (Looper.myLooper() != getApplicationLooper()) {
            // This stub warns with a full stack trace on every wrong-thread call and never throws,
            // unlike SimpleExoPlayer, which throws when told to throw on the wrong thread and
            // attaches the trace only to its first warning.
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread.", new IllegalStateException());
        }
    }

    /** sendRendererMessage: sends the message to every renderer of the track type. */
    public void k0(int trackType, int messageType, Object payload) {
        for (Renderer renderer : renderers) {
            if (renderer.getTrackType() == trackType) {
                createMessage(renderer).setType(messageType).setPayload(payload).send();
            }
        }
    }

    /** Sets the volume the same way the app's own calls do, so J stays the player's volume. */
    @Override
    public void setVolume(float audioVolume) {
        q0();
        audioVolume = Util.constrainValue(audioVolume, 0, 1);
        if (J == audioVolume) {
            return;
        }
        // super.setVolume is never called, so SimpleExoPlayer's own stored volume keeps the value
        // read into J at construction, and only J follows later changes.
        J = audioVolume;
        k0(C.TRACK_TYPE_AUDIO, Renderer.MSG_SET_VOLUME, audioVolume * o.g);
        m.s(audioVolume);
        // Only listeners added through A hear of the change here; a Player.Listener added straight
        // through addListener gets no volume callback, unlike SimpleExoPlayer, which tells every
        // added listener.
        for (q audioListener : i) {
            audioListener.s(audioVolume);
        }
    }

    @Override
    public float getVolume() {
        return J;
    }

    /** addListener: the real player calls the app's listener through a bridge. */
    public void A(l1.e_2 listener) {
        // A null listener is silently ignored here, whereas SimpleExoPlayer.addListener rejects
        // null through Assertions.checkNotNull.
        if (listener == null || bridges.containsKey(listener)) {
            return;
        }
        Player.Listener bridge = new Bridge(listener);
        bridges.put(listener, bridge);
        i.add(listener);
        addListener(bridge);
    }

    /** removeListener */
    public void r(l1.e_2 listener) {
        Player.Listener bridge = bridges.remove(listener);
        i.remove(listener);
        if (bridge != null) {
            removeListener(bridge);
        }
    }

    /**
     * The audio focus manager's volume multiplier. This player never hands audio focus to the
     * library (the builder does not call setAudioAttributes(attributes, true)), so the library's
     * multiplier stays at 1.
     */
    public static final class AudioFocus {
        /** volumeMultiplier */
        public final float g = 1.0F;
    }

    /** The player's analytics collector. */
    public static final class Analytics {
        public final AnalyticsCollector real;

        Analytics(AnalyticsCollector real) {
            this.real = real;
        }

        /** onVolumeChanged */
        public void s(float volume) {
            real.onVolumeChanged(volume);
        }
    }

    /** Keeps the renderers the player creates, for k0 and e.d. */
    static final class CapturingRenderersFactory implements RenderersFactory {
        private final RenderersFactory real;
        Renderer[] created = new Renderer[0];

        CapturingRenderersFactory(RenderersFactory real) {
            this.real = real;
        }

        @Override
        public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener,
                                          AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput,
                                          MetadataOutput metadataRendererOutput) {
            created = real.createRenderers(eventHandler, videoRendererEventListener, audioRendererEventListener,
                    textRendererOutput, metadataRendererOutput);
            return created;
        }
    }

    /** Calls the app's listener, under its obfuscated names, from the real player's callbacks. */
    private final class Bridge implements Player.Listener {
        private final l1.e_2 listener;

        Bridge(l1.e_2 listener) {
            this.listener = listener;
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            listener.r(new z1(timeline), reason);
        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            listener.K(mediaItem == null ? null : new c1(mediaItem), reason);
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            listener.X(new f.j.b.c.l2.s0(trackGroups), new f.j.b.c.n2.l_2(trackSelections));
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            listener.l(isLoading);
        }

        @Override
        public void onAvailableCommandsChanged(Player.Commands availableCommands) {
            listener.p(new l1.b(availableCommands));
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            listener.D(playWhenReady, playbackState);
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            listener.u(state);
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            listener.V(playWhenReady, reason);
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
            listener.f(playbackSuppressionReason);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            listener.j0(isPlaying);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            listener.I(repeatMode);
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            listener.y(shuffleModeEnabled);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            listener.o(error);
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            listener.e(new l1.f_2(oldPosition), new l1.f_2(newPosition), reason);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            listener.a0(new k1(playbackParameters));
        }

        @Override
        public void onSeekProcessed() {
            listener.n();
        }

        @Override
        public void onEvents(Player player, Player.Events events) {
            listener.A(x1.this, new l1.d_2(events));
        }

        @Override
        public void onStaticMetadataChanged(List<Metadata> metadataList) {
            listener.h(metadataList);
        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
            listener.v(new d1(mediaMetadata));
        }

        @Override
        public void onVolumeChanged(float volume) {
            listener.s(volume);
        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            listener.c(skipSilenceEnabled);
        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
            listener.h0(new f.j.b.c.f2.a(deviceInfo));
        }

        @Override
        public void onDeviceVolumeChanged(int volume, boolean muted) {
            listener.C(volume, muted);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            listener.d(new f.j.b.c.r2.b0(videoSize));
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {
            listener.Z(width, height);
        }

        @Override
        public void onRenderedFirstFrame() {
            listener.J();
        }

        @Override
        public void onCues(List<Cue> cues) {
            listener.M(cues);
        }

        @Override
        public void onMetadata(Metadata metadata) {
            listener.z(new f.j.b.c.j2.a(metadata));
        }
    }

    /** SimpleExoPlayer.Builder; the fields are applied when a() builds. */
    public static final class b {

        private final Context context;
        /** buildCalled */
        public boolean s;
        /** trackSelector */
        public f.j.b.c.n2.j_2 d;
        /** bandwidthMeter */
        public f.j.b.c.p2.n_2 g;

        public b(Context context) {
            this.context = context;
        }

        /** setTrackSelector */
        public b b(f.j.b.c.n2.j_2 trackSelector) {
            f.j.b.c.o2.o_2.g(!s);
            this.d = trackSelector;
            return this;
        }

        /** build */
        public x1 a() {
            f.j.b.c.o2.o_2.g(!s);
            s = true;
            CapturingRenderersFactory renderersFactory = new CapturingRenderersFactory(new DefaultRenderersFactory(context));
            SimpleExoPlayer.Builder real = new SimpleExoPlayer.Builder(context, renderersFactory);
            if (d != null) {
                real.setTrackSelector(d.real);
            }
            if (g != null) {
                real.setBandwidthMeter(g);
            }
            return new x1(real, renderersFactory);
        }
    }
}
