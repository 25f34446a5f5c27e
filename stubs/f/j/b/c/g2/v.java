// Adapter: ExoPlayer's DrmSessionManager under the obfuscated name the app uses; wraps a real com.google.android.exoplayer2.drm.DrmSessionManager and is one.
package f.j.b.c.g2;

import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;

public final class v implements DrmSessionManager {

    public final DrmSessionManager real;

    public v(DrmSessionManager real) {
        this.real = real;
    }

    @Override
    public void prepare() {
        real.prepare();
    }

    @Override
    public void release() {
        real.release();
    }

    @Override
    public DrmSessionReference preacquireSession(Looper playbackLooper, DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        return real.preacquireSession(playbackLooper, eventDispatcher, format);
    }

    @Override
    public DrmSession acquireSession(Looper playbackLooper, DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        return real.acquireSession(playbackLooper, eventDispatcher, format);
    }

    @Override
    public Class<? extends ExoMediaCrypto> getExoMediaCryptoType(Format format) {
        return real.getExoMediaCryptoType(format);
    }
}
