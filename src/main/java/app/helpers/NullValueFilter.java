/*
 * Stateless predicate over map entries that passes an entry only when its value is non-null, so
 * the shared INSTANCE serves every use.
 */
package app.helpers;

import java.util.Map;

import h.a.j0.n_2;

/**
 * Keeps the map entries whose value is not null.
 */
public final class NullValueFilter implements n_2 {
    public static final NullValueFilter INSTANCE = new NullValueFilter();

    @Override
    public boolean test(Object obj) {
        return ((Map.Entry<?, ?>) obj).getValue() != null;
    }
}
