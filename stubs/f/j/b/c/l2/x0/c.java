// Adapter: ExoPlayer's DefaultSsChunkSource under the obfuscated name the app uses; a hands on to a real com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource.Factory.
package f.j.b.c.l2.x0;

import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class c {

    private c() {
    }

    /** DefaultSsChunkSource.Factory */
    public static final class a implements SsChunkSource.Factory {

        private final DefaultSsChunkSource.Factory real;

        public a(DataSource.Factory dataSourceFactory) {
            this.real = new DefaultSsChunkSource.Factory(dataSourceFactory);
        }

        @Override
        public SsChunkSource createChunkSource(LoaderErrorThrower manifestLoaderErrorThrower, SsManifest manifest,
                                               int streamElementIndex, ExoTrackSelection trackSelection,
                                               TransferListener transferListener) {
            return real.createChunkSource(manifestLoaderErrorThrower, manifest, streamElementIndex, trackSelection,
                    transferListener);
        }
    }
}
