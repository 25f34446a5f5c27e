// Adapter: ExoPlayer's DASH fixed DrmSessionManagerProvider (mediaItem -> drmSessionManager) under the obfuscated name the app uses; same as f.j.b.c.l2.l_2.
package f.j.b.c.l2.v0;

import f.j.b.c.g2.v;
import f.j.b.c.l2.l_2;

public final class c extends l_2 {

    public c(v drmSessionManager) {
        super(drmSessionManager);
    }
}
