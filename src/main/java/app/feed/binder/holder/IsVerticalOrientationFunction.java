/*
 * Returns true when the linear layout manager's orientation is 1, the value of
 * LinearLayoutManager.VERTICAL; horizontal managers, with 0, give false.
 */
package app.feed.binder.holder;

import androidx.recyclerview.widget.LinearLayoutManager;

import h.a.j0.g_2;

public final class IsVerticalOrientationFunction implements g_2<LinearLayoutManager, Boolean> {
    public static final IsVerticalOrientationFunction INSTANCE = new IsVerticalOrientationFunction();

    @Override
    public final Boolean apply(LinearLayoutManager linearLayoutManager) {
        return Boolean.valueOf(linearLayoutManager.getOrientation() == 1
);
    }
}
