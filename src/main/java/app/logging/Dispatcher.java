/*
 * Empty class with only a no-argument constructor; it holds no state.
 */
package app.logging;

/**
 * Module built with the ServiceLocator for the app-wide event dispatch.
 */
public class Dispatcher {
    public Dispatcher() {
    }
}
