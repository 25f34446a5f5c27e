package app.assets.detail;

import android.view.View;

import h.a.j0.d_2;

/**
 * Makes each received view close the screen when clicked.
 */
public final class ViewClickBinder implements d_2 {
    /**
     * Fragment whose close() every bound view triggers.
     */
    public final AssetsBaseFragment fragment;

    public ViewClickBinder(AssetsBaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Throws ClassCastException if the received object is not a View.
     */
    @Override public void accept(Object o) {
        View view = (View) o;
        view.setOnClickListener(new DelegatingClickListener(fragment));
    }
}
