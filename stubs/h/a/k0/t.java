// Adapter: streamsupport's java8.util.stream Collectors map merger (with merge function) under the obfuscated name h.a.k0.t the app uses; hands on to the combiner of Collectors.toMap(.., .., merge).
package h.a.k0;

import java.util.Map;

import java8.util.function.BinaryOperator;
import java8.util.function.Functions;
import java8.util.stream.Collectors;

public class t<K, V> implements BinaryOperator<Map<K, V>> {
    private final BinaryOperator<Map<K, V>> combiner;

    @SuppressWarnings("unchecked")
    public t(BinaryOperator<V> mergeFunction) {
        this.combiner = (BinaryOperator<Map<K, V>>) (BinaryOperator<?>)
                Collectors.toMap(Functions.<K>identity(), Functions.<K>identity(), (BinaryOperator) mergeFunction).combiner();
    }

    @Override
    public Map<K, V> apply(Map<K, V> left, Map<K, V> right) {
        return combiner.apply(left, right);
    }
}
