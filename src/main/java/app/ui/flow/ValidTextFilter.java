/*
 * Passes only non-null, non-empty Strings, since TextUtils.isEmpty counts null as empty.
 */
package app.ui.flow;

import android.text.TextUtils;

import h.a.j0.n_2;

public final class ValidTextFilter implements n_2 {
    public static final ValidTextFilter instance = new ValidTextFilter();

    @Override
    public final boolean test(Object obj) {
        return !TextUtils.isEmpty((String) obj);
    }
}
