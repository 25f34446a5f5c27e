// Stand-in for the Flurry SDK's LocationProvider under the obfuscated name the app uses: runs tasks at once, reports no location.
package f.h.b;

public final class u extends j7.Provider {
    /** Whether location reporting is on. */
    public boolean u = true;

    /** Runs a task. */
    public void d(Runnable task) {
        task.run();
    }
}
