// Adapter: ExoPlayer's FilteringManifestParser under the obfuscated name the app uses; hands on to a real com.google.android.exoplayer2.offline.FilteringManifestParser.
package f.j.b.c.k2;

import android.net.Uri;

import com.google.android.exoplayer2.offline.FilterableManifest;
import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class b<T extends FilterableManifest<T>> implements f.j.b.c.p2.x.a<T> {

    private final FilteringManifestParser<T> real;

    public b(ParsingLoadable.Parser<? extends T> parser, List streamKeys) {
        this.real = new FilteringManifestParser<T>(parser, streamKeys);
    }

    @Override
    public T parse(Uri uri, InputStream inputStream) throws IOException {
        return real.parse(uri, inputStream);
    }
}
