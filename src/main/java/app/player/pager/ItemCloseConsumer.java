package app.player.pager;

import app.section.SectionHost;

import h.a.j0.d_2;

/**
 * Shows the host's content; the object passed in must be a SectionHost.
 */
public final class ItemCloseConsumer implements d_2 {

	public static final ItemCloseConsumer INSTANCE = new ItemCloseConsumer();

	@Override
	public final void accept(final Object obj) {
		((SectionHost) obj).showContent();
	}
}
