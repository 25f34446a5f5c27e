/*
 * Keeps a content item and, on accept, opens it as a queue item on the NavigationTarget entry; the
 * item must be an AudioItem.
 */
package app.deeplink;

import h.a.j0.d_2;

import app.model.AudioItem;
import app.model.ContentItem;

public final class ItemQualityConsumer implements d_2
{
	public ItemQualityConsumer(final ContentItem item)
	{
		this.item = item;
	}

	public final ContentItem item;

    @Override
    public final void accept(final Object entry)
    {
    	((NavigationTarget)entry).openQueueItem((AudioItem)item);
    }
}
