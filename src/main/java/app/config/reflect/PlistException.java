/*
 * Checked failure a KeyResolver throws for an unknown key; PlistLoader then tries its next
 * resolver.
 */
package app.config.reflect;

public class PlistException extends Exception {
    public PlistException(String message) {
        super(message);
    }
}
