/*
 * Predicate over Integer heights. test passes only values that differ from the holder's current
 * poster view layout height, so equal heights are filtered out. A non-Integer input throws
 * ClassCastException.
 */
package app.feed.binder.holder;

import h.a.j0.n_2;

public final class HeightChangedPredicate implements n_2 {
    public final ItemViewHolder holder;

    @Override
    public final boolean test(Object o) {
        ItemViewHolder holder = this.holder;
        Integer it = (Integer) o;
        return it.intValue() != holder.posterView.
            getLayoutParams().height;
    }

    public HeightChangedPredicate(ItemViewHolder holder) {
        this.holder = holder;
    }
}
