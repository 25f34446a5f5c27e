/*
 * Holds constants only; the private constructor prevents instances.
 */
package app.common;

/**
 * Build-time switches read by the feed rows.
 */
public final class Flags {

    /** Marks a feature switch as on. */
    public static final Integer ENABLED = 1;

    private Flags() {
    }
}
