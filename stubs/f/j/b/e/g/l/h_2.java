// Adapter: play-services' GmsLogger under the obfuscated name the app uses; hands on to com.google.android.gms.common.internal.GmsLogger.
package f.j.b.e.g.l;

import com.google.android.gms.common.internal.GmsLogger;

public final class h_2 {

    private final GmsLogger logger;
    /** The message prefix. */
    public final String b;

    public h_2(String tag, String prefix) {
        this.logger = new GmsLogger(tag, prefix);
        this.b = prefix;
    }

    /** canLog(level). */
    public boolean a(int level) {
        return logger.canLog(level);
    }
}
