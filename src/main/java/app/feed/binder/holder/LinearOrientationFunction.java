/*
 * Casts a layout manager to LinearLayoutManager and returns its orientation boxed; any other
 * manager type throws ClassCastException at the cast.
 */
package app.feed.binder.holder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import h.a.j0.g_2;

public final class LinearOrientationFunction implements g_2<RecyclerView.LayoutManager, Integer> {
    public static final LinearOrientationFunction INSTANCE = new LinearOrientationFunction();

    @Override
    public final Integer apply(RecyclerView.LayoutManager layoutManager) {
        return Integer.valueOf(((LinearLayoutManager) layoutManager).getOrientation()
);
    }
}
