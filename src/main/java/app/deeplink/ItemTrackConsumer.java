/*
 * Keeps a content item and, on accept, opens it as a video on the NavigationTarget entry; the item
 * must be a Cue.
 */
package app.deeplink;

import video.cue.Cue;

import h.a.j0.d_2;

import app.model.ContentItem;

public final class ItemTrackConsumer implements d_2
{
	public ItemTrackConsumer(final ContentItem item)
	{
		this.item = item;
	}

	public final ContentItem item;

    @Override
    public final void accept(final Object entry)
    {
    	((NavigationTarget)entry).openVideoItem((Cue)item);
    }
}
