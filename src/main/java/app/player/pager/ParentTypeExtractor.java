/*
 * Reads the "parent_type" entry from a Map argument as a String; a missing key yields null.
 */
package app.player.pager;

import h.a.j0.g_2;

import java.util.Map;

public final class ParentTypeExtractor implements g_2 {

	public static final ParentTypeExtractor INSTANCE = new ParentTypeExtractor();

	@Override
	public final Object apply(final Object obj) {
		return (String) ((Map) obj).get("parent_type");
	}
}
