// Stand-in for the Flurry SDK's agent implementation (com.flurry.sdk, not rebuilt) under the obfuscated name the app uses: runs the app's tasks at once and keeps the session state.
package f.h.b;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class a {
    private static final a instance = new a();

    /** Set once the app's initialization has run. */
    public static final AtomicBoolean t = new AtomicBoolean(false);

    public Context context;
    public String userId;
    public boolean sessionActive;

    private a() {
    }

    /** getInstance */
    public static a l() {
        return instance;
    }

    /** Runs a task. */
    public void d(Runnable task) {
        task.run();
    }

    /** endSession */
    public void m(Context context) {
        if (t.get()) {
            sessionActive = false;
        }
    }
}
