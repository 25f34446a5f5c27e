// Adapter: ExoPlayer's FrameworkMediaDrm provider under the obfuscated name the app uses; a hands on to com.google.android.exoplayer2.drm.FrameworkMediaDrm.DEFAULT_PROVIDER.
package f.j.b.c.g2;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import java.util.UUID;

public final class n_2 implements ExoMediaDrm.Provider {

    public static final n_2 a = new n_2();

    private n_2() {
    }

    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        return FrameworkMediaDrm.DEFAULT_PROVIDER.acquireExoMediaDrm(uuid);
    }
}
