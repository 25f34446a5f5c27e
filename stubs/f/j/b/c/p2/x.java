// Adapter: ExoPlayer's ParsingLoadable under the obfuscated name the app uses; a is com.google.android.exoplayer2.upstream.ParsingLoadable.Parser.
package f.j.b.c.p2;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

public final class x {

    private x() {
    }

    /** ParsingLoadable.Parser */
    public interface a<T> extends ParsingLoadable.Parser<T> {
    }
}
