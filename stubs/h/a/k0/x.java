// Adapter: streamsupport's java8.util.stream Collectors toMap accumulator (unique keys) under the obfuscated name h.a.k0.x the app uses; hands on to Collectors.toMap(keyMapper, valueMapper).accumulator().
package h.a.k0;

import java.util.Map;

import java8.util.function.BiConsumer;
import java8.util.function.Function;
import java8.util.stream.Collectors;

public class x<T, K, U> implements BiConsumer<Map<K, U>, T> {
    private final BiConsumer<Map<K, U>, T> accumulator;

    @SuppressWarnings("unchecked")
    public x(Function<? super T, ? extends K> keyMapper, Function<? super T, ? extends U> valueMapper) {
        this.accumulator = (BiConsumer<Map<K, U>, T>) (BiConsumer<?, ?>) Collectors.toMap(keyMapper, valueMapper).accumulator();
    }

    @Override
    public void accept(Map<K, U> map, T element) {
        accumulator.accept(map, element);
    }
}
