// Adapter: ExoPlayer's HttpMediaDrmCallback under the obfuscated name the app uses; hands on to a real com.google.android.exoplayer2.drm.HttpMediaDrmCallback.
package f.j.b.c.g2;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.UUID;

public final class g0 implements MediaDrmCallback {

    public final HttpMediaDrmCallback real;

    public g0(String defaultLicenseUrl, boolean forceDefaultLicenseUrl, HttpDataSource.Factory dataSourceFactory) {
        this.real = new HttpMediaDrmCallback(defaultLicenseUrl, forceDefaultLicenseUrl, dataSourceFactory);
    }

    /** setKeyRequestProperty */
    public void d(String name, String value) {
        real.setKeyRequestProperty(name, value);
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        return real.executeProvisionRequest(uuid, request);
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
        return real.executeKeyRequest(uuid, request);
    }
}
