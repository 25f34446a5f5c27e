// Adapter: ExoPlayer's DataSource under the obfuscated name the app uses; a is com.google.android.exoplayer2.upstream.DataSource.Factory.
package f.j.b.c.p2;

import com.google.android.exoplayer2.upstream.DataSource;

public interface j_2 {

    /** DataSource.Factory */
    interface a extends DataSource.Factory {
    }
}
