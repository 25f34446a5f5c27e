/*
 * Casts each entry to ContentItem and routes it through the Router with an ItemFormatConsumer,
 * which opens it as a collection, then returns TRUE.
 */
package app.deeplink;

import h.a.j0.g_2;

import app.model.ContentItem;

public final class PublishInfoMapper implements g_2
{
	public PublishInfoMapper(final Router host)
	{
		this.host = host;
	}

	public final Router host;

    @Override
    public final Object apply(final Object entry)
    {
    	final ContentItem item = (ContentItem)entry;
    	host.routeObjectWithListener(item, new ItemFormatConsumer(item));
    	return Boolean.TRUE;
    }
}
