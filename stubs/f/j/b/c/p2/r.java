// Adapter: ExoPlayer's DefaultLoadErrorHandlingPolicy under the obfuscated name the app uses; is a com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy.
package f.j.b.c.p2;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

public class r extends DefaultLoadErrorHandlingPolicy implements v {

    public r() {
        super();
    }

    public r(int minimumLoadableRetryCount) {
        super(minimumLoadableRetryCount);
    }
}
