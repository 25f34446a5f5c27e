package app.core.consent;

/**
 * The app-wide handler of parental consent (the parent's e-mail approval asked for under COPPA);
 * activities reach the one instance the ServiceLocator holds.
 */
public interface ConsentHandler {
}
