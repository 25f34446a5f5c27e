// Adapter: the default-method companion of ExoPlayer's Player.Listener under the obfuscated name the app uses; each call runs the interface's default body, which in ExoPlayer is empty.
package f.j.b.c;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.List;

public final class n1 {

    private n1() {
    }

    /** onAvailableCommandsChanged */
    public static void a(l1.e_2 listener, l1.b commands) {}

    /** onCues */
    public static void b(l1.e_2 listener, List cues) {}

    /** onDeviceInfoChanged */
    public static void c(l1.e_2 listener, f.j.b.c.f2.a deviceInfo) {}

    /** onDeviceVolumeChanged */
    public static void d(l1.e_2 listener, int volume, boolean muted) {}

    /** onEvents */
    public static void e(l1.e_2 listener, l1 player, l1.d_2 events) {}

    /** onIsLoadingChanged */
    public static void f(l1.e_2 listener, boolean isLoading) {}

    /** onIsPlayingChanged */
    public static void g(l1.e_2 listener, boolean isPlaying) {}

    /** onMediaItemTransition */
    public static void h(l1.e_2 listener, c1 mediaItem, int reason) {}

    /** onMediaMetadataChanged */
    public static void i(l1.e_2 listener, d1 mediaMetadata) {}

    /** onMetadata */
    public static void j(l1.e_2 listener, f.j.b.c.j2.a metadata) {}

    /** onPlaybackParametersChanged */
    public static void l(l1.e_2 listener, k1 playbackParameters) {}

    /** onPlaybackSuppressionReasonChanged */
    public static void n(l1.e_2 listener, int reason) {}

    /** onPlayerErrorChanged */
    public static void p(l1.e_2 listener, ExoPlaybackException error) {}

    /** onRenderedFirstFrame */
    public static void r(l1.e_2 listener) {}

    /** onRepeatModeChanged */
    public static void s(l1.e_2 listener, int repeatMode) {}

    /** onShuffleModeEnabledChanged */
    public static void t(l1.e_2 listener, boolean shuffleModeEnabled) {}

    /** onSkipSilenceEnabledChanged */
    public static void u(l1.e_2 listener, boolean skipSilenceEnabled) {}

    /** onSurfaceSizeChanged */
    public static void v(l1.e_2 listener, int width, int height) {}

    /** onVideoSizeChanged(VideoSize) */
    public static void y(l1.e_2 listener, f.j.b.c.r2.b0 videoSize) {}

    /** onVolumeChanged */
    public static void z(l1.e_2 listener, float volume) {}
}
