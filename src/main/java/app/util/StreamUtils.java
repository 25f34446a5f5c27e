/*
 * Builds streams over collections, treating a null collection as an empty one.
 */
package app.util;

import java.util.Collection;

import f.s.a.a.i_2;
import h.a.k0.o2;

/**
 * Streams over collections that may be missing.
 */
public final class StreamUtils {
    /**
     * Static helpers only; the class cannot be instantiated.
     */
    private StreamUtils() {
    }

    /**
     * A stream of the collection's elements; an empty stream for null.
     */
    public static <T> o2<T> toStream(Collection<T> collection) {
        // A null collection gets the same stream as empty(), so callers never need their own null
        // check.
        return collection != null ? i_2.k0(collection) : i_2.<T>A();
    }

    public static <T> o2<T> empty() {
        return i_2.A();
    }
}
