// Adapter: ExoPlayer's FrameworkMediaDrm under the obfuscated name the app uses; hands on to com.google.android.exoplayer2.drm.FrameworkMediaDrm.
package f.j.b.c.g2;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

public final class f0 {

    /** DEFAULT_PROVIDER */
    public static final ExoMediaDrm.Provider d = FrameworkMediaDrm.DEFAULT_PROVIDER;

    private f0() {
    }
}
