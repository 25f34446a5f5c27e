package app.logging;

/**
 * Short names for logging through Timber.
 */
public final class Logger {
    public static final Logger tree = new Logger();

    public void debug(String message, Object... args) {
        p.a.a.d.a(message, args);
    }

    public void error(Throwable t) {
        p.a.a.d.d(t);
    }
}
