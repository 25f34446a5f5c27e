// Adapter: ExoPlayer's HttpDataSource.Factory under the obfuscated name the app uses; is a com.google.android.exoplayer2.upstream.HttpDataSource.Factory.
package f.j.b.c.p2;

import com.google.android.exoplayer2.upstream.HttpDataSource;

public interface s extends HttpDataSource.Factory {
}
