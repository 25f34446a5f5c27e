// Adapter: ExoPlayer's DefaultHlsPlaylistTracker under the obfuscated name the app uses; holds a real com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker.
package f.j.b.c.l2.w0.v;

import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/**
 * Unlike DefaultHlsPlaylistTracker, this class is no HlsPlaylistTracker; the tracker is reached
 * only through real.
 */
public final class d_2 {

    public final DefaultHlsPlaylistTracker real;

    public d_2(HlsDataSourceFactory dataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy,
               HlsPlaylistParserFactory playlistParserFactory) {
        this.real = new DefaultHlsPlaylistTracker(dataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory);
    }
}
