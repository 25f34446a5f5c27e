// Adapter: ExoPlayer's fixed DrmSessionManagerProvider (mediaItem -> drmSessionManager) under the obfuscated name the app uses; is a com.google.android.exoplayer2.drm.DrmSessionManagerProvider.
package f.j.b.c.l2;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;

import f.j.b.c.c1;
import f.j.b.c.g2.v;
import f.j.b.c.g2.w;

public class l_2 implements w {

    private final v drmSessionManager;

    public l_2(v drmSessionManager) {
        this.drmSessionManager = drmSessionManager;
    }

    @Override
    public v a(c1 mediaItem) {
        return drmSessionManager;
    }

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        return drmSessionManager;
    }
}
