// Adapter: ExoPlayer's DeviceInfo under the obfuscated name the app uses; wraps a com.google.android.exoplayer2.device.DeviceInfo (handed to the app's listener).
package f.j.b.c.f2;

import com.google.android.exoplayer2.device.DeviceInfo;

public final class a {

    public final DeviceInfo real;

    public a(DeviceInfo real) {
        this.real = real;
    }
}
