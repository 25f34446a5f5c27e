/*
 * Test that passes only a non-null, non-empty String. TextUtils.isEmpty treats null as empty, and
 * a non-String argument throws ClassCastException.
 */
package app.ui.flow;

import android.text.TextUtils;

import h.a.j0.n_2;

public final class NonEmptyStringFilter implements n_2 {
    public static final NonEmptyStringFilter instance = new NonEmptyStringFilter();

    @Override
    public final boolean test(Object obj) {
        return !TextUtils.isEmpty((String) obj);
    }
}
