/*
 * Tests whether a layout manager is a LinearLayoutManager; GridLayoutManager, as its subclass,
 * also passes, and null fails.
 */
package app.feed.binder.holder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import h.a.j0.n_2;

public final class IsLinearLayoutPredicate implements n_2<RecyclerView.LayoutManager> {
    public static final IsLinearLayoutPredicate INSTANCE = new IsLinearLayoutPredicate();

    @Override
    public final boolean test(RecyclerView.LayoutManager it) {
        return it instanceof LinearLayoutManager;
    }
}
