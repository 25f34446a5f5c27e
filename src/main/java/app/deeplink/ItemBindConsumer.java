/*
 * Keeps a content item and, on accept, opens it as an episode on the NavigationTarget entry; the
 * item must be an ImageItem.
 */
package app.deeplink;

import feed.item.ImageItem;

import h.a.j0.d_2;

import app.model.ContentItem;

public final class ItemBindConsumer implements d_2
{
	public ItemBindConsumer(final ContentItem item)
	{
		this.item = item;
	}

	public final ContentItem item;

    @Override
    public final void accept(final Object entry)
    {
    	((NavigationTarget)entry).openEpisodeItem((ImageItem)item);
    }
}
