/*
 * Casts each entry to ContentItem and routes it through the Router with an ItemListConsumer bound
 * to that item, then returns Boolean.TRUE.
 */
package app.deeplink;

import h.a.j0.g_2;

import app.model.ContentItem;

public final class PublishLoadMapper implements g_2
{
	public PublishLoadMapper(final Router host)
	{
		this.host = host;
	}

	public final Router host;
	
    @Override
    public final Object apply(final Object entry)
    {
    	final ContentItem item = (ContentItem)entry;
    	host.routeObjectWithListener(item, new ItemListConsumer(item));
    	return Boolean.TRUE;
    }
}
