// Stand-in for the Kochava Tracker SDK's LogLevel under the obfuscated name the app uses (d() = Android log priority).
package f.m.b.n;

import android.util.Log;

public enum a {
    INFO(Log.INFO);

    private final int priority;

    a(int priority) {
        this.priority = priority;
    }

    public int d() {
        return priority;
    }
}
