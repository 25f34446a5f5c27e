// Adapter: ExoPlayer's DrmSessionManagerProvider under the obfuscated name the app uses; is a com.google.android.exoplayer2.drm.DrmSessionManagerProvider.
package f.j.b.c.g2;

import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;

import f.j.b.c.c1;

public interface w extends DrmSessionManagerProvider {

    /** get(mediaItem) */
    v a(c1 mediaItem);
}
