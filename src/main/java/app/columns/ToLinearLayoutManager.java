/*
 * Casts a RecyclerView layout manager to LinearLayoutManager. A GridLayoutManager passes the cast
 * and any other kind throws ClassCastException. LinearLayoutPredicate tests the same condition.
 */
package app.columns;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import h.a.j0.g_2;

public final class ToLinearLayoutManager implements g_2 {

    public static final ToLinearLayoutManager INSTANCE = new ToLinearLayoutManager();

    @Override
    public final Object apply(Object obj) {
        RecyclerView.LayoutManager manager = (RecyclerView.LayoutManager) obj;
        int i = ColumnFragment.DEFAULT_INDEX;
        return (LinearLayoutManager) manager;
    }
}
