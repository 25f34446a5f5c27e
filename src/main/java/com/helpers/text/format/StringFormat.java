/*
 * Static helpers that build strings by plain concatenation or on a StringBuilder. builder and
 * withSeparator both just seed a new builder, and the append helpers add their parts in argument
 * order.
 */
package com.helpers.text.format;

/**
 * Small string-building helpers (the compiled form of string templates and concatenations).
 */
public final class StringFormat {

    private StringFormat() {
    }

    /** The two parts joined, e.g. concat(" Build/", "ABC") gives " Build/ABC". */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** A builder that starts with the given text. */
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    /** A builder that starts with the separator, for "separator + value" texts. */
    public static StringBuilder withSeparator(String separator) {
        return new StringBuilder(separator);
    }

    /** Appends the four parts in order and returns the builder. */
    public static StringBuilder append(StringBuilder builder, String first, String second, String third, String fourth) {
        // Returns the same builder, so this call can be chained into appendToString.
        return builder.append(first).append(second).append(third).append(fourth);
    }

    /** Appends the three parts in order and returns the whole text. */
    public static String appendToString(StringBuilder builder, String first, String second, String third) {
        // Ends the chain: the builder keeps all appended text, and its full contents are returned.
        return builder.append(first).append(second).append(third).toString();
    }
}
