/*
 * Skips the AdViewer it receives; the stateless shared INSTANCE serves every call.
 */
package app.ads.overlay;

import app.ads.player.AdViewer;

import h.a.j0.Consumer;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DismissConsumer implements Consumer
{
    public static final DismissConsumer INSTANCE = new DismissConsumer();

    @Override
    public final void accept(Object object)
    {
        ((AdViewer) object).skip();
    }
}
