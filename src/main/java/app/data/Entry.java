/*
 * Immutable pair built once and read through its public final fields; a null value marks success.
 */
package app.data;

import video.cue.CueProduct;

/**
 * The outcome of the last purchase: the product it was for (key) and the error message it failed
 * with (value), null when it went through.
 */
public class Entry {
    public final CueProduct key;
    public final String value;

    public Entry(CueProduct key, String value) {
        this.key = key;
        this.value = value;
    }
}
