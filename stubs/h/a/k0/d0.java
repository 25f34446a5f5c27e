// Adapter: streamsupport's java8.util.stream.Collectors under the obfuscated name h.a.k0.d0 the app uses; the collectors come from java8.util.stream.Collectors.
package h.a.k0;

import java.util.List;
import java.util.Set;

import java8.util.function.BiConsumer;
import java8.util.function.BinaryOperator;
import java8.util.function.Function;
import java8.util.function.Functions;
import java8.util.function.Supplier;
import java8.util.stream.Collector;
import java8.util.stream.Collectors;

public final class d0 {
    /** CH_ID */
    public static final Set<Collector.Characteristics> a_4 = Collectors.toList().characteristics();

    /** CH_NOID */
    public static final Set<Collector.Characteristics> c = Collectors.joining().characteristics();

    private d0() {
    }

    private static <T, A, R> a<T, A, R> wrap(Collector<T, A, R> real) {
        return new a<>(real.supplier(), real.accumulator(), real.combiner(), real.finisher(), real.characteristics());
    }

    /** joining(delimiter) */
    public static i_2<CharSequence, ?, String> b(CharSequence delimiter) {
        return wrap(Collectors.joining(delimiter));
    }

    /** toList */
    public static <T> i_2<T, ?, List<T>> c() {
        return wrap(Collectors.<T>toList());
    }

    /** toSet; a set in the order the stream gives (the create form checks its first option) */
    public static <T> i_2<T, ?, Set<T>> d() {
        // Unlike Collectors.toSet, which fills a HashSet and reports UNORDERED, this keeps
        // encounter order in a LinkedHashSet and reports only IDENTITY_FINISH.
        return wrap(Collectors.<T, Set<T>>toCollection(java.util.LinkedHashSet::new));
    }

    /** CollectorImpl */
    public static class a<T, A, R> implements i_2<T, A, R> {
        private final Supplier<A> supplier;
        private final BiConsumer<A, T> accumulator;
        private final BinaryOperator<A> combiner;
        private final Function<A, R> finisher;
        private final Set<Collector.Characteristics> characteristics;

        public a(Supplier<A> supplier, BiConsumer<A, T> accumulator, BinaryOperator<A> combiner,
                Function<A, R> finisher, Set<Collector.Characteristics> characteristics) {
            this.supplier = supplier;
            this.accumulator = accumulator;
            this.combiner = combiner;
            this.finisher = finisher;
            this.characteristics = characteristics;
        }

        @SuppressWarnings("unchecked")
        public a(Supplier<A> supplier, BiConsumer<A, T> accumulator, BinaryOperator<A> combiner,
                Set<Collector.Characteristics> characteristics) {
            this(supplier, accumulator, combiner, (Function<A, R>) Functions.<A>identity(), characteristics);
        }

        @Override
        public Supplier<A> supplier() {
            return supplier;
        }

        @Override
        public BiConsumer<A, T> accumulator() {
            return accumulator;
        }

        @Override
        public BinaryOperator<A> combiner() {
            return combiner;
        }

        @Override
        public Function<A, R> finisher() {
            return finisher;
        }

        @Override
        public Set<Collector.Characteristics> characteristics() {
            return characteristics;
        }
    }
}
