// Adapter: ExoPlayer's FilteringHlsPlaylistParserFactory under the obfuscated name the app uses; hands on to a real com.google.android.exoplayer2.source.hls.playlist.FilteringHlsPlaylistParserFactory.
package f.j.b.c.l2.w0.v;

import com.google.android.exoplayer2.source.hls.playlist.FilteringHlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.util.List;

public final class e_2 implements HlsPlaylistParserFactory {

    private final FilteringHlsPlaylistParserFactory real;

    public e_2(HlsPlaylistParserFactory hlsPlaylistParserFactory, List streamKeys) {
        this.real = new FilteringHlsPlaylistParserFactory(hlsPlaylistParserFactory, streamKeys);
    }

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
        return real.createPlaylistParser();
    }

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(HlsMasterPlaylist masterPlaylist, HlsMediaPlaylist previousMediaPlaylist) {
        return real.createPlaylistParser(masterPlaylist, previousMediaPlaylist);
    }
}
