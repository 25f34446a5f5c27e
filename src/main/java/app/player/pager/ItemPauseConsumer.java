/*
 * Stateless shared INSTANCE; accept casts its argument to SectionHost, so any other type throws
 * ClassCastException and null fails on the showEmpty call.
 */
package app.player.pager;

import app.section.SectionHost;

import h.a.j0.d_2;

/**
 * Tells the host its screen is paused, so it shows its empty state; the object passed in must be
 * a SectionHost. ItemCloseConsumer shows the content again on resume.
 */
public final class ItemPauseConsumer implements d_2 {

	public static final ItemPauseConsumer INSTANCE = new ItemPauseConsumer();

	@Override
	public final void accept(final Object obj) {
		((SectionHost) obj).showEmpty();
	}
}
