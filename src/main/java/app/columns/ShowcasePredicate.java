/*
 * Tests whether a string equals "showcase" exactly. Null, other case or any other text fails.
 */
package app.columns;

import h.a.j0.n_2;

public final class ShowcasePredicate implements n_2 {
    public static final ShowcasePredicate INSTANCE = new ShowcasePredicate();

    @Override
    public final boolean test(Object arg) {
        return "showcase".equals((String) arg);
    }
}
