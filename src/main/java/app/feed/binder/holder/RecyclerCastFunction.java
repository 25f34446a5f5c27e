/*
 * Stateless mapping function shared through INSTANCE that casts a ViewGroup to RecyclerView. Any
 * other input throws ClassCastException.
 */
package app.feed.binder.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import h.a.j0.g_2;

public final class RecyclerCastFunction implements g_2 {
    public static final RecyclerCastFunction INSTANCE =
        new RecyclerCastFunction();

    @Override
    public final Object apply(Object o) {
        ViewGroup it = (ViewGroup) o;
        return (RecyclerView) it;
    }
}
