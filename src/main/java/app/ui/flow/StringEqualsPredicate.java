/*
 * Tests whether a string equals the captured expected value; a null input throws
 * NullPointerException.
 */
package app.ui.flow;

import h.a.j0.n_2;

public final class StringEqualsPredicate implements n_2 {
    public final String expected;

    public StringEqualsPredicate(String expected) {
        this.expected = expected;
    }

    @Override
    public boolean test(Object s) {
        return ((String) s).equals(expected);
    }
}
