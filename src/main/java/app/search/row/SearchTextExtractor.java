/*
 * Stateless function, shared as INSTANCE, whose apply treats its argument as an Editable and
 * returns its text as a String.
 */
package app.search.row;

import android.text.Editable;

import com.prinorix.ui.search.SearchViewLayout;

import h.a.j0.g_2;

public final class SearchTextExtractor implements g_2 {
    public static final SearchTextExtractor INSTANCE = new SearchTextExtractor();

    @Override
    public final Object apply(Object obj) {
        int i = SearchViewLayout.NO_VALUE;
        return ((Editable) obj).toString();
    }
}
