// Adapter: ExoPlayer's C constants under the obfuscated name the app uses; hands on to com.google.android.exoplayer2.C.
package f.j.b.c;

import com.google.android.exoplayer2.C;

import java.util.UUID;

public final class m0 {

    /** C.WIDEVINE_UUID */
    public static final UUID d = C.WIDEVINE_UUID;

    private m0() {
    }
}
