/*
 * Keeps a content item and, on accept, opens it as a station on the NavigationTarget entry; the
 * item must be a ShowItem.
 */
package app.deeplink;

import h.a.j0.d_2;

import app.model.ContentItem;
import app.model.ShowItem;

public final class ItemStatusConsumer implements d_2
{
	public ItemStatusConsumer(final ContentItem item)
	{
		this.item = item;
	}

	public final ContentItem item;

    @Override
    public final void accept(final Object entry)
    {
    	((NavigationTarget)entry).openStationItem((ShowItem)item);
    }
}
