package f.f.stubs;

import app.cast.StateCallback;

/**
 * StateCallback that only logs on construction.
 */
public final class StartupListener implements StateCallback {
    public StartupListener() { p.a.a.d.g("Initialized"); }
}
