/*
 * Logs an info-level message through Timber on each construction and holds no state.
 */
package f.f.stubs;

import timber.log.Timber;

public class AppInitLogger {
    public AppInitLogger() {
        Timber.i("initialized");
    }
}
