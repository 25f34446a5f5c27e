/*
 * Merge function for duplicate keys that keeps the first value seen, so ("a", "b") gives "a".
 */
package app.helpers;

import java8.util.function.BinaryOperator;

/**
 * For a parameter given twice, keeps the first value.
 */
public final class ParamMerger implements BinaryOperator<String> {
    public static final ParamMerger INSTANCE = new ParamMerger();

    @Override
    public String apply(String first, String second) {
        return first;
    }
}
