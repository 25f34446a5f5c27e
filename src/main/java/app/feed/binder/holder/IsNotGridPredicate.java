/*
 * Accepts a LinearLayoutManager unless it is a GridLayoutManager, the grid subclass of
 * LinearLayoutManager, so only plain linear managers pass.
 */
package app.feed.binder.holder;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import h.a.j0.n_2;

public final class IsNotGridPredicate implements n_2<LinearLayoutManager> {
    public static final IsNotGridPredicate INSTANCE = new IsNotGridPredicate();

    @Override
    public final boolean test(LinearLayoutManager linearLayoutManager) {
        return !(linearLayoutManager instanceof GridLayoutManager);
    }
}
