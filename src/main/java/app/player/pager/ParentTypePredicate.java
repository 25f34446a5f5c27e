/*
 * Tests whether a Map argument has a "parent_type" key, even one mapped to null.
 */
package app.player.pager;

import h.a.j0.n_2;

import java.util.Map;

public final class ParentTypePredicate implements n_2 {

	public static final ParentTypePredicate INSTANCE = new ParentTypePredicate();

	@Override
	public final boolean test(final Object obj) {
		return ((Map) obj).containsKey("parent_type");
	}
}
