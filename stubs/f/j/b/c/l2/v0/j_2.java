// Adapter: ExoPlayer's DefaultDashChunkSource under the obfuscated name the app uses; a hands on to a real com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.Factory.
package f.j.b.c.l2.v0;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.dash.DashChunkSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.dash.PlayerEmsgHandler;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.List;

/**
 * Only the nested factory is carried over here: this outer class cannot be instantiated, unlike
 * the library's DefaultDashChunkSource, which is itself a DashChunkSource with public
 * constructors.
 */
public final class j_2 {

    private j_2() {
    }

    /** DefaultDashChunkSource.Factory */
    public static final class a implements DashChunkSource.Factory {

        private final DefaultDashChunkSource.Factory real;

        public a(DataSource.Factory dataSourceFactory) {
            this.real = new DefaultDashChunkSource.Factory(dataSourceFactory);
        }

        @Override
        public DashChunkSource createDashChunkSource(LoaderErrorThrower manifestLoaderErrorThrower, DashManifest manifest,
                                                     int periodIndex, int[] adaptationSetIndices, ExoTrackSelection trackSelection,
                                                     int type, long elapsedRealtimeOffsetMs, boolean enableEventMessageTrack,
                                                     List<Format> closedCaptionFormats,
                                                     PlayerEmsgHandler.PlayerTrackEmsgHandler playerEmsgHandler,
                                                     TransferListener transferListener) {
            return real.createDashChunkSource(manifestLoaderErrorThrower, manifest, periodIndex, adaptationSetIndices,
                    trackSelection, type, elapsedRealtimeOffsetMs, enableEventMessageTrack, closedCaptionFormats,
                    playerEmsgHandler, transferListener);
        }
    }
}
