package f.f.stubs;

import app.cast.StateCallback;
import timber.log.Timber;

/**
 * StateCallback that only logs on construction.
 */
public final class StartupListener implements StateCallback {
    public StartupListener() { Timber.i("Initialized"); }

    /** There is no remote session here; the position is only logged. */
    @Override
    public void updateSessionProgress(long positionMs) { Timber.i("updateSessionProgress %s", positionMs); }
}
