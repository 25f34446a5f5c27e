package app.core.imaging;

import app.core.consent.ConsentHandler;

/**
 * Type of the app-wide consent handler the ServiceLocator holds (its imageLoader field); the first
 * activity creates it and every later one reuses it.
 */
public interface ImageStore extends ConsentHandler {
}
