/*
 * Merge function for duplicate keys that keeps the second value, so ("a", "b") gives "b" and the
 * last occurrence wins.
 */
package app.helpers;

import java8.util.function.BinaryOperator;

/**
 * For a parameter given twice, keeps the later value.
 */
public final class ParamSanitizer implements BinaryOperator<String> {
    public static final ParamSanitizer INSTANCE = new ParamSanitizer();

    @Override
    public String apply(String first, String second) {
        return second;
    }
}
