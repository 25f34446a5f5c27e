/*
 * Passes a Section2 whose section name is "user", ignoring case.
 */
package app.core;

import app.config.Section2;

import h.a.j0.n_2;

/**
 * Rx helper filter: sections named "user"
 */
public final class IsUserFilter implements n_2 {

    public static final IsUserFilter INSTANCE = new IsUserFilter();

    @Override
    public boolean test(final Object o) {
        String section = ((Section2) o).getSection();
        // Putting the constant first makes a null section return false instead of throwing.
        return "user".equalsIgnoreCase(section);
    }

    public static final IsUserFilter instance = INSTANCE;
}
