/*
 * Keeps a content item and, on accept, opens it as a podcast on the NavigationTarget entry; the
 * item must be a CommentItem.
 */
package app.deeplink;

import feed.item.CommentItem;

import h.a.j0.d_2;

import app.model.ContentItem;

public final class ItemTrackSetter implements d_2
{
	public ItemTrackSetter(final ContentItem item)
	{
		this.item = item;
	}

	public final ContentItem item;

    @Override
    public final void accept(final Object entry)
    {
    	((NavigationTarget)entry).openPodcastItem((CommentItem)item);
    }
}
