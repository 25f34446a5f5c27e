/*
 * Keeps a string and, on accept, passes it to openStringThree on the NavigationTarget given as the
 * entry.
 */
package app.deeplink;

import h.a.j0.d_2;

public final class StringConsumer2 implements d_2
{
	public StringConsumer2(final String value)
	{
		this.value = value;
	}

	public final String value;

    @Override
    public final void accept(final Object entry)
    {
    	((NavigationTarget)entry).openStringThree(value);
    }
}
