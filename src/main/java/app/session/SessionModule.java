/*
 * An empty interface with no members, implemented by ServiceLocator.
 */
package app.session;

public interface SessionModule {
}
