// Adapter: ExoPlayer's MediaItem under the obfuscated name the app uses; wraps a com.google.android.exoplayer2.MediaItem (c = Builder, g_2 = PlaybackProperties).
package f.j.b.c;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;

import java.util.List;

public final class c1 {

    public final MediaItem real;
    /** playbackProperties, null when the item has none */
    public final g_2 b;
    /** liveConfiguration */
    public final LiveConfiguration c;

    public c1(MediaItem real) {
        this.real = real;
        this.b = real.playbackProperties == null ? null : new g_2(real.playbackProperties);
        this.c = new LiveConfiguration(real.liveConfiguration);
    }

    /** buildUpon */
    public c a() {
        return new c(real.buildUpon(), real);
    }

    /** MediaItem.Builder; the fields are applied when a() builds. */
    public static final class c {

        private final MediaItem.Builder real;
        /** uri */
        public Uri b;
        /** liveTargetOffsetMs */
        public long w;

        public c() {
            this.real = new MediaItem.Builder();
            this.w = C.TIME_UNSET;
        }

        c(MediaItem.Builder real, MediaItem from) {
            this.real = real;
            this.b = from.playbackProperties == null ? null : from.playbackProperties.uri;
            this.w = from.liveConfiguration.targetOffsetMs;
        }

        /** setStreamKeys */
        public c b(List streamKeys) {
            real.setStreamKeys(streamKeys);
            return this;
        }

        /** build */
        public c1 a() {
            // Unlike MediaItem.Builder's setters, writes to b and w take effect only here, and
            // every build applies them, so a null b gives an item without playbackProperties, and
            // c1.b is then null.
            real.setUri(b);
            real.setLiveTargetOffsetMs(w);
            return new c1(real.build());
        }
    }

    /** MediaItem.PlaybackProperties */
    public static final class g_2 {

        public final MediaItem.PlaybackProperties real;
        /** streamKeys (real com.google.android.exoplayer2.offline.StreamKey values) */
        public final List e;

        g_2(MediaItem.PlaybackProperties real) {
            this.real = real;
            this.e = real.streamKeys;
        }
    }

    /** MediaItem.LiveConfiguration */
    public static final class LiveConfiguration {

        public final MediaItem.LiveConfiguration real;
        /** targetOffsetMs */
        public final long a;

        LiveConfiguration(MediaItem.LiveConfiguration real) {
            this.real = real;
            this.a = real.targetOffsetMs;
        }
    }
}
