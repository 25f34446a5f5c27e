/*
 * Shared instance that passes messages with their format args, and throwables, to Timber's
 * debug-level calls.
 */
package app.logging;

import timber.log.Timber;

/**
 * Short names for logging through Timber.
 */
public final class Logger {
    public static final Logger tree = new Logger();

    public void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public void error(Throwable t) {
        Timber.d(t);
    }
}
