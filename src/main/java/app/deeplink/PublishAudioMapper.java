/*
 * Casts each entry to ContentItem and routes it through the Router with a PlayerStateConsumer
 * bound to that same item, then returns Boolean.TRUE.
 */
package app.deeplink;

import h.a.j0.g_2;

import app.model.ContentItem;

public final class PublishAudioMapper implements g_2
{
	public PublishAudioMapper(final Router host)
	{
		this.host = host;
	}

	public final Router host;

    @Override
    public final Object apply(final Object entry)
    {
    	final ContentItem item = (ContentItem)entry;
    	host.routeObjectWithListener(item, new PlayerStateConsumer(item));
    	return Boolean.TRUE;
    }
}
