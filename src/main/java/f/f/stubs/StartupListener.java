package f.f.stubs;

import app.cast.StateCallback;

/**
 * StateCallback that only logs on construction.
 */
public final class StartupListener implements StateCallback {
    public StartupListener() { p.a.a.d.g("Initialized"); }

    /** There is no remote session here; the position is only logged. */
    @Override
    public void updateSessionProgress(long positionMs) { p.a.a.d.g("updateSessionProgress %s", positionMs); }
}
