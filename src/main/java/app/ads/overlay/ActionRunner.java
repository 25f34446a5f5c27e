/*
 * Pauses the PausableAdPlayer it receives; EpisodeDetailFragment uses the shared INSTANCE for its
 * continue-watching button.
 */
package app.ads.overlay;

import app.ads.player.PausableAdPlayer;

import h.a.j0.Consumer;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ActionRunner implements Consumer
{
    public static final ActionRunner INSTANCE = new ActionRunner();

    @Override
    public final void accept(Object object)
    {
        ((PausableAdPlayer) object).pause();
    }
}
