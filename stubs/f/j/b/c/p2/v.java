// Adapter: ExoPlayer's LoadErrorHandlingPolicy under the obfuscated name the app uses; is a com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.
package f.j.b.c.p2;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public interface v extends LoadErrorHandlingPolicy {
}
