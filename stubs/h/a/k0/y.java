// Adapter: streamsupport's java8.util.stream Collectors toMap accumulator (with merge function) under the obfuscated name h.a.k0.y the app uses; hands on to Collectors.toMap(keyMapper, valueMapper, merge).accumulator().
package h.a.k0;

import java.util.Map;

import java8.util.function.BiConsumer;
import java8.util.function.BinaryOperator;
import java8.util.function.Function;
import java8.util.stream.Collectors;

public class y<T, K, U> implements BiConsumer<Map<K, U>, T> {
    private final BiConsumer<Map<K, U>, T> accumulator;

    @SuppressWarnings("unchecked")
    public y(Function<? super T, ? extends K> keyMapper, Function<? super T, ? extends U> valueMapper,
            BinaryOperator<U> mergeFunction) {
        this.accumulator = (BiConsumer<Map<K, U>, T>) (BiConsumer<?, ?>) Collectors.toMap(keyMapper, valueMapper, mergeFunction).accumulator();
    }

    @Override
    public void accept(Map<K, U> map, T element) {
        accumulator.accept(map, element);
    }
}
