/*
 * Shared predicate keeping content items whose primary-or-id value is neither null nor the string
 * "-1".
 */
package app.model;

import h.a.j0.n_2;

public final class ValidIdFilter implements n_2 {
    public static final ValidIdFilter instance = new ValidIdFilter();

    @Override
    public final boolean test(Object obj) {
        ContentItem it = (ContentItem) obj;
        return it.getPrimaryOrId() != null && !"-1".equals(it.getPrimaryOrId());
    }
}
