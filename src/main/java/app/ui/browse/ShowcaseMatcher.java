/*
 * Returns Boolean true only for the exact string "showcase". Null or any other value gives false.
 */
package app.ui.browse;

import h.a.j0.g_2;

public final class ShowcaseMatcher implements g_2 {
    public static final ShowcaseMatcher INSTANCE = new ShowcaseMatcher();

    @Override
    public final Object apply(Object o) {
        String value = (String) o;
        return "showcase".equals(value);
    }
}
