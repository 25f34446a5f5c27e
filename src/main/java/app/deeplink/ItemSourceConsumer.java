/*
 * Keeps a content item and, on accept, opens it as media on the NavigationTarget entry; the item
 * must be a Video.
 */
package app.deeplink;

import h.a.j0.d_2;

import app.model.ContentItem;
import app.model.Video;

public final class ItemSourceConsumer implements d_2
{
	public ItemSourceConsumer(final ContentItem mediaItem)
	{
		this.item = mediaItem;
	}

	public final ContentItem item;

    @Override
    public final void accept(final Object entry)
    {
    	((NavigationTarget)entry).openMediaItem((Video)item);
    }
}
