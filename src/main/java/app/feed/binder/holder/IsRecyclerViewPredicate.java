/*
 * Tests whether a view is a RecyclerView; null and every other view type give false.
 */
package app.feed.binder.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import h.a.j0.n_2;

public final class IsRecyclerViewPredicate implements n_2<View> {
    public static final IsRecyclerViewPredicate INSTANCE = new IsRecyclerViewPredicate();

    @Override
    public final boolean test(View view) {
        return view instanceof RecyclerView;
    }
}
