/*
 * Accepts a fragment only if it is a RowItemFragment or a RowListFragment; null gives false, and a
 * non-Fragment throws ClassCastException.
 */
package app.player.pager;

import androidx.fragment.app.Fragment;

import app.player.pager.RowListFragment;

import h.a.j0.n_2;

public final class RowFragmentPredicate implements n_2 {

	public static final RowFragmentPredicate INSTANCE = new RowFragmentPredicate();

	@Override
	public final boolean test(final Object obj) {
		Fragment f = (Fragment) obj;
		return f instanceof RowItemFragment || f instanceof RowListFragment;
	}
}
