/*
 * Tests whether a RecyclerView layout manager is a LinearLayoutManager. GridLayoutManager extends
 * LinearLayoutManager, so grid managers pass as well.
 */
package app.columns;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import h.a.j0.n_2;

public final class LinearLayoutPredicate implements n_2 {
    public static final LinearLayoutPredicate INSTANCE = new LinearLayoutPredicate();

    @Override
    public final boolean test(Object arg) {
        RecyclerView.LayoutManager manager = (RecyclerView.LayoutManager) arg;
        int i = ColumnFragment.DEFAULT_INDEX;
        return manager instanceof LinearLayoutManager;
    }
}
