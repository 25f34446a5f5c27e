/*
 * Keeps a content item and, on accept, opens it as a collection on the NavigationTarget entry; the
 * item must be a HashtagItem.
 */
package app.deeplink;

import h.a.j0.d_2;

import feed.item.HashtagItem;
import app.model.ContentItem;

public final class ItemFormatConsumer implements d_2
{
	public ItemFormatConsumer(final ContentItem item)
	{
		this.item = item;
	}

	public final ContentItem item;

    @Override
    public final void accept(final Object entry)
    {
    	((NavigationTarget)entry).openCollectionItem((HashtagItem)item);
    }
}
