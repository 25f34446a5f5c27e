/*
 * Returns a view's RecyclerView layout manager, so the view must be a RecyclerView or the cast
 * throws; it returns null when no manager is set.
 */
package app.feed.binder.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import h.a.j0.g_2;

public final class ViewToLayoutManagerFunction implements g_2<View, RecyclerView.LayoutManager> {
    public static final ViewToLayoutManagerFunction INSTANCE = new ViewToLayoutManagerFunction();

    @Override
    public final RecyclerView.LayoutManager apply(View view) {
        return ((RecyclerView) view).getLayoutManager();
    }
}
