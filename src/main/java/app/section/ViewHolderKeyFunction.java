/*
 * Stateless g_2 function, used through INSTANCE, that maps a RecyclerView.ViewHolder to its
 * itemView; any other argument fails the cast.
 */
package app.section;

import androidx.recyclerview.widget.RecyclerView;

import h.a.j0.g_2;

public final class ViewHolderKeyFunction implements g_2 {

    public static final ViewHolderKeyFunction INSTANCE = new ViewHolderKeyFunction();

    private ViewHolderKeyFunction() {
    }

    @Override
    public final Object apply(Object o) {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) o;
        return holder.itemView;
    }
}
