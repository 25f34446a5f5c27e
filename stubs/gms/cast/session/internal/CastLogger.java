// Stand-in for the relocated Cast logger (Cast internals not rebuilt): formats messages and writes them to android.util.Log under its tag.
package gms.cast.session.internal;

import android.util.Log;

import java.util.Locale;

public class CastLogger {
    public final String tag;

    public CastLogger(String tag) {
        this.tag = tag;
    }

    public void format(String format, Object... args) {
        Log.d(tag, formatMessage(format, args));
    }

    public String formatMessage(String format, Object[] args) {
        return args == null || args.length == 0 ? format : String.format(Locale.ROOT, format, args);
    }
}
