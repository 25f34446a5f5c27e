// Adapter: streamsupport's java8.util.Optional under the obfuscated name h.a.t the app uses; each member hands on to java8.util.Optional.
package h.a;

import java8.util.Optional;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.function.Supplier;

/**
 * Unlike Optional, t overrides neither equals, hashCode nor toString, so two t holding equal
 * values are not equal.
 */
public final class t<T> {
    /** EMPTY */
    public static final t<?> b = new t<>();

    /** value (null when empty) */
    public final T a;

    /** value, under the real name some callers use (same as a) */
    public final T value;

    private t() {
        this.a = null;
        this.value = null;
    }

    /** Optional(value): the value must not be null. */
    public t(T value) {
        this.a = Optional.of(value).get();
        this.value = this.a;
    }

    /** of */
    public static <T> t<T> g(T value) {
        return new t<>(value);
    }

    /** ofNullable */
    @SuppressWarnings("unchecked")
    public static <T> t<T> h(T value) {
        return value == null ? (t<T>) b : new t<>(value);
    }

    private Optional<T> real() {
        return Optional.ofNullable(a);
    }

    private static <U> t<U> wrap(Optional<U> real) {
        return h(real.orElse(null));
    }

    /** filter */
    public t<T> a(Predicate<? super T> predicate) {
        // A value that passes gives a new t, whereas Optional.filter returns the same instance.
        return wrap(real().filter(predicate));
    }

    /** flatMap */
    public <U> t<U> b(final Function<? super T, ? extends t<? extends U>> mapper) {
        return wrap(real().flatMap(new Function<T, Optional<U>>() {
            @Override
            public Optional<U> apply(T value) {
                return Optional.<U>ofNullable(mapper.apply(value).a);
            }
        }));
    }

    /** get */
    public T c() {
        return real().get();
    }

    /** isEmpty */
    public boolean d() {
        return real().isEmpty();
    }

    /** isPresent */
    public boolean e() {
        return real().isPresent();
    }

    /** map */
    public <U> t<U> f(Function<? super T, ? extends U> mapper) {
        return wrap(real().map(mapper));
    }

    /** or */
    public t<T> i(final Supplier<? extends t<? extends T>> supplier) {
        return wrap(real().or(new Supplier<Optional<T>>() {
            @Override
            public Optional<T> get() {
                return Optional.<T>ofNullable(supplier.get().a);
            }
        }));
    }

    /** orElse */
    public T j(T other) {
        return real().orElse(other);
    }

    /** map, under the real name some callers use (same as f) */
    public <U> t<U> map(Function<? super T, ? extends U> mapper) {
        return f(mapper);
    }

    /** orElse, under the real name some callers use (same as j) */
    public T orElse(T other) {
        return j(other);
    }
}
