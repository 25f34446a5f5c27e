/*
 * Empty class with only a no-argument constructor; it keeps no state.
 */
package app.logging;

/**
 * Module built with the ServiceLocator; it provides the app-wide consent handler, which
 * BaseActivity creates through it on first use.
 */
public class TimerRegistry {
    public TimerRegistry() {
    }
}
