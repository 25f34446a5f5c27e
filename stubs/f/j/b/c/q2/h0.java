// Adapter: ExoPlayer's Util under the obfuscated name the app uses; hands on to com.google.android.exoplayer2.util.Util.
package f.j.b.c.q2;

import com.google.android.exoplayer2.util.Util;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

public final class h0 {

    /** ISM_URL_PATTERN, the library's own pattern for Smooth Streaming URLs (read from Util). */
    public static final Pattern i = ismUrlPattern();

    private h0() {
    }

    /** constrainValue(float, float, float) */
    public static float h(float value, float min, float max) {
        return Util.constrainValue(value, min, max);
    }

    private static Pattern ismUrlPattern() {
        try {
            Field field = Util.class.getDeclaredField("ISM_URL_PATTERN");
            field.setAccessible(true);
            return (Pattern) field.get(null);
        } catch (ReflectiveOperationException e) {
            // Without that field h0 fails to load, h included; the library's Util never fails so.
            throw new IllegalStateException("ExoPlayer Util has no ISM_URL_PATTERN", e);
        }
    }
}
