// Adapter: play-services' LibraryVersion under the obfuscated name the app uses; the app inlines getVersion(..),
// so this holds the version cache and the logger it reads (com.google.android.gms.common.internal.GmsLogger via h_2).
package f.j.b.e.g.l;

import java.util.concurrent.ConcurrentHashMap;

public final class l_2 {

    /** The logger. */
    public static final h_2 b = new h_2("LibraryVersion", "");

    /** LibraryVersion.getInstance(). */
    public static final l_2 c = new l_2();

    /** The versions read so far, by library name. */
    public final ConcurrentHashMap<String, String> a = new ConcurrentHashMap<>();

    private l_2() {
    }
}
