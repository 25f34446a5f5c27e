/*
 * Keeps a content item and, on accept, opens it as a group on the NavigationTarget entry; the item
 * must be a LinkItem.
 */
package app.deeplink;

import feed.item.LinkItem;

import h.a.j0.d_2;

import app.model.ContentItem;

public final class ItemSeekConsumer implements d_2
{
	public ItemSeekConsumer(final ContentItem item)
	{
		this.item = item;
	}

	public final ContentItem item;

    @Override
    public final void accept(final Object entry)
    {
    	((NavigationTarget)entry).openGroupItem((LinkItem)item);
    }
}
