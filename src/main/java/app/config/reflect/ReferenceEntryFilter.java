/*
 * Predicate keeping map entries whose String value has the ::key:: reference form, as judged by
 * PlistLoader.isReference.
 */
package app.config.reflect;

import h.a.j0.n_2;

import java.util.Map;

public final class ReferenceEntryFilter implements n_2 {
    public static final ReferenceEntryFilter INSTANCE = new ReferenceEntryFilter();

    @Override
    public final boolean test(Object obj) {
        return PlistLoader.isReference((String) ((Map.Entry) obj).getValue());
    }
}
