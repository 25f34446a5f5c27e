/*
 * Casts a layout manager to LinearLayoutManager, so the input must be one, for example after
 * IsLinearLayoutPredicate; null passes through as null.
 */
package app.feed.binder.holder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import h.a.j0.g_2;

public final class ToLinearLayoutManagerFunction implements g_2<RecyclerView.LayoutManager, LinearLayoutManager> {
    public static final ToLinearLayoutManagerFunction INSTANCE = new ToLinearLayoutManagerFunction();

    @Override
    public final LinearLayoutManager apply(RecyclerView.LayoutManager layoutManager) {
        return (LinearLayoutManager) layoutManager;
    }
}
