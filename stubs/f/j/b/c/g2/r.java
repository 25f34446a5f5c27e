// Adapter: ExoPlayer's DefaultDrmSessionManagerProvider under the obfuscated name the app uses; hands on to a real com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider.
package f.j.b.c.g2;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManager;

import f.j.b.c.c1;

public final class r implements w {

    private final DefaultDrmSessionManagerProvider real = new DefaultDrmSessionManagerProvider();

    @Override
    public v a(c1 mediaItem) {
        return new v(real.get(mediaItem.real));
    }

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        return real.get(mediaItem);
    }
}
