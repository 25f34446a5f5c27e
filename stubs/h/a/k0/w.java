// Adapter: streamsupport's java8.util.stream Collectors holder under the obfuscated name h.a.k0.w the app uses; a is the unique-keys map merger, taken from Collectors.toMap(..).combiner().
package h.a.k0;

import java8.util.function.BinaryOperator;
import java8.util.function.Functions;
import java8.util.stream.Collectors;

public final class w {
    /** uniqKeysMapMerger */
    public static final BinaryOperator a = Collectors.toMap(Functions.identity(), Functions.identity()).combiner();

    private w() {
    }
}
