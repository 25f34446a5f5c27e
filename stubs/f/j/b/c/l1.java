// Adapter: ExoPlayer's Player under the obfuscated name the app uses; the player (x1) is a real com.google.android.exoplayer2.SimpleExoPlayer that also answers these names.
package f.j.b.c;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;

import java.util.List;

public interface l1 {

    /** getPlaybackState */
    int f();

    /** getPlayWhenReady */
    boolean l();

    /** setPlayWhenReady */
    void x(boolean playWhenReady);

    /** getCurrentWindowIndex */
    int u();

    /** getBufferedPosition */
    long B();

    /** getCurrentTimeline */
    z1 I();

    /** seekTo(windowIndex, positionMs) */
    void i(int windowIndex, long positionMs);

    long getCurrentPosition();

    long getDuration();

    /**
     * Player.Listener under the obfuscated names. The app implements it; x1.A registers a bridge
     * with the real player that calls these methods. Every method is a no-op by default, as in the
     * real interface.
     */
    interface e_2 extends f.j.b.c.d2.q {
        /** onEvents */
        default void A(l1 player, d_2 events) {}
        /** onDeviceVolumeChanged */
        default void C(int volume, boolean muted) {}
        /** onPlayerStateChanged (EventListener) */
        default void D(boolean playWhenReady, int playbackState) {}
        /** onVideoSizeChanged(int, int, int, float) (VideoListener, not called by 2.14.2) */
        default void G(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}
        /** onRepeatModeChanged */
        default void I(int repeatMode) {}
        /** onRenderedFirstFrame */
        default void J() {}
        /** onMediaItemTransition */
        default void K(c1 mediaItem, int reason) {}
        /** onCues */
        default void M(List<Cue> cues) {}
        /** onPlayWhenReadyChanged */
        default void V(boolean playWhenReady, int reason) {}
        /** onTracksChanged */
        default void X(f.j.b.c.l2.s0 trackGroups, f.j.b.c.n2.l_2 trackSelections) {}
        /** onSurfaceSizeChanged */
        default void Z(int width, int height) {}
        /** onPlaybackParametersChanged */
        default void a0(k1 playbackParameters) {}
        /** onSkipSilenceEnabledChanged */
        default void c(boolean skipSilenceEnabled) {}
        /** onVideoSizeChanged(VideoSize) */
        default void d(f.j.b.c.r2.b0 videoSize) {}
        /** onPositionDiscontinuity(oldPosition, newPosition, reason) */
        default void e(f_2 oldPosition, f_2 newPosition, int reason) {}
        /** onPlayerErrorChanged: a 2.15 callback; ExoPlayer 2.14.2 has none, so it is never called. */
        default void e0(ExoPlaybackException error) {}
        /** onPlaybackSuppressionReasonChanged */
        default void f(int playbackSuppressionReason) {}
        /** onStaticMetadataChanged (EventListener) */
        default void h(List<Metadata> metadataList) {}
        /** onDeviceInfoChanged */
        default void h0(f.j.b.c.f2.a deviceInfo) {}
        /** onIsPlayingChanged */
        default void j0(boolean isPlaying) {}
        /** onIsLoadingChanged */
        default void l(boolean isLoading) {}
        /** onSeekProcessed (EventListener) */
        default void n() {}
        /** onPlayerError */
        default void o(ExoPlaybackException error) {}
        /** onAvailableCommandsChanged */
        default void p(b availableCommands) {}
        /** onTimelineChanged */
        default void r(z1 timeline, int reason) {}
        /** onPlaybackStateChanged */
        default void u(int playbackState) {}
        /** onMediaMetadataChanged */
        default void v(d1 mediaMetadata) {}
        /** onShuffleModeEnabledChanged */
        default void y(boolean shuffleModeEnabled) {}
        /** onMetadata */
        default void z(f.j.b.c.j2.a metadata) {}
    }

    /** Player.Commands */
    final class b {
        public final Player.Commands real;

        public b(Player.Commands real) {
            this.real = real;
        }
    }

    /** Player.Events */
    final class d_2 {
        public final Player.Events real;

        public d_2(Player.Events real) {
            this.real = real;
        }
    }

    /** Player.PositionInfo */
    final class f_2 {
        public final Player.PositionInfo real;

        public f_2(Player.PositionInfo real) {
            this.real = real;
        }
    }
}
